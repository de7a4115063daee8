package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The home tab's pull-to-refresh container. */
public class TkPullRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshStart();

        void onRefresh();

        void onRefreshEnd();
    }

    private OnRefreshListener listener;
    private boolean refreshing;

    public TkPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (listener != null) listener.onRefreshEnd();
        }
    }
}
