package com.ixlero.tongke.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.common.core.activity.SimpleActivity;
import com.common.core.dialog.LoadingDialog;
import com.common.core.widget.ActionBarContainer;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

/**
 * Base of the app's screens: navigation with the slide animations, the loading dialog, the title
 * bar with a back button, a message handler, and the request callback bound to the screen.
 */
public abstract class DefaultActivity extends SimpleActivity {
    private LoadingDialog loadingDialog;
    private Handler handler;

    public Context getContext() {
        return this;
    }

    public void launchActivity(Class<?> cls) {
        openActivityRightToLeft(cls);
    }

    public void launchIntent(Intent intent, boolean finishSelf) {
        startActivityMaybeFinish(intent, finishSelf);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    }

    /**
     * Opens the app's web screen (with the TKApp bridge) on url, with title in the bar.
     */
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(this, TkWebPageTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivityMaybeFinish(intent, false);
    }

    public void onBackClick() {
        finishWithSlideOut();
    }

    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setTipText(text);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void showLoadingDefault() {
        showLoadingDialog("加载中...");
    }

    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void showLoading() {
        showLoadingDefault();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * For checkPreconditions: the screen got no usable arguments, so it closes; returns false.
     */
    public boolean onRequestFailed() {
        return showErrorAndHideLoading("参数错误");
    }

    public boolean failPreconditions() {
        return onRequestFailed();
    }

    public boolean showErrorAndHideLoading(String msg) {
        showToast(msg);
        dismissLoading();
        finish();
        return false;
    }

    /**
     * Title bar with a back button; returns true, for isHomeAsUpEnabled.
     */
    public boolean setTitleWithBack(String title, View.OnClickListener backListener) {
        return addActionBar(R.mipmap.arrow_back, title, backListener);
    }

    public boolean setActionBarTitleWithText(String title, View.OnClickListener backListener) {
        return setTitleWithBack(title, backListener);
    }

    /**
     * Title bar with a back button and a text button on the right.
     */
    public boolean setActionBarTitleWithText(String title, View.OnClickListener backListener,
                                             String rightText, View.OnClickListener rightListener) {
        ActionBarContainer bar = backBar(title, backListener);
        bar.setRightText(rightText, rightListener);
        initActionBar(bar);
        return true;
    }

    /**
     * Title bar with a back button and an icon button on the right.
     */
    public boolean setActionBarTitleWithButton(String title, View.OnClickListener backListener,
                                               int iconId, View.OnClickListener rightListener) {
        ActionBarContainer bar = backBar(title, backListener);
        bar.setRightButton(iconId, rightListener);
        initActionBar(bar);
        return true;
    }

    private ActionBarContainer backBar(String title, View.OnClickListener backListener) {
        ActionBarContainer bar = new ActionBarContainer(this);
        bar.setLeftButton(R.mipmap.arrow_back, backListener);
        bar.setTitle(title);
        return bar;
    }

    public boolean initTitleBar(String title, View.OnClickListener backListener) {
        return setTitleWithBack(title, backListener);
    }

    public boolean setTitleBarButton(String title, int iconId, View.OnClickListener listener) {
        return addActionBar(iconId, title, listener);
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (!isFinishing()) handleMessage2(msg);
                }
            };
        }
        return handler;
    }

    /**
     * Receives the messages sent by sendDelayedMessage and sendObjectMessage, on the main thread.
     */
    public void handleMessage2(Message msg) {
    }

    public void sendDelayedMessage(int what, long delayMillis) {
        getHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendObjectMessage(int what, Object obj) {
        getHandler().obtainMessage(what, obj).sendToTarget();
    }

    public void removeHandlerMessages(int what) {
        getHandler().removeMessages(what);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Request callback bound to this screen: an error shows the server's message, and the end of
     * the request hides the loading dialog.
     */
    public abstract class ActivityCallback<T> implements DataCallback<T> {
        @Override
        public void onStart(int requestCode) {
        }

        @Override
        public void onError(ResponseException e, int requestCode) {
            showToast(e.getResult_msg());
        }

        @Override
        public void onFinish(int requestCode) {
            dismissLoading();
        }
    }
}
