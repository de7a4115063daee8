/*
 * Lets the user drag the content down to refresh. The header is the first child, moved above the
 * visible area in onLayout, and the content is the next child. onInterceptTouchEvent takes a
 * downward drag only while the content cannot scroll up. onTouchEvent then scrolls the whole
 * container by half the drag and starts a refresh on release. finishRefresh scrolls back and calls
 * onRefreshEnd.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.core.utils.DensityUtils;

/**
 * The home tab's pull-to-refresh container. Pulling its content down while the content is at its
 * top reveals a header; releasing past the header's height starts a refresh, which lasts until
 * finishRefresh.
 */
public class TkPullRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshStart();

        void onRefresh();

        void onRefreshEnd();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public TkPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header's height, 60 dp in pixels, is also the pull distance a release must reach to
        // start a refresh.
        headerHeight = DensityUtils.dp2px(context, 60);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        header.setText("下拉刷新");
        // Added in the constructor, so the header is child 0 and any content inflated from XML
        // comes after it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        // Does nothing unless a refresh is running, so a second call does not fire onRefreshEnd
        // again.
        if (refreshing) {
            refreshing = false;
            header.setText("下拉刷新");
            scrollTo(0, 0);
            if (listener != null) listener.onRefreshEnd();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the content and shows only while the container is pulled.
        header.layout(0, -headerHeight, right - left, 0);
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                // Once this is true, the rest of the gesture goes to onTouchEvent, which measures
                // from the downY recorded here.
                pulling = !refreshing && event.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1));
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half the drag beyond the slop. With touchSlop 16 px, a move from y 100 to y 356 gives
        // (356 - 100 - 16) / 2 = 120 px.
        int pull = (int) Math.max(0, (event.getY() - downY - touchSlop) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) return true;
                pulling = true;
                // A negative scroll moves the children down, revealing the header laid out above
                // them.
                scrollTo(0, -pull);
                header.setText(pull >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never starts a refresh; like an up that falls short of headerHeight, it
                // springs back to 0.
                if (pulling && !refreshing && pull >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    // Keeps the header fully in view while refreshing; drags are ignored until
                    // finishRefresh scrolls back.
                    scrollTo(0, -headerHeight);
                    if (listener != null) {
                        listener.onRefreshStart();
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    scrollTo(0, 0);
                }
                pulling = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
