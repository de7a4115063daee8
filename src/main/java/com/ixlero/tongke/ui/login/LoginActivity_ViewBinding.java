/*
 * Connects LoginActivity's annotated fields and its onClick method to views in the inflated
 * layout. The constructor looks up each required view by id and assigns four fields on the target.
 * It also gives five views a debouncing listener that forwards clicks to target.onClick, and keeps
 * those views in this object so unbind can detach the listeners. unbind clears the target's fields
 * and the listeners and drops the target, so it can succeed only once.
 */
package com.ixlero.tongke.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. The back, protocol and password-login views
   * have no matching field on the activity.
   */
  private View viewSendVerifycode;

  private View viewLogin;

  private View viewProtocal;

  private View viewBack;

  private View viewPasswdLogin;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verifycode, "field 'tv_send_verifycode' and method 'onClick'");
    target.tv_send_verifycode = Utils.castView(view, R.id.tv_send_verifycode, "field 'tv_send_verifycode'", TextView.class);
    viewSendVerifycode = view;
    // Every listener passes the clicked view to the one onClick method, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passwd_login, "method 'onClick'");
    viewPasswdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tongke_protocal, "method 'onClick'");
    viewProtocal = view;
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
    // A second call throws here instead of dereferencing view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_verify_code = null;
    target.tv_send_verifycode = null;
    target.btn_login = null;

    // Removing the listeners drops the references they hold to the target activity.
    viewSendVerifycode.setOnClickListener(null);
    viewSendVerifycode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewProtocal.setOnClickListener(null);
    viewProtocal = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPasswdLogin.setOnClickListener(null);
    viewPasswdLogin = null;

    this.target = null;
  }
}
