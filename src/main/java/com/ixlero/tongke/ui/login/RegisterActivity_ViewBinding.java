/*
 * Connects RegisterActivity's view fields to views in its layout and sends clicks on ten of those
 * views to the activity's onClick; unbind undoes both. The constructor finds each required view by
 * id under source, casts it to the field's type and assigns it, and keeps a private reference to
 * each clickable view. Every listener is a DebouncingOnClickListener that passes the view to
 * target.onClick, which switches on the view id. unbind clears the fields, detaches the listeners
 * and nulls target, so calling it a second time throws.
 */
package com.ixlero.tongke.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * The activity receiving the bindings; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners. For
     * iv_register_back this is the only reference, since the activity has no field for it.
     */
    private View etRegisterPhoneView;
    private View ivDeleteView;
    private View etVerifyView;
    private View btnGetVerifyView;
    private View etRegisterPasswordView;
    private View btnRegisterView;
    private View tvAgreementView;
    private View llRegisterCallView;
    private View ivDeletePwView;
    private View ivRegisterBackView;

    /**
     * findRequiredView and castView fail when an id is missing or has the wrong type. Their
     * description strings name the field or method that needed the view, so such a failure points
     * to the right member.
     */
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone' and method 'onClick'");
        target.etRegisterPhone = Utils.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        etRegisterPhoneView = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
        // handled, so a double tap, for example on btn_get_verify, reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two layout containers, ivShowHide and tvHotline are bound without click handlers
        // here; ivShowHide gets its listener later, in the activity's setupPasswordVisibility.
        target.llRegister1 = Utils.findRequiredViewAsType(source, R.id.ll_register_1, "field 'llRegister1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onClick'");
        target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
        etVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_verify, "field 'btnGetVerify' and method 'onClick'");
        target.btnGetVerify = Utils.castView(view, R.id.btn_get_verify, "field 'btnGetVerify'", TextView.class);
        btnGetVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRegister2 = Utils.findRequiredViewAsType(source, R.id.ll_register_2, "field 'llRegister2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword' and method 'onClick'");
        target.etRegisterPassword = Utils.castView(view, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
        etRegisterPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivShowHide = Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'ivShowHide'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tvHotline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_register_call, "field 'llRegisterCall' and method 'onClick'");
        target.llRegisterCall = Utils.castView(view, R.id.ll_register_call, "field 'llRegisterCall'", LinearLayout.class);
        llRegisterCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_pw, "field 'iv_delete_pw' and method 'onClick'");
        target.iv_delete_pw = Utils.castView(view, R.id.iv_delete_pw, "field 'iv_delete_pw'", ImageView.class);
        ivDeletePwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has only a method binding; its clicks reach onClick, which finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'onClick'");
        ivRegisterBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the guard and the field clearing below work on the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity no longer holds references to the views.
        target.etRegisterPhone = null;
        target.ivDelete = null;
        target.llRegister1 = null;
        target.etVerify = null;
        target.btnGetVerify = null;
        target.llRegister2 = null;
        target.etRegisterPassword = null;
        target.ivShowHide = null;
        target.btnRegister = null;
        target.tvAgreement = null;
        target.tvHotline = null;
        target.llRegisterCall = null;
        target.iv_delete_pw = null;

        // Removes each listener, so the views no longer reference this binding or the activity
        // through it.
        etRegisterPhoneView.setOnClickListener(null);
        etRegisterPhoneView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        etVerifyView.setOnClickListener(null);
        etVerifyView = null;
        btnGetVerifyView.setOnClickListener(null);
        btnGetVerifyView = null;
        etRegisterPasswordView.setOnClickListener(null);
        etRegisterPasswordView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        llRegisterCallView.setOnClickListener(null);
        llRegisterCallView = null;
        ivDeletePwView.setOnClickListener(null);
        ivDeletePwView = null;
        ivRegisterBackView.setOnClickListener(null);
        ivRegisterBackView = null;

        this.target = null;
    }
}
