/*
 * Wires ServiceConsultActivity's views with ButterKnife. It looks up each required view under the
 * given root and stores it in the activity's fields. Clicks on the send-code, submit and back
 * views go to the activity's single onClick, which switches on the view id. unbind reverses this
 * and may be called once.
 */
package com.ixlero.tongke.ui.need;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServiceConsultActivity_ViewBinding<T extends ServiceConsultActivity> implements Unbinder {
	protected T target;

	private View sendVerifyCodeView;

	private View submitView;

	/**
	 * The back view has no activity field, so this reference is the only way unbind can reach it
	 * to remove its listener.
	 */
	private View backView;

	public ServiceConsultActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.ll_verify_code_item = Utils.findRequiredView(source, R.id.ll_verify_code_item, "field 'll_verify_code_item'");
		target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
		target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
		target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
		target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_send_verifycode, "field 'tv_send_verifycode' and method 'onClick'");
		target.tv_send_verifycode = Utils.castView(view, R.id.tv_send_verifycode, "field 'tv_send_verifycode'", TextView.class);
		sendVerifyCodeView = view;
		// ButterKnife's debouncing listener ignores further clicks on bound views until the main
		// thread posts a reset, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
		target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
		backView = view;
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
		// Throws on a second call, because the first call set target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ll_verify_code_item = null;
		target.tv_service_name = null;
		target.tv_tip = null;
		target.et_describe = null;
		target.et_verify_code = null;
		target.tv_send_verifycode = null;
		target.et_phone = null;
		target.tv_submit = null;

		// Listeners are removed so the views no longer hold the inner classes that reference the
		// activity.
		sendVerifyCodeView.setOnClickListener(null);
		sendVerifyCodeView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
