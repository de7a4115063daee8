/*
 * Connects MerchantFiltrateConditionDialog to its layout with ButterKnife. The constructor finds
 * the category label and the city list by id and stores them in the dialog's fields, then routes
 * clicks on the category row, OK and reset views to the dialog's onClick. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class MerchantFiltrateConditionDialog_ViewBinding<T extends MerchantFiltrateConditionDialog> implements Unbinder {
  protected T target;

  private View okView;

  private View serviceCategoryView;

  private View resetView;

  public MerchantFiltrateConditionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field or method when the id is
    // missing from the layout or the view has the wrong type.
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.rv_citys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'rv_citys'", RecyclerView.class);
    serviceCategoryView = Utils.findRequiredView(source, R.id.ll_service_category, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so one tap reaches onClick once; target is final so the anonymous class can capture
    // it.
    serviceCategoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    okView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    resetView = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_category_name = null;
    target.rv_citys = null;

    serviceCategoryView.setOnClickListener(null);
    serviceCategoryView = null;
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
