/*
 * Base activity whose onCreate runs a fixed sequence: a precondition check, layout inflation,
 * action bar setup, ButterKnife binding, then initData and initViews. Subclasses change this flow
 * through overridable hooks. The support action bar is set to show only a custom view. It is
 * hidden unless isHomeAsUpEnabled returns true. Custom bars built from ActionBarContainer are
 * installed through setUserActionBarView. Toast and dialer helpers are also provided.
 */
package com.common.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.core.utils.LogUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.common.core.widget.ActionBarContainer;

/**
 * activity基类
 */
public abstract class SimpleActivity extends BaseActivity {
    protected ActionBar actionBar;

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Elevation is only set on Lollipop and above; a value of zero removes the shadow
            // under the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0.0F);
            }
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // This hook decides whether the whole bar is visible, not just the up arrow; the
            // default of false hides the bar.
            if (!isHomeAsUpEnabled()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    public boolean isStatusBarPaddingEnabled() {
        return false;
    }

    public boolean isHomeAsUpEnabled() {
        return false;
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化actionBar
     */
    public final void initActionBar(ActionBarContainer actionBarContainer) {
        // When a subclass opts in, the container is padded by the status bar height so its content
        // sits below the status bar.
        if (isStatusBarPaddingEnabled()) {
            actionBarContainer.setPaddingTop(ScreenUtils.getStatusBarHeight(getActivity()));
        }
        setUserActionBarView(actionBarContainer);
    }

    /**
     * Always returns true. It ends in setUserActionBarView, which dereferences actionBar, so it
     * needs onCreate to have run with a theme that provides a support action bar.
     */
    public boolean addActionBar(int id, String text, View.OnClickListener clickListener) {
        ActionBarContainer actionBarContainer = new ActionBarContainer(this);
        actionBarContainer.setLeftButton(id, clickListener);
        actionBarContainer.setTitle(text);
        initActionBar(actionBarContainer);
        return true;
    }

    /**
     * 显示吐司
     */
    public void showToast(String msg) {
        // Null or empty messages are silently ignored.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    /**
     * 显示拨打电话界面
     */
    public void dial(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
        // null phoneNum becomes "tel:null".
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum)));
    }

    /**
     * 检查先决条件
     */
    protected boolean checkPreconditions() {
        return true;
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this returns false, the activity has no content view and no initialisation; if it
        // throws, the activity is closed.
        try {
            if (!checkPreconditions()) {
                return;
            }
        } catch (Exception e) {
            LogUtils.log(e);
            finishCurrentActivity();
            return;
        }
        int layoutId = getLayoutId();
        // Both 0 and -1 mean "no layout", so no content view is set here.
        if (layoutId != 0 && layoutId != -1) {
            setContentView(layoutId);
        }
        // ButterKnife.bind must come after setContentView because it looks up views in the
        // inflated layout. initData runs before initViews so views can use the loaded data.
        setupActionBar();
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
    }

    public abstract void initViews();

    public final void setUserActionBarView(View userActionBarView) {
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This throws a NullPointerException when the theme supplies no support action bar, since
        // actionBar is null.
        actionBar.setCustomView(userActionBarView, layoutParams);
        // The Toolbar's insets are zeroed so the custom view fills the full width instead of
        // starting after the default inset.
        if (userActionBarView.getParent() != null) {
            if (userActionBarView.getParent() instanceof Toolbar) {
                ((Toolbar) userActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
            }
        }
    }
}
