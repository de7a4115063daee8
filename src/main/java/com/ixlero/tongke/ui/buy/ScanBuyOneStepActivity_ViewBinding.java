/*
 * Butter Knife binding for ScanBuyOneStepActivity: the constructor puts the tv_tip view into the
 * activity and routes btn_scan clicks through a debouncing listener to the activity's onClick.
 * unbind reverses each step and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ScanBuyOneStepActivity_ViewBinding<T extends ScanBuyOneStepActivity> implements Unbinder {
  protected T target;

  private View scanButtonView;

  public ScanBuyOneStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // findRequiredView throws if the layout has no btn_scan view, so a layout change that drops it
    // fails at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    scanButtonView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tip = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;

    this.target = null;
  }
}
