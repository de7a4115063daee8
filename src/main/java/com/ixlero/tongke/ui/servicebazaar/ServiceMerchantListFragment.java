/*
 * Shows a paged service-merchant list that the user can sort two ways and narrow with a filter
 * dialog. Every user action (either sort menu, the filter dialog, or tapping the empty-state view)
 * first updates the shared searchParam and then calls recycler_view.refresh(). The recycler's
 * refresh and load-more listener sends each page request through requestMerchants. That method
 * copies the page index and size into the same param and posts it. The response replaces the
 * adapter's items when it reports page 1 and appends them otherwise. The adapter is only built in
 * lazyLoad, so no refresh may run before that method has set it.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.SpaceItemDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.SearchServerListParam;
import com.ixlero.tongke.model.response.SearchServerListResult;
import com.ixlero.tongke.model.response.ServerMerchant;
import com.ixlero.tongke.ui.adapter.ServiceMerchantListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.MerchantFiltrateConditionDialog;
import com.ixlero.tongke.ui.dialog.SingleSelectPopupWindow;
import com.ixlero.tongke.ui.need.TakeNeedToProviderActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceMerchantDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ServiceMerchantListFragment extends LoadingFragment {

    /**
     * View fields are package-private because the companion binding class in this package assigns
     * them directly. They are null before binding and after unbind.
     */
    @BindView(R.id.tv_comprehensive_sort)
    TextView tv_comprehensive_sort;
    @BindView(R.id.tv_release_counter_sort)
    TextView tv_release_counter_sort;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;
    @BindView(R.id.iv_release_counter_arror)
    ImageView iv_release_counter_arror;
    @BindView(R.id.iv_comprehensive_arror)
    ImageView iv_comprehensive_arror;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;
    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;

    /**
     * The popups and the dialog are created on first use and then reused, so a selection made in
     * them persists between openings.
     */
    private SingleSelectPopupWindow comprehensivePopup;
    private SingleSelectPopupWindow releaseCounterPopup;
    private MerchantFiltrateConditionDialog filtrateDialog;

    /**
     * One request object is shared by sorting, filtering and paging. Each request sends whatever
     * sortType, category and city values it holds at that moment, together with the current page.
     */
    private SearchServerListParam searchParam = new SearchServerListParam();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_merchant_list;
    }

    @Override
    protected void onViewReady() {
        recycler_view.setRefreshLoading(false);
        // Refresh and load-more both issue the same request; only the page carried in
        // CommonPageBean differs. The response's page number then decides whether the list is
        // cleared or extended.
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean commonPageBean) {
                requestMerchants(commonPageBean);
            }

            @Override
            public void onLoadMore(CommonPageBean commonPageBean) {
                requestMerchants(commonPageBean);
            }
        });
        // refresh_view2 is made visible when a response has no merchants, and tapping it retries
        // with the current filters and sort.
        refresh_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_view.refresh();
            }
        });
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        // The adapter is created here rather than in onViewReady. requestMerchants and its
        // callback dereference it, so refresh() must not be triggered before this method runs.
        adapter = new ServiceMerchantListAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerMerchant>() {
            @Override
            public void onItemClick(View view, ServerMerchant item) {
                ServiceMerchantDetailActivity.start((DefaultActivity) getActivity(), item.id);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This gives each item a 10dp top gap, converted to pixels. The header, bottom and footer
        // counts are read from the recycler now, so rows added to it later are not reflected in
        // the decoration.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), new Rect(0, DensityUtils.dp2px
                (getContext(), 10.0F), 0, 0), recycler_view.getHeaderViewCount() + 1, recycler_view.getBottomCount() + recycler_view.getFootViewCount());
        recycler_view.addItemDecoration(itemDecoration);
        recycler_view.setAdapter(adapter);
        showLoading();
        // The city is seeded from app config before the first request. The filter dialog may later
        // overwrite it.
        searchParam.cityId = AppConfigManager.getInstance().getCityId();
        recycler_view.refresh();

    }

    private void requestMerchants(CommonPageBean commonPageBean) {
        // The page is written into the shared param just before posting, so the request carries
        // the page the recycler asked for.
        searchParam.pageNo = commonPageBean.page_index;
        searchParam.pageSize = commonPageBean.page_size;
        new ApiClient(this).postJson("http://www.app-host.example/serverlib/searchserverlist", searchParam, 1, recycler_view.new RefreshPageCallback<BaseResponse<SearchServerListResult
                >>() {
            @Override
            public void onSuccess(BaseResponse<SearchServerListResult> baseResponse, int currentPage) {
                if(baseResponse.data!=null){
                    // The adapter takes its image root path from every non-null response.
                    adapter.imageBaseUrl=baseResponse.data.imgRootPath;
                    TakeNeedToProviderActivity.sExtraTitle=baseResponse.data.imgRootPath;
                    // When the response has pagination, nowPage decides; otherwise the requested
                    // pageNo does. For example, a refresh with page_index 1 clears the items,
                    // while a load-more answered with nowPage 2 appends. If data is null, nothing
                    // is cleared and the earlier items stay.
                    if((baseResponse.data.pagination == null ? searchParam.pageNo : baseResponse.data.pagination.nowPage)==1){
                        adapter.getItems().clear();
                    }
                }

                // The empty-state view is shown for a null data block, a null list or an empty
                // list. Otherwise it is hidden and the new merchants are appended after any
                // existing items.
                if (baseResponse.data == null || baseResponse.data.serverList == null || baseResponse.data.serverList.size() == 0) {
                    refresh_view2.setVisibility(View.VISIBLE);
                } else {
                    refresh_view2.setVisibility(View.GONE);
                    adapter.getItems().addAll(baseResponse.data.serverList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int currentPage) {
                // super.onFinish runs first so the recycler can close its own refresh or load-more
                // state. Only then is the overlay from showLoading removed, in this finish hook
                // rather than only on success.
                super.onFinish(currentPage);
                ServiceMerchantListFragment.this.hideLoading();
            }
        });
    }

    /**
     * One handler serves all three header containers and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_comprehensive_sort, R.id.ll_release_counter_sort, R.id.ll_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filtrate:
                showFiltrateDialog();
                break;
            case R.id.ll_comprehensive_sort:
                showComprehensiveMenu();
                break;
            case R.id.ll_release_counter_sort:
                showReleaseCounterMenu();
                break;
        }
    }

    private void showReleaseCounterMenu() {
        if (releaseCounterPopup == null) {
            // The listener keeps a reference to this label array. Choosing the first label sends
            // sortType "sales", choosing the second sends "trade", and any other text changes only
            // the label.
            final String[] labels = {"销量最高", "成交最多"};
            releaseCounterPopup = new SingleSelectPopupWindow(getActivity(), Arrays.asList(labels));
            releaseCounterPopup.setListener(new ItemCallback<String>() {
                @Override
                public void onItem(String s) {
                    tv_release_counter_sort.setText(s);
                    if (labels[0].equals(s)) {
                        sortByReleaseCounter("sales");
                    } else if (labels[1].equals(s)) {
                        sortByReleaseCounter("trade");
                    }
                }
            });
        }

        // The dismiss listener is set again on every show. It collapses the arrow that expandArrow
        // opened just after the popup appears.
        releaseCounterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                releaseCounterPopup.collapseArrow(iv_release_counter_arror);
            }
        });
        releaseCounterPopup.showAsDropDown(tv_comprehensive_sort);
        releaseCounterPopup.expandArrow(iv_release_counter_arror);
    }

    private void showComprehensiveMenu() {
        if (comprehensivePopup == null) {
            final String[] labels = {"综合排序", "评分最高"};
            comprehensivePopup = new SingleSelectPopupWindow(getActivity(), Arrays.asList(labels));
            // The first label is preselected only when no sortType has been chosen yet. This check
            // runs once, when the popup is created.
            if (TextUtils.isEmpty(searchParam.sortType)) {
                comprehensivePopup.setSelectedValue(labels[0]);
            }
            // The first label maps to sortType "default" and the second to "score". In both cases
            // the header text becomes the chosen label.
            comprehensivePopup.setListener(new ItemCallback<String>() {

                @Override
                public void onItem(String s) {
                    tv_comprehensive_sort.setText(s);
                    if (labels[0].equals(s)) {
                        sortByComprehensive("default");
                    } else if (labels[1].equals(s)) {
                        sortByComprehensive("score");
                    }
                }
            });
        }
        comprehensivePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                comprehensivePopup.collapseArrow(iv_comprehensive_arror);
            }
        });
        comprehensivePopup.showAsDropDown(tv_comprehensive_sort);
        comprehensivePopup.expandArrow(iv_comprehensive_arror);
    }

    /**
     * This marks the comprehensive tab as active (up arrow, highlight color) and resets the other
     * tab's color and arrow, so only one sort tab looks selected. It then stores the sort type and
     * reloads with the loading overlay.
     */
    private void sortByComprehensive(String sortType) {
        iv_comprehensive_arror.setImageResource(R.mipmap.sort_arrow_up);
        tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));

        tv_release_counter_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        iv_release_counter_arror.setImageResource(R.mipmap.sort_arrow);
        searchParam.sortType = sortType;
        showLoading();
        recycler_view.refresh();
    }

    /**
     * This mirrors sortByComprehensive for the sales/trade tab: it highlights this tab, resets the
     * comprehensive tab, stores the sort type and reloads.
     */
    private void sortByReleaseCounter(String sortType) {
        iv_release_counter_arror.setImageResource(R.mipmap.sort_arrow_up);
        tv_release_counter_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
        tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        iv_comprehensive_arror.setImageResource(R.mipmap.sort_arrow);
        searchParam.sortType = sortType;
        showLoading();
        recycler_view.refresh();
    }

    /**
     * The adapter is null until lazyLoad creates it.
     */
    ServiceMerchantListAdapter adapter;

    /**
     * showFiltrateDialog reads filtrateType to preset the dialog: 1 presets categoryId, 2 presets
     * subcategoryId, and any other value gives no preset.
     */
    private int filtrateType;
    private String filtrateKeyword;

    private void showFiltrateDialog() {

        // The preset condition and the category name are applied only when the dialog is first
        // built. Later openings reuse the dialog and whatever state it kept.
        if (filtrateDialog == null) {
            filtrateDialog = new MerchantFiltrateConditionDialog(getActivity());
            if (filtrateType == 1) {
                filtrateDialog.setCondition(searchParam.categoryId, filtrateType);
            } else if (filtrateType == 2) {
                filtrateDialog.setCondition(searchParam.subcategoryId, filtrateType);
            }
            filtrateDialog.setCategoryName(filtrateKeyword);
            filtrateDialog.setConditionListener(new MerchantFiltrateConditionDialog.ConditionListener() {
                @Override
                public void onSelected(MerchantFiltrateConditionDialog.FilterCondition filterCondition) {
                    // Only one of the two category fields is sent at a time. Grade 1 fills
                    // categoryId and clears subcategoryId; any other grade does the reverse. For
                    // example, grade 2 with categoryId "a" gives subcategoryId "a" and categoryId
                    // null.
                    if (filterCondition.grade == 1) {
                        searchParam.categoryId = filterCondition.categoryId;
                        searchParam.subcategoryId = null;
                    } else {
                        searchParam.subcategoryId = filterCondition.categoryId;
                        searchParam.categoryId = null;
                    }
                    // Each confirmed selection replaces the city, including the one seeded from
                    // app config in lazyLoad.
                    searchParam.cityId = filterCondition.cityId;
                    showLoading();
                    recycler_view.refresh();
                }
            });
        }
        // This check keeps a second tap from calling show() on a dialog that is already open.
        if (!filtrateDialog.isShowing()) {
            filtrateDialog.show();
        }

    }

}
