/*
 * Shows one board's paged headline list: the board is set from outside, then both the first load
 * and load-more go through fetchPage, which posts page number, page size and board key and merges
 * the result into HeadLineAdapter. Loading is lazy, refresh is disabled, and tapping an item opens
 * HeadLineDetailActivity for that message.
 */
package com.ixlero.tongke.ui.headline;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.BoradBean;
import com.ixlero.tongke.model.response.HeadLineResult;
import com.ixlero.tongke.ui.adapter.HeadLineAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SimpleListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeadLineFragment extends SimpleListFragment{
    HeadLineAdapter listAdapter;
    /**
     * Must be set through setBoard before loading; while it is null, every fetch is skipped.
     */
    private BoradBean boardBean;

    @Override
    public void loadPage(CommonPageBean pageBean) {
        fetchPage(pageBean);
    }

    private void fetchPage(final CommonPageBean pageBean) {
        // With no board nothing is posted, so the callback and the hideLoading call in onFinish
        // never run.
        if (boardBean == null)
            return;

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageBean.page_index);
        params.put("pageSize", "" + pageBean.page_size);
        params.put("board", boardBean.board);
        new ApiClient(this).postParam("https://www.portal.example/mobile/platformmessage/list", params, -1, new ListFragmentCallback<BaseResponse<HeadLineResult>>() {
            @Override
            public void onSuccess(BaseResponse<HeadLineResult> response, int msgWhat) {
                HeadLineResult list = response.data;
                // The image root path comes with each page and replaces the adapter's previous
                // value.
                listAdapter.imageBaseUrl = list.imgRootPath;
                // Page 1 replaces the list and later pages append, e.g. 10 items on page 1 then 10
                // on page 2 gives 20 rows; the server's nowPage, not the requested page_index,
                // decides which case applies.
                if (list.pagination.nowPage == 1) {
                    listAdapter.getItems().clear();
                }

                // A page without messages still refreshes the view, and on page 1 it leaves the
                // list empty.
                if (list.platformMessages != null) {
                    listAdapter.getItems().addAll(list.platformMessages);
                }

                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int msgWhat) {
                super.onFinish(msgWhat);
                hideLoading();
            }
        });
    }

    public void setBoard(BoradBean board) {
        this.boardBean = board;
    }

    public BoradBean getBoard() {
        return boardBean;
    }

    @Override
    public void onLoadMore(CommonPageBean pageBean) {
        fetchPage(pageBean);
    }

    @Override
    protected void lazyLoad() {
        refreshData();
        super.tryLazyLoad();
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        setRefreshEnabled(false);
        listAdapter = new HeadLineAdapter(getActivity(), new ArrayList<HeadLineResult.PlatformMessagesBean>());
        listAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<HeadLineResult.PlatformMessagesBean>() {
            @Override
            public void onItemClick(View view, HeadLineResult.PlatformMessagesBean platformMessagesBean) {
                // The cast requires the host activity to be a DefaultActivity; the board name
                // becomes the detail screen's title and messageId its required id.
                HeadLineDetailActivity.start((DefaultActivity)getActivity(), platformMessagesBean.boardName, platformMessagesBean.messageId);
            }
        });
        return listAdapter;
    }

    @Override
    protected void initExtraViews() {
        // Each item gets a top gap of 10 dp converted to pixels; the header count and the footer
        // plus bottom counts are passed along to the decoration.
        super.addItemDecoration(new RecyclerDividerDecoration(getActivity(), new Rect(0, DensityUtils.dp2px(getActivity(), 10.0F), 0, 0), getHeaderCount(), getFootCount()+getBottomCount()));
    }
}
