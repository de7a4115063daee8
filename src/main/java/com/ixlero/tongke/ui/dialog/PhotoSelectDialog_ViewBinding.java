/*
 * Attaches debounced click listeners for the cancel, gallery and camera views to
 * PhotoSelectDialog's onClick. Each view is kept in a field so unbind can remove its listener.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class PhotoSelectDialog_ViewBinding<T extends PhotoSelectDialog> implements Unbinder {
  protected T target;

  private View viewCancel;

  private View viewPhoto;

  private View viewTake;

  public PhotoSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onClick'");
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if already cleared. Otherwise it removes all three click listeners and drops the dialog
   * reference, so a second call fails.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewTake.setOnClickListener(null);
    viewTake = null;

    this.target = null;
  }
}
