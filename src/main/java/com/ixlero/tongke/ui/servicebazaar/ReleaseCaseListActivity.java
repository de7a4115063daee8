/*
 * Shows a paged list of trade cases tied to one service, whose id arrives as the "id" intent
 * extra. checkPreconditions reads that id, and initViews starts the first load. Both loadPage and
 * onLoadMore go through requestCases, whose callback fills the one adapter built in createAdapter.
 * Tapping a row opens that case's detail screen.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.CaseListResult;
import com.ixlero.tongke.model.response.RelevanceListResult;
import com.ixlero.tongke.ui.adapter.ReleaseListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SimpleListActivity;
import com.ixlero.tongke.ui.servicedetail.TradeCaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReleaseCaseListActivity extends SimpleListActivity {
    /**
     * Built in createAdapter; the request callback clears and appends to its item list directly
     * and sets its image root path.
     */
    ReleaseListAdapter adapter;
    private String serviceId;

    @Override
    protected void initExtraViews() {
        // Adds a 10dp top offset per row. The remaining arguments are taken from the header count
        // plus one and from the bottom and footer counts together.
        super.addItemDecoration(new RecyclerDividerDecoration(getActivity(),
                new Rect(0, DensityUtils.dpToPx(getActivity(), 10.0F), 0, 0),
                getHeaderCount() + 1, getBottomCount() + getFootCount()));
    }

    /**
     * Posts one page request for serviceId, sorted by "time-desc". The page index goes both into
     * the URL and into the pageNum body field, and the page size goes into pageSize.
     */
    private void requestCases(CommonPageBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", bean.page_index + "");
        params.put("pageSize", bean.page_size + "");
        new ApiClient(this).postJson(UrlBuilder.relevantServiceListUrl(serviceId, bean.page_index, "time-desc"), params, 1, new ListActivityCallback<BaseResponse<RelevanceListResult>>() {
            @Override
            public void onSuccess(BaseResponse<RelevanceListResult> response, int page_num) {
                // Turns on the empty view from the first successful response onward.
                setShowEmptyView(true);
                RelevanceListResult data = response.data;
                adapter.imgRootPath = response.data.imager;
                // Page 1 means a fresh load, so earlier rows are dropped; for nowPage 2 the new
                // rows are added after page 1's rows instead.
                if (response.data.pagination.nowPage == 1) {
                    adapter.getItems().clear();
                }
                if (response.data.list != null) {
                    adapter.getItems().addAll(response.data.list);
                }
                adapter.notifyDataChanged();
            }

            @Override
            public void onFinish(int page_num) {
                // Runs the base callback's finish handling before hiding the loading indicator
                // that initViews showed.
                super.onFinish(page_num);
                dismissLoading();
            }
        });
    }

    @Override
    protected void loadPage(CommonPageBean page) {
        requestCases(page);
    }

    @Override
    protected void onLoadMore(CommonPageBean page) {
        requestCases(page);
    }

    @Override
    public boolean checkPreconditions() {
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("id");
        }
        // A missing id returns the error result, which shows the message and hides loading;
        // otherwise the base class decides.
        return serviceId == null ? super.showErrorAndHideLoading("服务商信息不存在") : super.checkPreconditions();
    }

    @Override
    public void initViews() {
        setRecyclerBackgroundColor(DensityUtils.getColor(getActivity(), R.color.app_background));
        // Pull-to-refresh is turned off. The list is first filled here, under a loading indicator
        // that onFinish dismisses.
        setRefreshEnabled(false);
        showLoadingDefault();
        refreshData();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setTitleWithBack("更多交易案例", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new ReleaseListAdapter(getActivity(), new ArrayList<CaseListResult.CaseItem>());
        // Turns off the merchant part of each row for this list.
        adapter.showMerchant = false;
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CaseListResult.CaseItem>() {
            @Override
            public void onItemClick(View itemView, CaseListResult.CaseItem item) {
                TradeCaseActivity.start((DefaultActivity) getActivity(), item.id);
            }
        });
        return adapter;
    }
}
