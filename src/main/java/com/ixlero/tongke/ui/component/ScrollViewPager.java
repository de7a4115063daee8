/*
 * ViewPager whose swiping and animated page changes stay off until setScrollEnabled(true);
 * scrollEnabled starts false.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    private boolean scrollEnabled;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // When disabled this returns false, so the pager never intercepts and swipes can't change
        // pages.
        return scrollEnabled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        // When disabled, not consuming the event lets it go back up to the parent.
        return scrollEnabled;
    }

    public void setCurrentItem(int item) {
        if (scrollEnabled) {
            super.setCurrentItem(item);
        } else {
            // Page changes made in code still work when disabled, but they jump without animation.
            super.setCurrentItem(item, false);
        }
    }

    public void setScrollEnabled(boolean scroll) {
        scrollEnabled = scroll;
    }

}
