/*
 * Runs one paged list for a screen. The list is wired in setContentView, and its pull-refresh and
 * load-more events go to refreshData and onLoadMore, which hand the one shared pageParam to the
 * subclass's loadPage. A ListActivityCallback reads that same pageParam to let ListPaging decide
 * whether load-more stays on, and steps it back when a later page fails.
 */
package com.ixlero.tongke.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;

import java.util.List;

/**
 * A screen that is one paged list. refreshData asks for page 1, load-more for the next page, and
 * ListActivityCallback turns load-more off once the last page has come.
 */
public abstract class SimpleListActivity extends DefaultActivity {
    protected XRecyclerView mRecyclerView;
    /**
     * The same object is used by every request and callback, so a callback sees the page index as
     * it is when the response arrives, not as it was when the request was sent.
     */
    private CommonPageBean pageParam = CommonPageBean.getDefaultCommonParamBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_load_list;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The list is wired right after the layout is set, so any layout passed here must contain
        // R.id.recycler_view.
        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs before the adapter is attached, so headers, decorations or an empty view added here
        // are in place when createAdapter's adapter is set.
        initExtraViews();
        mRecyclerView.setAdapter(createAdapter());
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The index moves before the request. On page 2, load-more asks for page 3, and if
                // that fails, onError steps it back to 2.
                pageParam.page_index++;
                SimpleListActivity.this.onLoadMore(pageParam);
            }
        });
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void loadPage(CommonPageBean pageBean);

    protected void onLoadMore(CommonPageBean pageBean) {
        loadPage(pageBean);
    }

    protected void initExtraViews() {
    }

    public boolean hasHeaderView() {
        return false;
    }

    public void refreshData() {
        // Resetting to 1 drops any load-more progress. A failed refresh keeps 1, because onError
        // only decrements above 1.
        pageParam.page_index = 1;
        loadPage(pageParam);
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public int getHeaderCount() {
        return mRecyclerView.getHeaderViewCount();
    }

    public int getBottomCount() {
        return mRecyclerView.getBottomCount();
    }

    public int getFootCount() {
        return mRecyclerView.getFootViewCount();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    public void setEmptyView(View view) {
        mRecyclerView.setEmptyView(view);
    }

    public void setShowEmptyView(boolean show) {
        mRecyclerView.setShowEmptyView(show);
    }

    public void setRecyclerBackgroundColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    /**
     * Callback of a page request: after the response, load-more stays on only while the page just
     * fetched is before the last one; the end of the request stops both spinners.
     */
    public abstract class ListActivityCallback<T extends BaseResponse<? extends BasePageResult>> extends ActivityCallback<T> {
        @Override
        public void onSuccess(T t, List<ResponseItem> responseItems, int requestCode) {
            // Runs before the subclass's onSuccess. With page_index 2 and totalPage 2, load-more
            // is already off when the rows are added.
            ListPaging.onPage(mRecyclerView, pageParam, t);
            onSuccess(t, requestCode);
        }

        public abstract void onSuccess(T t, int requestCode);

        @Override
        public void onError(ResponseException e, int requestCode) {
            if (pageParam.page_index > 1) {
                // Undoes the advance made in onLoadMore, so the next load-more asks for the same
                // page again.
                pageParam.page_index--;
            }
            super.onError(e, requestCode);
        }

        @Override
        public void onFinish(int requestCode) {
            // Hides the loading dialog first, then stops both the refresh spinner and the
            // load-more spinner.
            super.onFinish(requestCode);
            ListPaging.finish(mRecyclerView);
        }
    }
}
