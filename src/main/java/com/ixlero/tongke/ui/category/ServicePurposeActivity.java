/*
 * Lets the user pick up to five service intentions and submit them. The top grid, purposeAdapter,
 * holds the chosen categories and is seeded from the server; the lower list shows each top-level
 * direction with its grandchild categories flattened under it. refreshSelection keeps the count
 * text, the lower list's marks and the grid in step after every change. Submitting joins the
 * chosen ids with commas and posts them. On success it marks the logged-in user as having
 * intentions, shows the server message and closes.
 */
package com.ixlero.tongke.ui.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SaveServicePurposeParam;
import com.ixlero.tongke.model.response.CategoryAttr;
import com.ixlero.tongke.model.response.GetServicePurposeResult;
import com.ixlero.tongke.model.response.QueryAllServerAttrListResult;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.MyPurposeAdapter;
import com.ixlero.tongke.ui.adapter.ServiceIntentionCategoryAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicePurposeActivity extends DefaultActivity {

    @BindView(R.id.rv_already_purpose)
    RecyclerView rv_already_purpose;
    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.tv_most)
    TextView tv_most;

    MyPurposeAdapter purposeAdapter;
    private ServiceIntentionCategoryAdapter serviceAdapter;

    private void submitPurpose(SaveServicePurposeParam bean) {
        ApiClient app = new ApiClient(this);
        // Request code 1 is passed; only the success path is handled here.
        app.postJson("https://www.service-market.example/mobile/add-service-intention", bean, 1, new ActivityCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> bean, List<ResponseItem> headerList, int rnd) {
                // The isIntention flag is set only for a logged-in user and written back through
                // saveLoginResult, so other screens reading the login result see it.
                if (UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().getLoginResult().isIntention = 1;
                    UserManager.getInstance().saveLoginResult(UserManager.getInstance().getLoginResult());
                }
                showToast(bean.msg);
                finishWithSlideOut();
            }
        });
    }

    /**
     * Flattens three levels into two on the cloneBean copies: direction D with groups G1 [a, b],
     * G2 with null children and G3 [c] becomes D with [a, b, c].
     */
    private void updateServiceList(QueryAllServerAttrListResult items) {
        serviceAdapter.getItems().clear();
        if (items != null && items.list != null && items.list.size() > 0) {
            List<ServerAttrListBean> filteredList = new ArrayList<>();
            for (ServerAttrListBean list : items.list) {
                ServerAttrListBean clone = list.cloneBean();
                if (clone.serverAttrList != null) {
                    List<ServerAttrListBean> categories = new ArrayList<>();
                    for (ServerAttrListBean group : clone.serverAttrList) {
                        if (group.serverAttrList != null) {
                            categories.addAll(group.serverAttrList);
                        }
                    }
                    clone.serverAttrList = categories;
                } else {
                    // A direction without groups keeps a null child list rather than an empty one.
                    clone.serverAttrList = null;
                }
                filteredList.add(clone);
            }
            serviceAdapter.getItems().addAll(filteredList);
            serviceAdapter.refresh();
        }
    }


    private void loadServicePurpose() {
        ApiClient app = new ApiClient(this);
        app.postJson("https://www.service-market.example/mobile/get-service-intention", null, 1, new ActivityCallback<BaseResponse<List<GetServicePurposeResult>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GetServicePurposeResult>> bean, List<ResponseItem> headerList, int rnd) {
                // A null data field leaves the current picks untouched; otherwise the server's
                // list fully replaces them.
                if (bean.data != null) {
                    purposeAdapter.getItems().clear();
                    purposeAdapter.getItems().addAll(bean.data);
                    refreshSelection();
                }
            }
        });
    }

    private void loadServiceList() {
        if (AppConfigManager.getInstance().getServerAttrCache() == null) {
            QueryAllServerAttrListResult result = AppConfigManager.getInstance().readServerAttrCache();
            if (result != null) {
                updateServiceList(result);
            }
        }
        fetchServerAttrList();
    }

    /**
     * Order matters here: the count comes from the grid's list, that same list is handed to
     * serviceAdapter to mark chosen rows, then the grid redraws.
     */
    final void refreshSelection() {
        tv_selected.setText(String.valueOf(purposeAdapter.getItems().size()));
        serviceAdapter.setSelectedAttrs(purposeAdapter.getItems());
        purposeAdapter.refresh();
    }

    private void fetchServerAttrList() {
        // Both flags passed here are false; the method is defined outside this document.
        AppConfigManager.getInstance().fetchServerAttrListCached(new ActivityCallback<BaseResponse<QueryAllServerAttrListResult>>() {
            @Override
            public void onSuccess(BaseResponse<QueryAllServerAttrListResult> bean, List<ResponseItem> headerList, int rnd) {
                updateServiceList(bean.data);
            }
        }, false, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rv_already_purpose.setLayoutManager(new GridLayoutManager(this, 3));
        purposeAdapter = new MyPurposeAdapter(this, new ArrayList<CategoryAttr>());
        rv_already_purpose.setAdapter(purposeAdapter);
        purposeAdapter.setListener(new ValueCallback2<CategoryAttr>() {
            @Override
            public void onValue(CategoryAttr categoryAttr) {
                // Removing from the grid is followed by refreshSelection, so the lower list's
                // marks drop the removed category too.
                purposeAdapter.getItems().remove(categoryAttr);
                tv_selected.setText(String.valueOf(purposeAdapter.getDataCount()));
                purposeAdapter.refresh();
                refreshSelection();
            }
        });
        rv_services.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        serviceAdapter = new ServiceIntentionCategoryAdapter(getActivity(), new ArrayList<ServerAttrListBean>());
        rv_services.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerAttrListBean>() {
            @Override
            public void onItemClick(View view, ServerAttrListBean item) {
                // A chosen category is removed even when five are already picked; only adding a
                // sixth is refused with a toast, leaving the selection unchanged.
                if (purposeAdapter.containsCategory(item)) {
                    purposeAdapter.removeCategory(item);
                } else {
                    if (purposeAdapter.getItems().size() >= 5) {
                        showToast("服务意向最多只能选5个哦");
                        return;
                    }
                    purposeAdapter.addCategory(item);
                }
                refreshSelection();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_purpose;
    }

    @Override
    public void initViews() {
        // Both loads are asynchronous and may finish in either order; each one updates only its
        // own adapter.
        loadServicePurpose();
        loadServiceList();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setActionBarTitleWithText("设置服务意向", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        }, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused, which also guarantees at least one id and comma
                // before the trailing comma is deleted: ids 12 and 34 build "12,34," and become
                // "12,34".
                if (purposeAdapter.getItems().size() == 0) {
                    showToast("服务意向至少选择一个哦");
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (CategoryAttr item : purposeAdapter.getItems()) {
                        builder.append(item.getCategoryId());
                        builder.append(",");
                    }
                    builder.deleteCharAt(builder.length() - 1);

                    SaveServicePurposeParam param = new SaveServicePurposeParam();
                    param.ids = builder.toString();
                    submitPurpose(param);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData creates both adapters that refreshSelection uses, so this resume call needs it
        // to have run first.
        refreshSelection();
    }
}
