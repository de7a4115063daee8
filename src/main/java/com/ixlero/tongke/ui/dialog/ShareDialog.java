/*
 * Opens a bottom dialog with two share targets and a cancel button, and reports the chosen target
 * to a listener as a number: 2 for the friends option and 3 for the circle option. The window is
 * stretched to full width and given a y offset equal to the screen height, and it slides in with a
 * translate animation. Every click dismisses the dialog first, and cancel reports nothing to the
 * listener.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.common.core.dialog.BaseDialog;
import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;

public class ShareDialog extends BaseDialog {
    private ShareListener listener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams wlp) {
        wlp.y = ScreenUtils.getScreenHeight(getContext());
        setFullWidth();
        // Whether these two settings hold depends on when onConfigureWindow runs relative to
        // onCreate, which turns touch-outside cancelling back on; in Dialog, enabling
        // touch-outside cancel also makes the dialog cancelable again.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    @OnClick({R.id.btn_cancel, R.id.tv_weixin_friends, R.id.tv_weixin_circle})
    public void onClick(View v) {
        dismiss();
        // With no listener set, a share click still closes the dialog but reports nothing.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tv_weixin_circle:
                listener.onPlatformSelected(3); // 微信朋友圈
                break;

            case R.id.tv_weixin_friends:
                listener.onPlatformSelected(2); // 微信朋友
                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    public interface ShareListener {
        void onPlatformSelected(int type);
    }
}
