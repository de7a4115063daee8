/*
 * Popup window that inflates its subclass layout in the constructor, binds it with ButterKnife,
 * applies an optional animation style and then calls onViewCreated. Both show methods call onShow
 * after the window appears. This always happens on the first show, and on later shows only when
 * showAgain is true. The Context is kept so that subclasses and setFullWidth can use it.
 */
package com.common.core.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.common.core.R;
import com.common.core.utils.ScreenUtils;

public abstract class SimplePopupWindow extends PopupWindow {

    private Context context;
    
    private View contentView;
    
    private boolean firstShow = true;
    
    private boolean showAgain = false;
    
    public SimplePopupWindow(Context context) {
        this(context, null);
    }
    
    public SimplePopupWindow(Context context, AttributeSet attrs) {
        // Public constructors use the AppDialog style as defStyleRes, with defStyleAttr 0.
        this(context, attrs, 0, R.style.AppDialog);
    }
    
    public SimplePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing 0 as defStyleRes means the AppDialog style is not applied.
        this(context, attrs, defStyleAttr, 0);
    }
    
    private SimplePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Stored before initView, so getContext() works inside onViewCreated.
        this.context = context;
        initView(context);
    }
    
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        int animStyle = getAnimationStyle();
        // 0 and -1 both mean the platform default animation is kept.
        if (animStyle != 0 && animStyle != -1) {
            setAnimationStyle(animStyle);
        }
        onViewCreated();
    }
    
    protected abstract int getLayoutId();
    
    protected void onViewCreated() {
    }
    
    public Context getContext() {
        return context;
    }
    
    protected void onShow() {
    }
    
    public void setFullWidth() {
        // Sets the width to the screen width from ScreenUtils, leaving the height unchanged.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        super.setWidth(screenWidth);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The firstShow flag is shared with showAtLocation, so onShow fires once for whichever
        // show method is called first.
        if(firstShow){
            firstShow = false;
            onShow();
        } else if(showAgain){
            onShow();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if(firstShow){
            firstShow = false;
            onShow();
        } else if(showAgain){
            onShow();
        }
    }
}
