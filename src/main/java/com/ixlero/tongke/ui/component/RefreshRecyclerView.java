/*
 * An XRecyclerView with page-based pull-to-refresh and load-more wired to a listener. It keeps one
 * CommonPageBean, resets its page_index to 1 on refresh, increments it before each load-more, and
 * hands that same object to the listener. RefreshPageCallback, an inner class tied to one view
 * instance, handles a paged response. On failure it steps the page back; on success it enables
 * load-more only while pages remain; on finish it ends both the refresh and the load-more
 * indicators.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ToastUtils;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;

import java.util.List;

public class RefreshRecyclerView extends XRecyclerView {
    
    /**
     * Records whether pull-to-refresh should stay on; onSuccess re-applies false after each load.
     */
    private boolean refreshEnabled = true;
    private OnRefreshLoadingListener refreshListener;
    /**
     * Shared paging state. The listener receives this same object each time, so changes it makes
     * carry over.
     */
    private CommonPageBean pageParam;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoading();
    }
    
    private void initLoading() {
        // The empty view stays hidden until the first successful response, so it cannot appear
        // before any data has loaded.
        setShowEmptyView(false);
        pageParam = CommonPageBean.getDefaultCommonParamBean();
        setLoadingListener(new XRecyclerView.LoadingListener() {
            
            @Override
            public void onRefresh() {
                refresh();
            }
            
            @Override
            public void onLoadMore() {
                // Without a listener, the page index is not advanced.
                if(refreshListener != null) {
                    pageParam.page_index ++;
                    refreshListener.onLoadMore(pageParam);
                }
            }
        });
    }
    
    public void setOnRefreshLoadingListener(OnRefreshLoadingListener listener) {
        refreshListener = listener;
    }
    
    /**
     * Unlike setRefreshOrLoadingEnabled, this records the choice in refreshEnabled, so it is kept
     * after later loads.
     */
    public void setRefreshLoading(boolean enabled) {
        refreshEnabled = enabled;
        setPullRefreshEnabled(enabled);
    }
    
    public void setRefreshOrLoadingEnabled(boolean enabled) {
        setPullRefreshEnabled(enabled);
        setLoadingMoreEnabled(enabled);
    }
    
    /**
     * Resets to page 1 before asking for data; without a listener nothing happens.
     */
    public void refresh() {
        if(refreshListener != null) {
            pageParam.page_index = 1;
            refreshListener.onRefresh(pageParam);
        }
    }
    
    public void completeRefreshAndLoad() {
        refreshComplete();
        loadMoreComplete();
    }

    
    public interface OnRefreshLoadingListener {
        public void onRefresh(CommonPageBean bean);
        public void onLoadMore(CommonPageBean bean);
    }

    /**
     * Non-static, so it reads and changes this view's pageParam and loading state and must be
     * created from a view instance.
     */
    public abstract class RefreshPageCallback<T extends BaseResponse<? extends BasePageResult>>
            extends SimpleCallback<T> {
        
        @Override
        public void onStart(int outTime) {
            super.onStart(outTime);
        }

        @Override
        public void onError(ResponseException ex, int outTime) {
            // Undoes the load-more increment so a retry asks for the same page again; page 1 is
            // never decremented.
            if (pageParam.page_index > 1) {
                pageParam.page_index --;
            }
            ToastUtils.show(getContext(), ex.getResult_msg());
        }

        @Override
        public void onSuccess(T response, List<ResponseItem> orderList, int outTime) {
            // E.g. page 2 of totalPage 3 keeps load-more on, while page 3 of 3 turns it off.
            // Without pagination data the load-more setting is left unchanged.
            if (response.data != null && ((BasePageResult)response.data).pagination != null)
                setLoadingMoreEnabled(pageParam.page_index < ((BasePageResult)response.data).pagination.totalPage);
            if(!refreshEnabled) {
                setPullRefreshEnabled(false);
            }
            setShowEmptyView(true);
            onSuccess(response, outTime);
        }

        /**
         * Subclasses handle the data here, after paging and view state have been updated.
         */
        public abstract void onSuccess(T response, int outTime);

        @Override
        public void onFinish(int outTime) {
            // Stops both indicators, whichever one started the request.
            completeRefreshAndLoad();
        }
    }
}
