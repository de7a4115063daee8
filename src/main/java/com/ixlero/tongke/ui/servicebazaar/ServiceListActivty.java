/*
 * Lists the services a merchant has on sale, page by page, on top of SimpleListActivity. start()
 * passes the merchant id in the intent, and checkPreconditions() reads it back and stops with an
 * error message if it is absent. initViews() shows the loading view and asks for the first page,
 * and both loadPage() and onLoadMore() funnel into requestServices(), which posts the page number
 * and size for that merchant and merges the reply into the adapter. Tapping a row opens the detail
 * screen for that service's id.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.content.Intent;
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
import com.ixlero.tongke.model.response.MerchantServiceResult;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SimpleListActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Desc: 服务商界面的在售服务界面
 */
public class ServiceListActivty extends SimpleListActivity {

    /**
     * The id travels under the "merchant_id" key, the same key checkPreconditions() reads; a null
     * id opens the screen only to show the error.
     */
    public static void start(DefaultActivity activity, String merchantId) {
        Intent intent = new Intent(activity, ServiceListActivty.class);
        intent.putExtra("merchant_id", merchantId);

        activity.startActivityMaybeFinish(intent, false);
    }


    /**
     * Created in createAdapter() and filled from the request callback, so it must exist before the
     * first response arrives.
     */
    ServiceListAdapter adapter;

    private String merchantId;

    private void requestServices(final CommonPageBean pageBean) {
        Map<String, String> params = new HashMap<>();
        // Numbers become strings by concatenation, e.g. page 2 of size 10 is sent as "2" and "10".
        params.put("pageNum", pageBean.page_index + "");
        params.put("pageSize", pageBean.page_size + "");

        new ApiClient(this)
                .postJson(UrlBuilder.serverContentListUrl(merchantId), params, 1,
                        new ListActivityCallback<BaseResponse<MerchantServiceResult>>() {

                            @Override
                            public void onSuccess(BaseResponse<MerchantServiceResult> data, int flag) {
                                setShowEmptyView(true);
                                adapter.imageBaseUrl = data.data.imgRootPath;
                                // The server's page number, not the caller, decides the merge: a
                                // reply for page 1 replaces the list and any later page is
                                // appended, so 10 rows on page 1 and 10 on page 2 give 20.
                                if (data.data.pagination.nowPage == 1) {
                                    adapter.getItems().clear();
                                }
                                // A null list adds nothing, but the adapter is still notified, so
                                // a page-1 reply with no list leaves the screen empty.
                                if (data.data.contentList != null) {
                                    adapter.getItems().addAll(data.data.contentList);
                                }
                                adapter.notifyDataChanged();
                            }

                            @Override
                            public void onFinish(int reqCode) {
                                super.onFinish(reqCode);
                                // Hides the loading view that initViews() put up, after the base
                                // callback has done its own finishing work.
                                dismissLoading();
                            }

                        });
    }

    @Override
    protected void initExtraViews() {
        // The 10 dp top gap is converted to pixels for the screen's density before it reaches the
        // divider.
        super.addItemDecoration(new RecyclerDividerDecoration(getActivity(), new Rect(0, DensityUtils.dpToPx(getActivity(), 10.0F), 0, 0), getHeaderCount() + 1, getBottomCount() + getFootCount()));
    }

    @Override
    protected void loadPage(CommonPageBean pageBean) {
        requestServices(pageBean);
    }

    @Override
    protected void onLoadMore(CommonPageBean pageBean) {
        requestServices(pageBean);
    }

    @Override
    public boolean checkPreconditions() {
        Intent intent = getIntent();
        if (intent != null) {
            merchantId = intent.getStringExtra("merchant_id");
        }

        // Covers both a missing intent and a missing extra; an empty id still passes.
        if (merchantId == null) {
            return showErrorAndHideLoading("服务商信息不存在");
        }

        return super.checkPreconditions();
    }

    @Override
    public void initViews() {
        setRecyclerBackgroundColor(DensityUtils.getColor(getActivity(), R.color.app_background));
        // Pull-to-refresh is off; the first page is requested by refreshData() only after the
        // loading view is shown.
        setRefreshEnabled(false);
        showLoadingDefault();
        refreshData();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return setTitleWithBack("更多在售服务", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentActivity();
            }
        });
    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Kept in a field because requestServices() writes its items and image root path from the
        // callback.
        adapter = new ServiceListAdapter(getActivity(),
                new ArrayList<>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View view, ServerCnt serverCnt) {
                ServiceDetailActivity.launch(ServiceListActivty.this, serverCnt.id);
            }
        });

        return adapter;
    }


}
