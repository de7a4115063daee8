/*
 * Connects ConfirmOrderActivity's annotated fields to views found in a root view, and routes
 * clicks on the send-code and submit views to the activity's onClick. The constructor does all
 * lookups and listener setup; unbind reverses them once, nulling fields and detaching listeners.
 */
package com.ixlero.tongke.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View sendVerifycodeView;

  private View submitView;

  /**
   * Each required lookup throws if the id is missing from source, using the quoted description in
   * the message, so a layout lacking any of these views fails here at bind time.
   */
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tel_tip = Utils.findRequiredViewAsType(source, R.id.tv_tel_tip, "field 'tv_tel_tip'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    // Fetched as a plain view once, then both cast into the field and given a click listener,
    // because this id serves a field and a method.
    view = Utils.findRequiredView(source, R.id.tv_send_verifycode, "field 'tv_send_verifycode' and method 'onClick'");
    target.tv_send_verifycode = Utils.castView(view, R.id.tv_send_verifycode, "field 'tv_send_verifycode'", TextView.class);
    sendVerifycodeView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_payment_type = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tv_payment_type'", TextView.class);
    target.tv_login_phone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tv_login_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    // These three are bound as plain View, so no cast is needed.
    target.ll_login = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.ll_auto_register_tip = Utils.findRequiredView(source, R.id.ll_auto_register_tip, "field 'll_auto_register_tip'");
    target.ll_no_login = Utils.findRequiredView(source, R.id.ll_no_login, "field 'll_no_login'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_tel_tip = null;
    target.tv_standard = null;
    target.tv_price = null;
    target.tv_num = null;
    target.et_describe = null;
    target.et_phone = null;
    target.et_verify_code = null;
    target.tv_send_verifycode = null;
    target.tv_payment_type = null;
    target.tv_login_phone = null;
    target.tv_submit = null;
    target.tv_order_price = null;
    target.ll_login = null;
    target.ll_auto_register_tip = null;
    target.ll_no_login = null;

    // Listeners are detached so the views no longer keep a reference to the activity through the
    // click handlers.
    sendVerifycodeView.setOnClickListener(null);
    sendVerifycodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
