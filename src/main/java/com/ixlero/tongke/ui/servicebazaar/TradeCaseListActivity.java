/*
 * Shows a paged list of trade cases for one service, whose id arrives through the launching
 * intent. checkPreconditions reads that id and takes the failure path when it is absent. initViews
 * then starts the first load. The base list's loadPage and onLoadMore both run requestCases, which
 * posts the page and service id. A response for page 1 replaces the adapter's items, and a
 * response for any other page appends to them. The adapter is built in createAdapter and kept in a
 * field so the request callback can fill it.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.SpaceItemDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.CaseItemBean;
import com.ixlero.tongke.model.response.MerchantCaseListResult;
import com.ixlero.tongke.ui.adapter.CaseListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SimpleListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 更多业务交易的列表Activity.<br>
 * <p>
 * 如果需要启动这个Activity的话，注意传入的参数：
 * String SERVICE_ID = "service_id";
 */

public class TradeCaseListActivity extends SimpleListActivity {
    /**
     * This is the way to open the screen with the id the activity needs. A null serviceId would
     * make checkPreconditions fail.
     */
    public static void launch(DefaultActivity activity, String serviceId) {
        Intent intent = new Intent(activity, TradeCaseListActivity.class);
        intent.putExtra(SERVICE_ID, serviceId);
        activity.startActivityMaybeFinish(intent, false);
    }

    private String serviceId;
    /**
     * This is the intent extra key shared by launch and checkPreconditions.
     */
    private static final String SERVICE_ID = "service_id";

    CaseListAdapter caseAdapter;

    private void requestCases(CommonPageBean commonPageBean) {
        // Values are sent as strings. For example, page_index 2 becomes "2" through concatenation
        // with "".
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "" + commonPageBean.page_index);
        param.put("pageSize", "" + commonPageBean.page_size);
        param.put("serviceId", serviceId);
        new ApiClient(this).postJson("http://www.app-host.example/case/selectMores", param, 1, new ListActivityCallback<BaseResponse<MerchantCaseListResult>>() {
            @Override
            public void onSuccess(BaseResponse<MerchantCaseListResult> serverResult, int currentPage) {
                // The empty view is enabled once a response has arrived.
                setShowEmptyView(true);

                caseAdapter.imageBaseUrl = serverResult.data.imager;
                // nowPage 1 clears the items before adding, so a reload replaces the list while
                // later pages extend it. A null list leaves the items as they are, apart from that
                // clear.
                if (serverResult.data.pagination.nowPage == 1) {
                    caseAdapter.getItems().clear();
                }
                if (serverResult.data.list != null) {
                    caseAdapter.getItems().addAll(serverResult.data.list);
                }

                caseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int currentPage) {
                // The base callback finishes first, then the overlay shown in initViews is
                // removed.
                super.onFinish(currentPage);
                TradeCaseListActivity.this.hideLoading();
            }
        });
    }

    @Override
    protected void initExtraViews() {
        // Items get a 10dp top gap. The header, bottom and footer counts are read at this point.
        super.addItemDecoration(new SpaceItemDecoration(getActivity(), new Rect(0, DensityUtils.dp2px(getActivity(), 10.0F), 0, 0),
                getHeaderCount() + 1, getBottomCount() + getFootCount()));
    }


    @Override
    protected void loadPage(CommonPageBean commonPageBean) {
        requestCases(commonPageBean);
    }


    @Override
    protected void onLoadMore(CommonPageBean commonPageBean) {
        requestCases(commonPageBean);
    }


    @Override
    public boolean checkPreconditions() {
        // The id is read only when an intent exists. A missing id returns the base class's failure
        // result.
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra(SERVICE_ID);
        }

        if (serviceId == null) {
            return super.failPreconditions();
        }
        return super.checkPreconditions();
    }


    @Override
    public void initViews() {
        setRecyclerBackgroundColor(DensityUtils.getColor(getActivity(), R.color.app_background));
        // Pull-to-refresh is turned off, so the only initial load is the refreshData call below,
        // behind the loading overlay.
        setRefreshEnabled(false);
        showLoading();

        refreshData();
    }


    @Override
    public boolean isHomeAsUpEnabled() {
        // This sets the title and a back action that finishes the activity, and returns
        // initTitleBar's result.
        return super.initTitleBar("更多交易案例", v -> finishCurrentActivity());
    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is stored in a field because requestCases' callback reads and fills it. This
        // method must therefore run before the first response arrives.
        caseAdapter = new CaseListAdapter(getActivity(),new ArrayList<>());
        caseAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CaseItemBean>() {
            @Override
            public void onItemClick(View view, CaseItemBean item) {
            }
        });
        return caseAdapter;
    }
}
