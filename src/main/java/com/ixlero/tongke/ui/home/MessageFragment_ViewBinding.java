/*
 * Gives the required tv_customer view a debouncing click listener that calls
 * MessageFragment.onClick, and keeps the view so unbind can remove that listener. No fragment
 * fields are assigned; unbind clears the listener and target, and a second call throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View viewTvCustomer;

  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;

    this.target = null;
  }
}
