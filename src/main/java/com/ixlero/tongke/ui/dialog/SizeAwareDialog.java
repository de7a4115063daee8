/*
 * Keeps a dialog's window height inside the screen. On API 21 and later, onConfigureWindow uses
 * the screen height, minus the navigation bar height in landscape; on older versions it uses
 * MATCH_PARENT. After initViews and on each show, a handler polls every 500 ms while the dialog is
 * showing. When the orientation differs from the one recorded in landscape, the poll recomputes
 * the height and hands the attributes back to the window.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common.core.utils.ScreenUtils;
import com.common.core.dialog.BaseDialog;

/**
 * 当有NavigationBar时，保持Dialog的高度不超出屏幕边界
 */
public abstract class SizeAwareDialog extends BaseDialog {
    /**
     * Orientation used for the last height calculation; the poll compares against it so the window
     * is only resized when orientation actually flips.
     */
    private boolean landscape;

    public SizeAwareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams lp) {
        super.onConfigureWindow(lp);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = ScreenUtils.getScreenHeight(getContext());
            landscape = ScreenUtils.isLandscape(getContext());
            if (landscape) {
                int navBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
                // Example: a 1080 px screen height with a 126 px navigation bar gives lp.height
                // 954.
                lp.height -= navBarHeight;
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Every poll uses message code 1, so removeMessages(1) in the handler can collapse the
        // chains queued by initViews and show into one.
        resizeHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public void show() {
        super.show();

        // A poll is only queued again once contentView is non-null.
        if (contentView != null) {
            resizeHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    private Handler resizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any other pending poll before re-queuing below, so at most one chain keeps
            // running.
            resizeHandler.removeMessages(1);

            // When the dialog is hidden the chain ends; only show or initViews starts it again.
            if (isShowing()) {
                boolean newLandscape = ScreenUtils.isLandscape(getContext());
                if (newLandscape != landscape) {
                    landscape = newLandscape;

                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    if (ScreenUtils.isLandscape(getContext())) {
                        lp.height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getNavigationBarHeight(getContext());
                    } else {
                        lp.height = ScreenUtils.getScreenHeight(getContext());
                    }
                    // Routes the changed attributes through the dialog's window-attribute callback
                    // so the new height takes effect.
                    SizeAwareDialog.this.onWindowAttributesChanged(lp);
                }
                resizeHandler.sendEmptyMessageDelayed(1, 500L);
            }
        }
    };
}
