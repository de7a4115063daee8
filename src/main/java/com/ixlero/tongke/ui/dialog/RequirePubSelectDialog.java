/*
 * Bottom sheet with three options, reported as onConsult, onCameraPub and onTextPub, plus a close
 * icon. Each tap first dismisses the sheet and then calls the matching PubSelectListener method if
 * a listener is set. The close icon has no case in the switch. Window placement and cancel rules
 * come from onConfigureWindow, and the slide style from getAnimationStyle.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

/**
 * 需求发布选择
 */
public class RequirePubSelectDialog extends BaseDialog {

    /**
     * May stay null; taps then only close the sheet.
     */
    private PubSelectListener listener;

    public RequirePubSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_require_pub_select;
    }

    public void setListener(PubSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog spans the screen's width at the bottom. The back key and outside touches
     * both close the dialog.
     */
    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams params) {
        setFullWidth();
        params.y = ScreenUtils.getScreenHeight(getContext());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    @OnClick({R.id.consult, R.id.camera_pub, R.id.text_pub, R.id.iv_close})
    public void onClick(View v) {
        // Dismissed before the switch, so every id, including iv_close, closes the sheet even when
        // no listener is set.
        this.dismiss();
        switch (v.getId()) {
            case R.id.consult:
                //产品咨询
                if (listener != null) {
                    listener.onConsult();
                }
                break;
            case R.id.camera_pub:
                //拍照发布
                if (listener != null) {
                    listener.onCameraPub();
                }
                break;
            case R.id.text_pub:
                //文字发布
                if (listener != null) {
                    listener.onTextPub();
                }
                break;
        }
    }

    public interface PubSelectListener {

        void onConsult();
        void onCameraPub();
        void onTextPub();

    }

}
