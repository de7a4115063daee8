/*
 * ButterKnife view binding for StandardDialog. The constructor looks up the dialog's required
 * views by id, assigns its fields and routes four clickable views to onClick through debouncing
 * listeners. unbind clears those fields, detaches the listeners and forgets the target, so a
 * second unbind throws.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class StandardDialog_ViewBinding<T extends StandardDialog> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewBottomBuy;

  private View viewLayoutClose;

  private View viewSubstract;

  private View viewAdd;

  public StandardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The buy view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tv_bottom_buy' and method 'onClick'");
    target.tv_bottom_buy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tv_bottom_buy'", TextView.class);
    viewBottomBuy = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_substract, "method 'onClick'");
    viewSubstract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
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
    // Unbinding twice is rejected, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.tv_price = null;
    target.tv_number = null;
    target.tv_bottom_buy = null;

    // Removing listeners stops the views from keeping references to the dialog.
    viewBottomBuy.setOnClickListener(null);
    viewBottomBuy = null;
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
    viewSubstract.setOnClickListener(null);
    viewSubstract = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
