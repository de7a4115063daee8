/*
 * Wraps any adapter so a list gets a pull-down refresh header, extra header and foot rows, and a
 * bottom row for load-more or the empty state. onTouchEvent grows the refresh header and fires
 * onRefresh on release past refreshHeight; onScrollStateChanged fires onLoadMore when a scroll
 * stops with the last data row visible. Both stay flagged until the caller reports back with
 * refreshComplete or loadMoreComplete.
 */
package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more. The adapter set on it is wrapped: first the
 * refresh header (0 high until pulled) and the added header views, then the items, then one
 * bottom row (the load-more footer while loading, the empty view while the list is empty and
 * setShowEmptyView allows it), then the added foot views.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Fixed rows get view types from FIXED_TYPE upward, one per distinct view by its index in
     * fixedTypes; onCreateViewHolder recognises them by that range and hands every other type to
     * the wrapped adapter.
     */
    private static final int FIXED_TYPE = Integer.MIN_VALUE / 2;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final List<View> fixedTypes = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadingFooter;
    private final FrameLayout bottom;
    /**
     * 50dp in pixels: the pull needed to trigger a refresh, the height the header holds while
     * refreshing and the footer's minimum height.
     */
    private final int refreshHeight;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter adapter;
    private View emptyView;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean showEmptyView = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Positions shift by the header count, so ranged notifications are not forwarded as
            // such; the whole wrapper is redrawn and the bottom row re-evaluated, since the item
            // count may have reached or left zero.
            wrapAdapter.notifyDataSetChanged();
            updateBottom();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadingFooter = new TextView(context);
        loadingFooter.setGravity(Gravity.CENTER);
        loadingFooter.setMinHeight(refreshHeight);
        loadingFooter.setText(R.string.core_xrv_loading);
        loadingFooter.setVisibility(GONE);
        bottom = new FrameLayout(context);
        bottom.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottom.addView(loadingFooter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // drives the wrapper.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        // The list always holds the same wrapper; its onAttachedToRecyclerView runs here, so a
        // GridLayoutManager has to be set before this call for its span lookup to be wrapped.
        super.setAdapter(wrapAdapter);
        updateBottom();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void refreshComplete() {
        refreshing = false;
        // With refreshing cleared first, the header collapses and its text returns to the pull
        // prompt.
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateBottom();
    }

    /**
     * The empty view takes the bottom row while the list has no items.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            bottom.removeView(emptyView);
        }
        emptyView = view;
        bottom.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateBottom();
    }

    public void setShowEmptyView(boolean show) {
        showEmptyView = show;
        updateBottom();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        footViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    /** Rows before the items: the refresh header and the added headers. */
    public int getHeaderViewCount() {
        return headerViews.size() + 1;
    }

    /** The one bottom row (load-more footer or empty view). */
    public int getBottomCount() {
        return 1;
    }

    public int getFootViewCount() {
        return footViews.size();
    }

    private int dataCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateBottom() {
        // The footer shows only while loading; the empty view only when allowed, not loading and
        // the wrapped adapter has no items. With both gone the bottom row has no visible child.
        loadingFooter.setVisibility(loadingMore ? VISIBLE : GONE);
        if (emptyView != null) {
            emptyView.setVisibility(showEmptyView && !loadingMore && dataCount() == 0 ? VISIBLE : GONE);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Negative heights from pushing up clamp to 0. When not refreshing the text reads release
        // at or past refreshHeight and pull below it: at density 3 the threshold is 150px, so 160
        // reads release.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        refreshHeader.setText(refreshing ? R.string.core_xrv_refreshing
                : height >= refreshHeight ? R.string.core_xrv_release : R.string.core_xrv_pull);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The header has a parent only while row 0 is laid out as a child of the list, which is
        // when a pull can open it.
        boolean onTop = refreshHeader.getParent() != null;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN || lastY == -1) {
            lastY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Half the finger's travel, as resistance: a 40px drag down grows the header by 20px.
            float dy = (e.getRawY() - lastY) / 2;
            lastY = e.getRawY();
            if (pullRefreshEnabled && !refreshing && onTop) {
                int height = refreshHeader.getLayoutParams().height;
                setHeaderHeight((int) (height + dy));
                // While the header is open the event goes no further, so the list does not scroll
                // under the pull.
                if (height + dy > 0) {
                    return false;
                }
            }
        } else {
            // Every other action, up, cancel and secondary-pointer events alike, ends tracking and
            // settles the header: past the threshold with a listener it locks at refreshHeight and
            // starts onRefresh, otherwise it collapses.
            lastY = -1;
            if (pullRefreshEnabled && !refreshing && onTop) {
                if (refreshHeader.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    loadingListener.onRefresh();
                } else {
                    setHeaderHeight(0);
                }
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Once a scroll comes to rest with the bottom row in sight, the next page is asked for.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grids trigger too. The threshold is the
        // last data row's position: with 1 added header and 10 items, rows 2 to 11 are data and
        // row 11 has to be visible.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getHeaderViewCount() + dataCount() - 1) {
            // Flagged before the callback so later idle states don't ask again until
            // loadMoreComplete.
            loadingMore = true;
            updateBottom();
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * Maps a wrapper position to its fixed view, or null for data rows. Example: 1 added
         * header, 3 items, 2 foot views: 0 is the refresh header, 1 the header, 2 to 4 data, 5 the
         * bottom frame, 6 and 7 the foot views.
         */
        private View fixedView(int position) {
            int headers = getHeaderViewCount();
            if (position == 0) {
                return refreshHeader;
            } else if (position < headers) {
                return headerViews.get(position - 1);
            } else if (position < headers + dataCount()) {
                return null;
            }
            position -= headers + dataCount();
            return position == 0 ? bottom : footViews.get(position - 1);
        }

        @Override
        public int getItemCount() {
            return getHeaderViewCount() + dataCount() + 1 + footViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            View view = fixedView(position);
            if (view == null) {
                return adapter.getItemViewType(position - getHeaderViewCount());
            }
            if (!fixedTypes.contains(view)) {
                fixedTypes.add(view);
            }
            return FIXED_TYPE + fixedTypes.indexOf(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int fixed = viewType - FIXED_TYPE;
            if (fixed >= 0 && fixed < fixedTypes.size()) {
                ViewHolder holder = new ViewHolder(fixedTypes.get(fixed)) {
                };
                // Each fixed view exists once, so its holder must never be recycled into another
                // row.
                holder.setIsRecyclable(false);
                return holder;
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * Left empty because RecyclerView calls the payload overload below, which does the
         * binding; fixed rows need none.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (fixedView(position) == null) {
                adapter.onBindViewHolder(holder, position - getHeaderViewCount(), payloads);
            }
        }

        private GridLayoutManager.SpanSizeLookup baseLookup;
        private GridLayoutManager.SpanSizeLookup wrapLookup;

        /** In a grid, fixed rows take the whole width. */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
                // If the lookup in place is the wrapper from an earlier attach, the saved original
                // is reused so a re-attach does not wrap the wrapper.
                final GridLayoutManager.SpanSizeLookup lookup = current == wrapLookup ? baseLookup : current;
                baseLookup = lookup;
                wrapLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return fixedView(position) != null ? grid.getSpanCount()
                                : lookup.getSpanSize(position - getHeaderViewCount());
                    }
                };
                grid.setSpanSizeLookup(wrapLookup);
            }
        }
    }
}
