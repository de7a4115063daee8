/*
 * A RecyclerView that negotiates touch handling with its parent so horizontal swipes stay inside
 * it while mostly vertical moves go to the parent. On each down event it asks the parent not to
 * intercept. On each move it compares the horizontal and vertical distance since the previous
 * event and releases the parent again unless the motion is horizontal beyond the touch slop. The
 * isDragging flag set there makes onTouchEvent report events as consumed.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HorizontalRecyclerView extends RecyclerView {


    /**
     * True from a horizontal move beyond the slop until the next down, up or cancel.
     */
    private boolean isDragging;
    /**
     * Platform touch slop in pixels, scaled for the device density.
     */
    private float touchSlop;
    /**
     * Coordinates of the previous intercepted event; each move is measured against these, not
     * against the down point.
     */
    private float lastX;
    private float lastY;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Claims the gesture up front so the parent cannot take it before the first move is
        // classified.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDragging = false;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Example with a slop of 8: a move of 12 pixels across and 3 down counts as dragging;
            // 5 across and 2 down does not, since 5 is within the slop.
            if (Math.abs(event.getY() - lastY) < Math.abs(event.getX() - lastX)
                    && Math.abs(event.getX() - lastX) > touchSlop) {
                isDragging = true;
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onInterceptTouchEvent(event);
            }
            else {
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(false);
                // Not intercepting leaves the event for the children, and with the parent released
                // the parent may take over vertical scrolling.
                return false;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            isDragging = false;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            isDragging = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        return super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // While dragging, the event is reported as consumed even if the base class did not handle
        // it.
        if (isDragging) return isDragging;
        return result;
    }

}
