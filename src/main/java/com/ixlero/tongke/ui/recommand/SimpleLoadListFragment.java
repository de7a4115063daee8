/*
 * Base fragment for a RecyclerView list that is loaded page by page. onViewReady installs the
 * layout manager, decorations, adapter and a footer tip, and maps the recycler's refresh and
 * load-more events to refreshData and onLoadMoreData. Subclasses send the requests with a
 * PageLoadCallback, which sets whether more pages remain, steps the page back on error and ends
 * the loading indicators. The shared pageParam carries the current page index between these calls.
 */
package com.ixlero.tongke.ui.recommand;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.component.AutoXRecyclerView;
import com.ixlero.tongke.ui.component.BottomTipView;

import java.util.List;

public abstract class SimpleLoadListFragment extends LoadingFragment {
    @BindView(R.id.recycler_view)
    AutoXRecyclerView mRecyclerView;

    private BottomTipView footerView;
    /**
     * The single page bean shared by refresh and load-more. Its page_index is the page being
     * requested or the one last loaded.
     */
    private CommonPageBean pageParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_load_list;
    }

    @Override
    protected boolean shouldBindViews() {
        // pageParam is reset to the default page bean each time this binding hook runs.
        pageParam = CommonPageBean.getDefaultCommonParamBean();
        return super.shouldBindViews();
    }

    @Override
    protected void onViewReady() {
        // The layout manager and decorations are installed before the adapter, and the footer tip
        // is added last.
        mRecyclerView.setLayoutManager(createLayoutManager());
        initItemDecoration();
        mRecyclerView.setAdapter(createAdapter());

        // 没有更多数据时显示的底部提示
        footerView = createFooterView();
        // The tip stays hidden until setHasMore(false) reveals it.
        footerView.setVisibility(View.GONE);
        mRecyclerView.addFootView(footerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The index is advanced before the request, and PageLoadCallback.onError steps it
                // back if the request fails. For example, after page 2 loads, load-more asks for
                // page 3, and a failure sets the index back to 2.
                pageParam.page_index++;
                onLoadMoreData(pageParam);
            }
        });

        // 下拉刷新不可用
        setRefreshEnabled(false);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    private BottomTipView createFooterView() {
        BottomTipView footer = new BottomTipView(getActivity());
        // 37 dp converted to pixels is used both as the tip's bottom height and as its layout
        // height.
        footer.setBottomheight(DensityUtils.dip2px(getActivity(), 37.0F));
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 37.0F)));
        return footer;
    }

    protected void initItemDecoration() {
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected void onLoadData(CommonPageBean pageBean) {

    }

    protected void onLoadMoreData(CommonPageBean pageBean) {

    }

    protected void refreshData() {
        // Refresh always restarts at page 1 on the same bean, so the next load-more asks for page
        // 2.
        pageParam.page_index = 1;
        onLoadData(pageParam);

        setUserVisible(true);
    }

    @Override
    protected void lazyLoad() {

    }

    public void setTouchIntercept(boolean isIntercept) {
        // Before views are bound mRecyclerView is null, and the call is ignored.
        if (mRecyclerView != null) {
            mRecyclerView.setInterceptTouchEvent(isIntercept);
        }
    }

    public int getHeaderCount() {
        // These counts return 0 while mRecyclerView is not bound.
        return mRecyclerView == null ? 0 : mRecyclerView.getHeaderViewCount();
    }

    public int getBottomCount() {
        return mRecyclerView == null ? 0 : mRecyclerView.getBottomCount();
    }

    public int getFootCount() {
        return mRecyclerView == null ? 0 : mRecyclerView.getFootViewCount();
    }

    public void setRefreshEnabled(boolean isEnabled) {
        // Unlike setTouchIntercept, this needs mRecyclerView to be bound.
        mRecyclerView.setPullRefreshEnabled(isEnabled);
    }

    public void setHasMore(boolean hasMore) {
        // Load-more is enabled exactly when the footer tip is hidden, and the tip shows exactly
        // when it is disabled.
        mRecyclerView.setLoadingMoreEnabled(hasMore);
        footerView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
    }

    public void finishLoading() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /**
     * An inner class, so it can change the fragment's pageParam and call the fragment's UI
     * methods.
     */
    public abstract class PageLoadCallback<T extends BaseResponse<? extends BasePageResult>> implements DataCallback<T> {
        @Override
        public void onStart(int returnType) {

        }

        @Override
        public void onError(ResponseException error, int returnType) {
            // A failed load-more returns to the last loaded page so the same page is requested again.
            if (pageParam.page_index > 1) {
                pageParam.page_index--;
            }
            showToast(error.getResult_msg());
        }

        @Override
        public void onSuccess(T data, List<ResponseItem> cacheList, int returnType) {
            // Has-more is updated only when both data and pagination are present; otherwise the
            // previous state is kept. For example, page_index 2 with totalPage 2 gives false and
            // shows the tip, while page 1 of 3 gives true.
            if (data.data != null) {
                if (data.data.pagination != null) {
                    setHasMore(pageParam.page_index < data.data.pagination.totalPage);
                }
            }

            // The subclass's two-argument onSuccess runs after the has-more update, and it runs
            // even when data.data is null.
            onSuccess(data, returnType);
        }

        public abstract void onSuccess(T data, int returnType);

        @Override
        public void onFinish(int returnType) {
            hideLoadingDialog();
            // Both the refresh and the load-more indicators are ended, whichever of the two
            // started this request.
            finishLoading();
        }
    }
}
