/*
 * Base dialog that builds its whole UI inside the constructor. It inflates the subclass layout,
 * binds it with ButterKnife, runs initViews, and then applies the window animation and the
 * attributes changed by onConfigureWindow. Because this runs during construction, the subclass
 * hooks run before the subclass's own field initializers and constructor body. A LoadingDialog is
 * created lazily to serve showLoading and hideLoading.
 */
package com.common.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.common.core.R;

/**
 * Base dialog.<br>
 * 封装了一个包含有加载框的对话 <br>
 * 
 */
public abstract class BaseDialog extends Dialog {
    protected View   contentView;

    public BaseDialog(Context context) {
        this(context, R.style.AppDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    private void initDialog() {
        // By default the dialog cannot be dismissed by back or an outside touch. initViews runs
        // after this, so subclasses can change it there.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView = inflateContentView();
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initViews();
        applyWindowAttributes();

    }

    protected abstract int getLayoutId();

    protected void showLoading() {
        if (loadingDialog == null) {
            synchronized (this) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
            }
        }

        // A loading dialog that is already visible is dismissed first, so show() runs again.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog.show();
    }

    private void applyWindowAttributes() {
        Window window = getWindow();

        int anim = getAnimationStyle();
        // 0 keeps the animation given by the theme.
        if (anim != 0) {
            window.setWindowAnimations(anim);
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        onConfigureWindow(lp);
        window.setAttributes(lp);
        // The attributes are also passed straight to the base Dialog callback after being applied
        // to the window.
        super.onWindowAttributesChanged(lp);
    }

    protected void onConfigureWindow(WindowManager.LayoutParams lp) {
    }

    protected <T extends View> T findViewInContent(int resId) {
        return (T) contentView.findViewById(resId);
    }

    protected void initViews() {
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected View inflateContentView() {
        // Inflated without a parent, so the window sizing comes from the theme, onConfigureWindow
        // or setFullWidth.
        return View.inflate(getContext(), getLayoutId(), null);
    }

    protected void onDialogCreated() {

    }

    public void setFullWidth() {
        // Full width and content height. Call this after construction, because initDialog already
        // set the attributes.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onDialogCreated();
    }

    /**
     * Stays null until showLoading is first called.
     */
    private LoadingDialog loadingDialog;

}
