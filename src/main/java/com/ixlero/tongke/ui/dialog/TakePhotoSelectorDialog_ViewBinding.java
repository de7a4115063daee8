/*
 * ButterKnife binding for TakePhotoSelectorDialog. It finds the three button views by id, each
 * required to exist, and forwards their clicks to onClick through debouncing listeners. unbind
 * detaches those listeners and drops the target; a second call throws.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class TakePhotoSelectorDialog_ViewBinding<T extends TakePhotoSelectorDialog> implements Unbinder {
  protected T target;

  /**
   * Views are kept only so unbind can remove their listeners.
   */
  private View viewCancel;

  private View viewPhoto;

  private View viewTake;

  public TakePhotoSelectorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onClick'");
    viewTake = view;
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
    // The target is nulled at the end of unbind, which makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching the listeners stops the views from holding the dialog after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewTake.setOnClickListener(null);
    viewTake = null;

    this.target = null;
  }
}
