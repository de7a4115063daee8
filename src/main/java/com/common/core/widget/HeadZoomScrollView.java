/*
 * On each touch, onTouchEvent looks for the head and keeps it once found. While the view is
 * scrolled to the top, the first downward move of a gesture records the start Y and the head's
 * height; later moves set the head to that height plus 40% of the pull and consume the event. On
 * up or cancel, the head animates back over 200 ms and the start is cleared. A startY of -1 means
 * no pull is in progress.
 */
package com.common.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose head (the first view inside its content) grows while the user pulls down at
 * the top, and springs back on release; scroll changes go to the OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private View zoomView;
    private int zoomHeight;
    private float startY = -1;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // zoomView stays null until the content has a child, so the lookup is retried on later
        // events.
        if (zoomView == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            zoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
        if (zoomView != null) {
            // DOWN is not handled, so the first MOVE seen at the top marks the start of the pull.
            if (ev.getAction() == MotionEvent.ACTION_MOVE && getScrollY() == 0) {
                if (startY < 0) {
                    startY = ev.getY();
                    zoomHeight = zoomView.getHeight();
                }
                // The pull is damped: dragging 100 px makes the head 40 px taller.
                int pull = (int) ((ev.getY() - startY) * 0.4f);
                // With no downward pull the event goes on to ScrollView and normal scrolling
                // resumes. startY stays set, so pulling down again in the same gesture measures
                // from the original point.
                if (pull > 0) {
                    setZoomHeight(zoomHeight + pull);
                    // Consuming the event keeps ScrollView from scrolling while the head is
                    // stretched.
                    return true;
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // The animation runs only if this gesture began a pull and the head is still
                // taller than its starting height.
                if (startY >= 0 && zoomView.getHeight() > zoomHeight) {
                    ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each animation frame writes the current height into the head's
                            // layout params.
                            setZoomHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                // Clears the pull so the next gesture records a fresh start and base height.
                startY = -1;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        // Setting the layout params again, rather than only changing the height, requests a new
        // layout so the change is drawn.
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
