/*
 * Refresh list that hands downward drags to its parent and otherwise handles touches only while
 * switched on. Both touch methods record the last Y. On a move that goes down the screen, they let
 * the parent intercept, switch handling off and return false. Otherwise they pass the event to the
 * superclass only while the flag set by setInterceptTouchEvent is true. A downward drag therefore
 * keeps handling off until the caller switches it back on. Like AutoRecyclerView, it measures to
 * its full content height.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AutoRefreshRecyclerView extends RefreshRecyclerView {
    private float lastY;
    private boolean interceptTouch;

    public AutoRefreshRecyclerView(Context context) {
        super(context);
    }

    public AutoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        // A positive Y difference means the finger moved downward since the previous event.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - lastY > 0) {
            lastY = ev.getY();
            View parent = (View) getParent();
            // Passing false releases any earlier disallow request, so the parent may take over the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            interceptTouch = false;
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

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - lastY > 0) {
            lastY = ev.getY();
            View parent = (View) getParent();
            getParent().requestDisallowInterceptTouchEvent(false);
            interceptTouch = false;
            handled = false;
        } else {
            lastY = ev.getY();
            if (interceptTouch) {
                handled = super.onTouchEvent(ev);
            } else {
                handled = false;
            }
        }
        return handled;
    }
}
