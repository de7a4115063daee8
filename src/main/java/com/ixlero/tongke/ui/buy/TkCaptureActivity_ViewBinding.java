/*
 * Butter Knife binding for TkCaptureActivity that wires ll_back clicks through a debouncing
 * listener to the activity's onClick. unbind removes that listener and clears the target; calling
 * it twice throws IllegalStateException.
 */
package com.ixlero.tongke.ui.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class TkCaptureActivity_ViewBinding<T extends TkCaptureActivity> implements Unbinder {
  protected T target;

  private View backView;

  public TkCaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // No field is bound here, only the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the listener releases its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
