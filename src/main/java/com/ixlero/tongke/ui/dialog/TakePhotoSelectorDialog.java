/*
 * Bottom sheet that offers three actions: take a photo, pick a photo, or cancel. Any button first
 * dismisses the dialog and then calls the matching OnPhotoSelectListener method, if a listener is
 * set.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class TakePhotoSelectorDialog extends BaseDialog {

    private OnPhotoSelectListener listener;

    public TakePhotoSelectorDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo_select;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams lp) {
        // Full width, with y set to the screen height, and used with the translate animation
        // below.
        setFullWidth();
        lp.y = ScreenUtils.getScreenHeight(getContext());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;

    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.tv_photo, R.id.tv_take})
    public void onClick(View view){
        // Each button dismisses first, so the listener runs after the dismissal is requested.
        dismiss();
        switch (view.getId()){
            case R.id.tv_take:
                if (listener != null) {
                    listener.onTakePhoto();
                }
                break;
            case R.id.tv_photo:
                if (listener != null) {
                    listener.onPickPhoto();
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one of these is called per button click, and none if no listener is set.
     */
    public interface OnPhotoSelectListener {
        void onPickPhoto();
        void onTakePhoto();
        void onCancel();
    }
}
