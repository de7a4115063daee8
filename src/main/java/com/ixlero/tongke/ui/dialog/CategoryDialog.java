/*
 * Shows a category list in a dialog 300 dp wide, capped at 80% of the screen width, that slides in
 * with a right-to-left animation. The list starts with a local "all categories" entry marked by
 * grade -1, and categories loaded from the network are appended after it; the entry matching
 * selectedCategory is then expanded. loadCategories caches its first response in queryResult, so
 * later calls only show the dialog, while onDialogCreated fetches through AppConfigManager when
 * nothing is cached. Tapping an item dismisses the dialog and passes the item to the select
 * listener, and a lazily created loading dialog covers each request.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.dialog.LoadingDialog;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.QueryAllServerAttrListResult;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.ExpandableCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryDialog extends SizeAwareDialog {
    public CategoryDialog(Context context) {
        super(context, R.style.AppDialog_FullScreenHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_category;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams layoutParams) {
        super.onConfigureWindow(layoutParams);
        layoutParams.width = DensityUtils.dp2px(getContext(), 300f);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Cap example: if 300 dp is 450 px on a 360 px wide screen, the width becomes 288 px (360
        // × 0.8).
        if (layoutParams.width > screenWidth * 0.8) {
            layoutParams.width = (int) (screenWidth * 0.8);
        }

        layoutParams.x = ScreenUtils.getScreenWidth(getContext());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    private ExpandableCategoryAdapter adapter;
    private ItemCallback<ServerAttrListBean> selectListener;

    public void setSelectListener(ItemCallback<ServerAttrListBean> callback) {
        this.selectListener = callback;
    }

    /**
     * Name passed to adapter.expandCategory after each load; set it before loading so the matching
     * group is expanded when the data arrives.
     */
    private String selectedCategory;

    public void setSelectedCategory(String category) {
        this.selectedCategory = category;
    }

    @Override
    protected void initViews() {
        // Seed entry with grade -1; removeAllCategoryItem recognises it by that grade at index 0.
        List<ServerAttrListBean> citys = new ArrayList<>();
        ServerAttrListBean bean = new ServerAttrListBean();
        bean.grade = -1;
        bean.name = "全部分类";
        citys.add(bean);
        adapter = new ExpandableCategoryAdapter(getContext(), citys);
        // Lets the adapter bring a group into view by scrolling the list to its position.
        adapter.setScrollRequestListener(new ExpandableCategoryAdapter.ScrollRequestListener() {
            @Override
            public void onScrollRequested(int groupPosition) {
                recycler_view.scrollToPosition(groupPosition);
            }
        });


        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new SpacingDecoration(getContext(), 0, DensityUtils.dp2px(getContext(), 0.3f), DensityUtils.getColor(getContext(), R.color.color_dae2e2)));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerAttrListBean>() {
            @Override
            public void onItemClick(View view, ServerAttrListBean item) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();

                if (selectListener != null) {
                    selectListener.onItem(item);
                }
            }
        });
    }

    /**
     * First successful loadCategories response; once set, loadCategories skips the network and
     * onDialogCreated skips its fetch.
     */
    private QueryAllServerAttrListResult queryResult;

    public void loadCategories(String serviceLibId) {
        // Already loaded: show the dialog with the items it already holds.
        if (queryResult != null) {
            super.show();
            return;
        }

        Map params = new HashMap<>();
        params.put("serverlibId", serviceLibId);

        new ApiClient(this).postJson("http://www.app-host.example/mobile/serverLibByApp/queryServerCategoryBySlId", params, 0, new SimpleCallback<BaseResponse<QueryAllServerAttrListResult>>() {
            @Override
            public void onStart(int requestId) {
                showLoading();
            }

            @Override
            public void onSuccess(BaseResponse<QueryAllServerAttrListResult> baseResponse, List<ResponseItem> items, int requestId) {
                // Stored even when its list is null, so later calls will not request again; the
                // dialog is shown on success whether or not items were added.
                queryResult = baseResponse.data;
                if (queryResult != null && queryResult.list != null) {
                    // Appended after the seed entry, so index 0 stays the grade -1 entry.
                    adapter.getItems().addAll(queryResult.list);
                    adapter.expandCategory(selectedCategory);
                    adapter.notifyDataSetChanged();
                }

                show();
            }

            @Override
            public void onFinish(int requestId) {
                hideLoading();
            }
        });
    }

    private LoadingDialog loadingDialog;

    @Override
    protected void showLoading() {
        // Created on first use and then reused; it is shown only if not already visible, so
        // overlapping requests do not show it twice.
        if (loadingDialog == null) {
            synchronized (this) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void hideLoading() {
        // Does nothing if no request has created the loader yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDialogCreated() {
        // Fetches only when loadCategories has not cached a result; this result is appended to the
        // adapter but not stored in queryResult.
        if (queryResult == null) {
            AppConfigManager.getInstance().fetchServerAttrListFor(
                    new DataCallback<BaseResponse<QueryAllServerAttrListResult>>() {

                        @Override
                        public void onStart(int requestId) {
                            showLoading();
                        }

                        @Override
                        public void onError(ResponseException exception, int requestId) {
                            // On failure only the response message is toasted and nothing is added
                            // to the list.
                            ToastUtils.show(getContext(), exception.getResult_msg());
                        }

                        @Override
                        public void onSuccess(BaseResponse<QueryAllServerAttrListResult> result, List<ResponseItem> items, int requestId) {
                            adapter.getItems().addAll(result.data.list);
                            adapter.expandCategory(selectedCategory);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish(int requestId) {
                            hideLoading();
                        }

                    }, true);
        }
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogRightToLeft;
    }

    /**
     * Removes the leading "all categories" entry if it is present.
     */
    public void removeAllCategoryItem() {
        // Does nothing before initViews has created the adapter; otherwise index 0 is removed only
        // when its grade is -1, so a repeated call leaves real categories in place.
        if (adapter != null) {
            ServerAttrListBean firstBean = (ServerAttrListBean) adapter.getItems().get(0);
            if (firstBean.grade == -1) {
                adapter.getItems().remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.fl_back})
    public void onClick(View view) {
        // Only the back control is bound to this handler; it closes the dialog.
        switch (view.getId()) {
            case R.id.fl_back:
                dismiss();
                break;
            default:
                break;
        }
    }

}
