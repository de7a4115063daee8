/*
 * ScrollView that reports drag start, every scroll change and scroll end to a SlideListener. It
 * gives up a gesture when the content is pulled down at the top or pushed up at the bottom. The
 * end of a scroll is found by polling: each scroll change made without a drag, and each release,
 * reposts idleCheck. idleCheck fires onSlideEnd only if scrollY has not moved and no drag is in
 * progress.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class TkScrollView extends ScrollView {
    private float lastX;
    private float lastY;
    private float touchSlop;
    private SlideListener slideListener;
    private int scrollYSnapshot;
    private boolean dragging;
    /**
     * Starts true so the first drag fires onSlideStart; it stays false until idleCheck sees the
     * scroll stop.
     */
    private boolean idle = true;

    private Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY == scrollYSnapshot && !dragging) {
                //found the scroll view stop
                idle = true;
                if (slideListener != null) {
                    slideListener.onSlideEnd();
                }
            }
        }
    };

    public TkScrollView(Context context) {
        this(context, null);
    }

    public TkScrollView(Context context,
                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkScrollView(Context context,
                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    public int getScrollVerticalRange() {
        // The single child's measured height, which is the full height of the scrollable content.
        return getChildAt(0).getMeasuredHeight();
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean atBottomMovingUp = false;

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // lastY is the previous event's y, so this compares the movement of one step. With a
            // 16px slop, a 20px downward step at the top lets the parent intercept.
            if ((getScrollY() <= 0) && (event.getY() - lastY > touchSlop)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            //scrolled to the bottom?
            boolean atBottom = (getChildAt(0).getMeasuredHeight() - getMeasuredHeight() == getScrollY());
            boolean movingUp = (lastY - event.getY() > touchSlop) && (Math.abs(lastY - event.getY()) > Math.abs(lastX - event.getX()));
            atBottomMovingUp = atBottom && movingUp;
        }

        lastX = event.getX();
        lastY = event.getY();

        boolean superIntercepts = super.onInterceptTouchEvent(event);
        // At the bottom with a mostly vertical upward step, the scroll view does not intercept, so
        // the events stay with its child.
        return (!atBottomMovingUp) && superIntercepts;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollYSnapshot = getScrollY();
        if (!dragging) {
            removeCallbacks(idleCheck);
            // Reposting on every change means idleCheck runs only after 300ms without scrolling.
            postDelayed(idleCheck, 300);
        }
        if (slideListener != null) {
            slideListener.onSlide(l, t, oldl, oldt);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // lastY is updated only in onInterceptTouchEvent, so here the step is measured from
            // the last event that method saw.
            if ((getScrollY() <= 0) && (event.getY() - lastY > touchSlop)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            if (slideListener != null && !dragging && idle) {
                slideListener.onSlideStart();
                idle = false;
            }
            dragging = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if ((dragging)) {
                dragging = false;
                removeCallbacks(idleCheck);
                // If a fling follows, its scroll changes repost the 300ms check, so the end is
                // reported after the fling stops.
                postDelayed(idleCheck, 500);
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnSlideChangeListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        void onSlideStart();

        void onSlide(int l, int t, int oldl, int oldt);

        void onSlideEnd();
    }

}
