/*
 * An action dialog with call, consult and cancel entries; it is full width and can be cancelled by
 * back or by an outside touch. Every entry first closes the dialog. Call and consult are then
 * passed to an optional OnConsultActionListener, while cancel only closes it. setActionListener
 * must be called before the user taps for any action to be reported.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class ConsultSelectDialog extends BaseDialog {

    private OnConsultActionListener actionListener;

    public ConsultSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_consult_select;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attributes) {
        attributes.y = ScreenUtils.getScreenHeight(getContext());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullWidth();

    }

    public void setActionListener(OnConsultActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }


    @OnClick({R.id.tv_call, R.id.btn_cancel, R.id.tv_consult})
    public void onClick(View view) {
        // Closing comes first, so a tap always dismisses the dialog, even with no listener or on
        // cancel.
        dismiss();
        if (actionListener == null) {
            return;
        }
        // btn_cancel has no case here, so for it the work ends with the dismissal above.
        switch (view.getId()) {
            case R.id.tv_call:
                actionListener.onCall();
                break;
            case R.id.tv_consult:
                actionListener.onConsult();
                break;
        }
    }


    /**
     * Both callbacks run after the dialog has already been dismissed.
     */
    public interface OnConsultActionListener {

        void onCall();

        void onConsult();

    }

}
