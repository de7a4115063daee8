/*
 * Connects a QrCodeShareDialog to its layout. iv_qrcode is the only view stored on the dialog. The
 * two share views and the cancel button only receive debounced listeners that call the dialog's
 * onClick. References to those three views are kept here so unbind can remove their listeners.
 * After unbind the dialog's iv_qrcode is null, and a second unbind throws IllegalStateException.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class QrCodeShareDialog_ViewBinding<T extends QrCodeShareDialog> implements Unbinder {
  protected T target;

  private View weixinCircleView;

  private View weixinFriendsView;

  private View btnCancelView;

  public QrCodeShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in one step. A missing view, or one that is not an ImageView, throws an
    // IllegalStateException naming the field.
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // Each click view is found without a cast, since only its listener is needed. The same local
    // variable is reused for the next lookup once its reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onClick'");
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_friends, "method 'onClick'");
    weixinFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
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
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_qrcode = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the dialog.
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    weixinFriendsView.setOnClickListener(null);
    weixinFriendsView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
