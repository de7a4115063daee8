/*
 * Adds click handling to RequirePubSelectDialog's layout without binding any fields. Four required
 * views are looked up in source. Each is kept in a reference here and given a debounced listener
 * that calls the dialog's onClick. unbind removes those four listeners and clears the references
 * and target, so the dialog stops receiving clicks from these views. A second unbind throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class RequirePubSelectDialog_ViewBinding<T extends RequirePubSelectDialog> implements Unbinder {
  /**
   * The dialog being bound. It is non-null from construction until unbind, which uses that to
   * detect a repeat call.
   */
  protected T target;

  private View consultView;

  private View cameraPubView;

  private View textPubView;

  private View ivCloseView;

  public RequirePubSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the inflated layout, so
    // the layout must contain consult, camera_pub, text_pub and iv_close.
    view = Utils.findRequiredView(source, R.id.consult, "method 'onClick'");
    consultView = view;
    // Debounced, so a quick double tap does not reach onClick twice and report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_pub, "method 'onClick'");
    cameraPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pub, "method 'onClick'");
    textPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // iv_close is wired like the others although onClick has no case for it; the dismiss at the
    // top of onClick is its only effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, there is no local copy of target and no field to null, since this
    // dialog has no bound fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its reference is dropped, so the four views no longer call
    // into the dialog.
    consultView.setOnClickListener(null);
    consultView = null;
    cameraPubView.setOnClickListener(null);
    cameraPubView = null;
    textPubView.setOnClickListener(null);
    textPubView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
