/*
 * Routes clicks on nine views of ForgetPasswordActivity's layout to its onClick, passing the
 * tapped view so onClick can switch on its id. The constructor looks up each view as required,
 * gives it a debouncing click listener, and keeps it in a field. unbind then detaches each
 * listener, drops each reference, and clears target; a second unbind call throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * The activity receiving the clicks. It becomes null after unbind, which is how a repeated call
   * is detected.
   */
  protected T target;

  /**
   * Each view field is kept only so unbind can remove the listener set on it; nothing else reads
   * these fields.
   */
  private View backView;

  private View phoneInputView;

  private View eyesView;

  private View verifyCodeButtonView;

  private View clearPhoneView;

  private View clearPasswordView;

  private View passwordInputView;

  private View verifyCodeInputView;

  private View submitView;

  /**
   * target is final because the anonymous listeners capture it.
   */
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so all nine ids must
    // exist in the layout. The same three steps repeat for every id below: find, store, attach.
    view = Utils.findRequiredView(source, R.id.iv_update_back, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener limits how quickly repeated clicks reach onClick, so a
    // fast double tap does not, for example, submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onClick method tell the nine views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foget_del, "method 'onClick'");
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foget_del_pw, "method 'onClick'");
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_password, "method 'onClick'");
    passwordInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_phone, "method 'onClick'");
    phoneInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "method 'onClick'");
    verifyCodeInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_sure, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "method 'onClick'");
    verifyCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyes, "method 'onClick'");
    eyesView = view;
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
    // A null target means unbind already ran, and every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener stops the view from holding an anonymous listener that references the
    // activity. Nulling the field then drops the binding's own reference.
    backView.setOnClickListener(null);
    backView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    passwordInputView.setOnClickListener(null);
    passwordInputView = null;
    phoneInputView.setOnClickListener(null);
    phoneInputView = null;
    verifyCodeInputView.setOnClickListener(null);
    verifyCodeInputView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
    eyesView.setOnClickListener(null);
    eyesView = null;

    this.target = null;
  }
}
