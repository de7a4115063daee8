/*
 * Connects PasswdLoginActivity's annotated fields and its onClick method to views in the inflated
 * layout. The constructor assigns five fields and routes clicks from the forgot-password, login
 * and back views through debouncing listeners to target.onClick. unbind sets those fields to null,
 * detaches the three listeners and clears target, after which a second call throws.
 */
package com.ixlero.tongke.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class PasswdLoginActivity_ViewBinding<T extends PasswdLoginActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  private View viewForgetPw;

  private View viewLogin;

  private View viewBack;

  public PasswdLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes binding fail, and the quoted text names the
    // field in the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "field 'tvForgetPw' and method 'onClick'");
    target.tvForgetPw = Utils.castView(view, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    viewForgetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eye icon is bound only as a field. Its click listener is set by the activity in
    // initViews, so unbind does not detach it.
    target.ivLoginCloseeye = Utils.findRequiredViewAsType(source, R.id.iv_login_closeeye, "field 'ivLoginCloseeye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onClick'");
    viewBack = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPw = null;
    target.btnLogin = null;
    target.ivLoginCloseeye = null;

    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
