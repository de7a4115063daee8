/*
 * XRecyclerView that handles touches only while its flag is on and measures to its full content
 * height. onInterceptTouchEvent records the last Y. A downward move switches the flag off and
 * calls performClick on the parent. Other events reach the superclass only after
 * setInterceptTouchEvent has turned the flag on.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.core.widget.xrecyclerview.XRecyclerView;

public class AutoXRecyclerView extends XRecyclerView {
    private float lastY;
    private boolean interceptTouch;

    public AutoXRecyclerView(Context context) {
        // Both shorter constructors chain down to the three-argument one.
        this(context,null);
    }

    public AutoXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - lastY > 0) {
            lastY = ev.getY();
            View parent = (View) getParent();
            interceptTouch = false;
            // Runs the parent's click handling on every downward move event, not once per gesture.
            parent.performClick();
            intercepted = false;
        } else {
            lastY = ev.getY();
            if (interceptTouch) {
                intercepted = super.onInterceptTouchEvent(ev);
            } else {
                intercepted = false;
            }
        }
        return intercepted;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    public void setInterceptTouchEvent(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }


}
