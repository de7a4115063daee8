package com.ixlero.tongke.ui.base;

import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;

/**
 * The paging rule SimpleListActivity and SimpleListFragment share: load-more stays on only while
 * the page just fetched is before the last one, and the end of a request stops both spinners.
 */
final class ListPaging {

    static void onPage(XRecyclerView list, CommonPageBean page, BaseResponse<? extends BasePageResult> response) {
        if (response.data != null && response.data.pagination != null) {
            list.setLoadingMoreEnabled(page.page_index < response.data.pagination.totalPage);
        }
    }

    static void finish(XRecyclerView list) {
        list.refreshComplete();
        list.loadMoreComplete();
    }
}
