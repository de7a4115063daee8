/*
 * Bottom share sheet that shows an image built from the share text and offers two share entries
 * plus cancel. showQrCode stores the text and then shows the dialog. If the views are already
 * bound it renders the image at once; otherwise rendering is left to onDialogCreated. Any tap
 * dismisses the sheet. The two share entries then pass a platform code to the
 * ShareDialog.ShareListener, while cancel does nothing more.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

/**
 * 二维码分享弹窗
 */
public class QrCodeShareDialog extends BaseDialog {

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    private ShareDialog.ShareListener shareListener;

    private String shareContent;

    public QrCodeShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qrcode_share;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams params) {
        // Setting y to the full screen height pushes the window down to the bottom edge. With
        // setFullWidth it spans the screen, and back or an outside tap closes it.
        params.y = ScreenUtils.getScreenHeight(getContext());
        setFullWidth();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setShareListener(ShareDialog.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Can be called again with new text. Each call overwrites shareContent and, once iv_qrcode is
     * bound, redraws the image before showing.
     */
    public void showQrCode(String shareContent) {
        this.shareContent = shareContent;
        if (iv_qrcode != null) {
            onDialogCreated();
        }
        super.show();
    }

    @Override
    protected void onDialogCreated() {
        // Both sizes are converted from dp, so on a 3x density screen the call gets 450 px for
        // both size arguments and 30 px for margin.
        int qrCodeSize = DensityUtils.dpToPx(getContext(), 150);
        int margin = DensityUtils.dpToPx(getContext(), 10);
        iv_qrcode.setImageBitmap(com.google.zxing.b.a.a(shareContent, qrCodeSize, qrCodeSize, margin, null));
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    @OnClick({R.id.tv_weixin_circle, R.id.tv_weixin_friends, R.id.btn_cancel})
    public void onClick(View v) {
        this.dismiss();
        // Without a listener the tap only closes the sheet.
        if (shareListener == null) return;
        switch (v.getId()) {
            // Codes passed to onPlatformSelected are 2 for tv_weixin_friends and 3 for
            // tv_weixin_circle.
            case R.id.tv_weixin_friends:
                shareListener.onPlatformSelected(2);
                break;
            case R.id.tv_weixin_circle:
                shareListener.onPlatformSelected(3);
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

}
