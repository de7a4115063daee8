/*
 * Binds PaymentDialog's view fields to views found under the source view, and sends clicks on
 * seven views to the dialog's onClick through ButterKnife's debouncing listener. Views that get a
 * click listener are also kept in private fields, so unbind can detach the listeners and release
 * the dialog.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.NoEventCheckBox;
import com.ixlero.tongke.R;

public class PaymentDialog_ViewBinding<T extends PaymentDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View viewSubmit;

  private View viewConfirm;

  private View viewClose;

  private View viewHowOffline;

  private View viewOfflinePay;

  private View viewWeixinPay;

  private View viewAlipay;

  /**
   * Each required lookup fails with an error naming the field or method described in its message
   * string when the id is missing from the layout.
   */
  public PaymentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // btn_submit is both a dialog field and a click source, so the same view is stored as the
    // field and in viewSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes get no click listeners; a choice is made by tapping the surrounding ll_*
    // rows, which are bound below.
    target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", NoEventCheckBox.class);
    target.cb_weixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cb_weixin'", NoEventCheckBox.class);
    target.cb_offline = Utils.findRequiredViewAsType(source, R.id.cb_offline, "field 'cb_offline'", NoEventCheckBox.class);
    target.layout_item1 = Utils.findRequiredView(source, R.id.layout_item1, "field 'layout_item1'");
    target.layout_item2 = Utils.findRequiredView(source, R.id.layout_item2, "field 'layout_item2'");
    target.tv_payment_success_tip = Utils.findRequiredViewAsType(source, R.id.tv_payment_success_tip, "field 'tv_payment_success_tip'", TextView.class);
    target.iv_payment_result = Utils.findRequiredViewAsType(source, R.id.iv_payment_result, "field 'iv_payment_result'", ImageView.class);
    target.tv_payment_result = Utils.findRequiredViewAsType(source, R.id.tv_payment_result, "field 'tv_payment_result'", TextView.class);
    target.tv_payment_result_tip = Utils.findRequiredViewAsType(source, R.id.tv_payment_result_tip, "field 'tv_payment_result_tip'", TextView.class);
    // view_close has no field in the dialog; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how_offline, "method 'onClick'");
    viewHowOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_pay, "method 'onClick'");
    viewOfflinePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "method 'onClick'");
    viewWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field it set on the dialog and removes each click listener, so the views no longer
   * hold a reference to the dialog.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_price = null;
    target.tv_title = null;
    target.btn_submit = null;
    target.btn_confirm = null;
    target.cb_alipay = null;
    target.cb_weixin = null;
    target.cb_offline = null;
    target.layout_item1 = null;
    target.layout_item2 = null;
    target.tv_payment_success_tip = null;
    target.iv_payment_result = null;
    target.tv_payment_result = null;
    target.tv_payment_result_tip = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewHowOffline.setOnClickListener(null);
    viewHowOffline = null;
    viewOfflinePay.setOnClickListener(null);
    viewOfflinePay = null;
    viewWeixinPay.setOnClickListener(null);
    viewWeixinPay = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;

    // Cleared last, so the guard above catches any repeated call.
    this.target = null;
  }
}
