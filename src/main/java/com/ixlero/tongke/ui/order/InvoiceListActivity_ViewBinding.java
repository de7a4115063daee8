/*
 * Binds InvoiceListActivity's fields to views in a root view and routes clicks on three ids to its
 * onClick, two of which have no field. unbind nulls the fields, detaches listeners and can run
 * only once.
 */
package com.ixlero.tongke.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  private View nextView;

  /**
   * This and backView are bound for clicks only, so they exist here just to be detached in unbind.
   */
  private View invoiceProduceView;

  private View backView;

  /**
   * Any missing required id throws at bind time with the quoted description.
   */
  public InvoiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_invoice_select_introduce = Utils.findRequiredViewAsType(source, R.id.tv_invoice_select_introduce, "field 'tv_invoice_select_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    // Debounced clicks forward to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
    // Described as method-only, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_invoice_produce, "method 'onClick'");
    invoiceProduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing the target marks the binding as spent; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_invoice_select_introduce = null;
    target.btn_next = null;
    target.cb_all = null;
    target.recycler_view = null;

    // Detaching listeners drops the click handlers' reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    invoiceProduceView.setOnClickListener(null);
    invoiceProduceView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
