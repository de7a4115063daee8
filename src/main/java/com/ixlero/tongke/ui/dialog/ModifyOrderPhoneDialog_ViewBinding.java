/*
 * Binds ModifyOrderPhoneDialog's phone and code inputs and its send-code label with ButterKnife,
 * and forwards clicks on the send-code, left and right views to its onClick. unbind clears the
 * dialog's fields and the three listeners, and throws if the bindings were already cleared.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ModifyOrderPhoneDialog_ViewBinding<T extends ModifyOrderPhoneDialog> implements Unbinder {
  protected T target;

  private View sendVerifyCodeView;

  private View leftView;

  private View rightView;

  public ModifyOrderPhoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    // The send-code view is both cast into the tv_send_verifycode field and kept for unbind; the
    // left and right buttons are kept only as click sources, because the dialog has no fields for
    // them.
    sendVerifyCodeView = Utils.findRequiredView(source, R.id.tv_send_verifycode, "field 'tv_send_verifycode' and method 'onClick'");
    target.tv_send_verifycode = Utils.castView(sendVerifyCodeView, R.id.tv_send_verifycode, "field 'tv_send_verifycode'", TextView.class);
    // The debouncing listener means one tap reaches onClick once.
    sendVerifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    leftView = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    rightView = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    rightView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.et_phone = null;
    target.et_verify_code = null;
    target.tv_send_verifycode = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
