/*
 * Connects PaymentActivity's views. The constructor looks up et_order_no and the two pay buttons
 * in source and keeps references to them. Clicks on both buttons go through debouncing listeners
 * to the same onClick. unbind clears everything and can succeed only once.
 */
package com.ixlero.tongke.ui.payment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
    protected T target;
    private View viewWeixinPay;
    private View viewAlipay;

    public PaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails, naming the field in its message, if the view is missing or is not an
        // EditText.
        target.et_order_no = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'et_order_no'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_weixin_pay, "method 'onClick'");
        viewWeixinPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onClick'");
        viewAlipay = view;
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
        // A second unbind finds target already null and throws, instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_order_no = null;

        // The listeners, which reference the activity, are removed from both buttons before their
        // references are dropped.
        viewWeixinPay.setOnClickListener(null);
        viewWeixinPay = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;

        this.target = null;
    }
}
