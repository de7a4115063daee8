package com.common.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.core.dialog.LoadingDialog;
import com.common.core.utils.ToastUtils;

/**
 * 支持懒加载的Fragment <br>
 * 
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * The root view you can find view by id.
     */
    private View rootView;
    
    /**
     * The flag indicates that if the view is visible to user.
     */
    private boolean userVisible;
    
    /**
     * 是否延迟到Fragment对用户可见时才加载
     */
    private boolean lazy;

    private LoadingDialog loadingDialog;

    /**
     * The flag indicates whether views are bound automatically.
     */
    private boolean bindable = false;
    
    /**
     * The flag indicates whether {@link #lazyLoad()} has been called.
     */
    private boolean loaded = false;

    /**
     * lazyLoad runs only after views are bound and, for a lazy fragment, only once it is visible.
     * loaded is set here but not checked, so every call that meets the condition loads again.
     */
    private void tryLazyLoad() {
        if (bindable && (!lazy || userVisible)) {
            lazyLoad();
            loaded = true;
        }
    }
    
    /**
     * Returns null before onCreateView has run or when getLayoutId gave 0 or -1. The cast is
     * unchecked, so a wrong T fails at the caller.
     */
    protected <T extends View> T findViewInRoot(int id) {
        if(rootView == null){
            return null;
        }
        return (T) rootView.findViewById(id);
    }
    
    /**
     * 显示Toast，Activity已关闭或内容为空时不显示
     *              
     * @param text
     */
    public void showToast(String text) {
        // Nothing is shown for null or empty text, or when the fragment is detached or its
        // Activity is finishing.
        if (!TextUtils.isEmpty(text) && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.show(getActivity(), text);
        }
    }
    
    /**
     * Get the view.
     * 
     * @return The layout's id.
     */
    public abstract int getLayoutId();

    /**
     * 设置Fragment是否对用户可见
     * 
     * @param userVisible
     */
    public void setUserVisible(boolean userVisible) {
        // This does not trigger a load by itself. The value is read by the next tryLazyLoad.
        this.userVisible = userVisible;
    }

    /**
     * One dialog is created on first use and reused. Later calls only replace the tip text.
     */
    protected void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            synchronized (this) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
            }
        }
        loadingDialog.setTipText(text);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /**
     * 重写要完成的操作，当前方法是在控件绑定完成后的回调 <br>
     * Manual view preparation for AutoDecoding purpose if need.<br>
     * It is invoked at the end of {@link #onCreateView} before
     * returning root view to framework, if {@link #shouldBindViews()} returns true.
     * 
     * @see #shouldBindViews()
     */
    protected void onViewReady() {}

    /**
     * 数据懒加载方法，在控件绑定后，且Fragment非懒加载或对用户可见时调用。 <br>
     * 
     */
    protected abstract void lazyLoad();

    /**
     * 返回true，{@link LazyFragment}会自动绑定控件 <br>
     * Consider to decode view automatically.
     * 
     * @return <code>true</code> to decode views automatically.
     * 
     * @see #onViewReady()
     */
    protected boolean shouldBindViews() {
        return true;
    }
    
    /**
     * 是否要将Fragment延迟加载<br>
     * 
     * @return <code>true</code> ，Fragment只有在对用户可见时才会被加载<br>
     */
    protected boolean isLazy() {
        return false;
    }
    
    /**
     * Get the flag to indicate that Fragment data has loaded or not.
     * 
     * @return
     */
    public boolean isLoaded() {
        return loaded;
    }
    
    protected void showDefaultLoading() {
        this.showLoadingDialog("加载中...");
    }
    
    public void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // 0 and -1 mean no layout. rootView then stays null and onCreateView returns null.
        if (layoutId != 0 && layoutId != -1) {
            // Inflating with a null parent means the container's layout params are not applied to
            // the root view.
            rootView = inflater.inflate(layoutId, null);
        }

        //首先检查bindable
        bindable = shouldBindViews();
        // isLazy() is read once per view creation, not on every visibility change.
        lazy = isLazy();

        if (bindable) {
            ButterKnife.bind(this, rootView);
            onViewReady();
            // A non-lazy fragment loads here. A lazy one loads here only if it was made visible
            // before its view was created; otherwise it waits for setUserVisibleHint(true).
            tryLazyLoad();
        }

        return rootView;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change from hidden to visible triggers a load. userVisible is never reset to
        // false here, so later hints do not reload. Before onCreateView, bindable is still false,
        // so the load happens in onCreateView instead.
        if(! userVisible && isVisibleToUser){
            userVisible = isVisibleToUser;
            tryLazyLoad();
        }
    }


}
