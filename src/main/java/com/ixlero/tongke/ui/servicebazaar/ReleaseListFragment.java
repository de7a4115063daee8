/*
 * Lists offline trade cases for the current city in a fragment that loads lazily, with a default
 * sort, a sort by amount and a filter dialog. A single CaseListParam holds every query setting.
 * The sort and filter handlers change it and call recycler_view.refresh, and the refresh and
 * load-more listeners set in onViewReady both send it through requestList. Results go into one
 * adapter created in lazyLoad. An empty result shows refresh_view2, and clicking it runs the
 * refresh again.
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
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.CaseListParam;
import com.ixlero.tongke.model.response.CaseListResult;
import com.ixlero.tongke.ui.adapter.ReleaseListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.ReleaseFiltrateConditionDialog;
import com.ixlero.tongke.ui.dialog.SingleSelectPopupWindow;
import com.ixlero.tongke.ui.servicedetail.TradeCaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ReleaseListFragment extends LoadingFragment {

    /**
     * Created in lazyLoad rather than at construction, so it is null until the first lazy load has
     * run.
     */
    ReleaseListAdapter adapter;

    @BindView(R.id.tv_comprehensive_sort)
    TextView tv_comprehensive_sort;

    @BindView(R.id.tv_release_price_sort)
    TextView tv_release_price_sort;

    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;

    /**
     * Empty-state view: it is shown when a response brings no rows, and a click on it refreshes
     * the list again.
     */
    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;

    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;

    @BindView(R.id.iv_release_price_arror)
    ImageView iv_release_price_arror;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_list;
    }

    @Override
    protected void onViewReady() {
        recycler_view.setRefreshLoading(false);
        // Pull-to-refresh and load-more both call requestList; the page object supplies the index
        // and size.
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean page) {
                requestList(page);
            }

            @Override
            public void onLoadMore(CommonPageBean page) {
                requestList(page);
            }
        });
        refresh_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_view.refresh();
            }
        });
    }

    /**
     * Passed to the filter dialog as its category name when the dialog is first built.
     */
    private String categoryName;
    /**
     * One query object reused for every request, so sort, filter and city choices carry over
     * across refreshes and pages until changed.
     */
    private CaseListParam param = new CaseListParam();

    @Override
    protected void lazyLoad() {
        // Each row opens the trade case detail screen for the tapped item's id.
        adapter = new ReleaseListAdapter(getActivity(), new ArrayList<CaseListResult.CaseItem>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CaseListResult.CaseItem>() {
            @Override
            public void onItemClick(View itemView, CaseListResult.CaseItem item) {
                TradeCaseActivity.start((DefaultActivity) getActivity(), item.id);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a 10dp top offset per row, with the other arguments taken from the list's header
        // count plus one and its bottom plus footer counts.
        RecyclerDividerDecoration decoration = new RecyclerDividerDecoration(getActivity(),
                new Rect(0, DensityUtils.dpToPx(getContext(), 10.0F), 0, 0), recycler_view.getHeaderViewCount() + 1,
                recycler_view.getBottomCount() + recycler_view.getFootViewCount());
        recycler_view.addItemDecoration(decoration);
        recycler_view.setAdapter(adapter);
        showDefaultLoading();
        // The city is set before the first refresh so the first page is already limited to the
        // configured city; a filter choice later overwrites it.
        param.cityId = AppConfigManager.getInstance().getCityId();
        recycler_view.refresh();
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    private void requestList(CommonPageBean page) {
        // Copies the paging values into the shared param just before posting; the same object
        // already carries the current sort and filters.
        param.pageNo = page.page_index;
        param.pageSize = page.page_size;
        // The callback is an inner RefreshPageCallback of recycler_view; its base onFinish still
        // runs because the override below calls super.
        new ApiClient(this).postJson("http://www.market.example/serverlib/searchOflineTranslist", param, 1, recycler_view.new RefreshPageCallback<BaseResponse<CaseListResult>>() {
            @Override
            public void onSuccess(BaseResponse<CaseListResult> response, int page_num) {
                if (response.data != null) {
                    // The image root path is taken from each response and used by the adapter to
                    // build row image addresses.
                    adapter.imgRootPath = response.data.imgRootPath;
                }
                // Page 1 clears the list first. For example, a refresh that returns nowPage 1
                // replaces the old rows, while nowPage 3 adds to them.
                if (response.data != null && response.data.pagination.nowPage == 1) {
                    adapter.getItems().clear();
                }
                // A null payload, a null list and an empty list are treated alike: the retry view
                // is shown and no rows are added.
                if (response.data == null || response.data.serverCaseOFlineList == null || response.data.serverCaseOFlineList.size() == 0) {
                    refresh_view2.setVisibility(View.VISIBLE);
                } else {
                    refresh_view2.setVisibility(View.GONE);
                    adapter.getItems().addAll(response.data.serverCaseOFlineList);
                }
                // Notifies even when nothing was added, so a cleared page 1 is redrawn as empty.
                adapter.notifyDataChanged();
            }

            @Override
            public void onFinish(int page_num) {
                super.onFinish(page_num);
                // Hides the dialog from showDefaultLoading after the base finish handling.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Chooses which category field seeds the filter dialog: 1 uses categoryId, 2 uses
     * subcategoryId, and any other value passes neither.
     */
    private int filterType;
    /**
     * Built once and then reused, so choices made in it stay between openings.
     */
    private ReleaseFiltrateConditionDialog filtrateDialog;

    @OnClick({R.id.tv_comprehensive_sort, R.id.tv_release_price_sort, R.id.ll_filtrate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comprehensive_sort:
                sortByDefault("default");
                break;
            case R.id.tv_release_price_sort:
                showPriceSortPopup();
                break;
            case R.id.ll_filtrate:
                showFiltrateDialog();
                break;
        }
    }

    /**
     * Highlights the default tab and restores the price tab's colour, arrow and label. It then
     * stores the sort type and refreshes the list under a loading indicator.
     */
    private void sortByDefault(String sortType) {
        tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
        tv_release_price_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        iv_release_price_arror.setImageResource(R.mipmap.sort_arrow);
        tv_release_price_sort.setText("项目金额");
        param.sortType = sortType;
        showDefaultLoading();
        recycler_view.refresh();
    }

    private SingleSelectPopupWindow priceSortPopup;

    /**
     * Highlights the price tab and shows the up arrow. The tab label has already been set by the
     * popup callback before this runs.
     */
    private void sortByPrice(String sortType) {
        tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        iv_release_price_arror.setImageResource(R.mipmap.sort_arrow_up);
        tv_release_price_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
        param.sortType = sortType;
        showDefaultLoading();
        recycler_view.refresh();
    }

    private void showPriceSortPopup() {
        // The popup and its option array are built only once; later taps reuse them.
        if (priceSortPopup == null) {
            final String[] options = new String[]{"金额由高到低", "金额由低到高"};
            priceSortPopup = new SingleSelectPopupWindow(getActivity(), Arrays.asList(options));
            // The first option is preselected only if no sort had been chosen when the popup was
            // built.
            if (TextUtils.isEmpty(param.sortType)) {
                priceSortPopup.setSelectedValue(options[0]);
            }
            priceSortPopup.setListener(new ItemCallback<String>() {
                @Override
                public void onItem(String selected) {
                    tv_release_price_sort.setText(selected);
                    // Matches by option text: the first option maps to "price-desc" and the second
                    // to "price-asc". Any other value changes only the label.
                    if (options[0].equals(selected)) {
                        sortByPrice("price-desc");
                    } else if (options[1].equals(selected)) {
                        sortByPrice("price-asc");
                    }
                }
            });
        }
        // Set on every opening; dismissing collapses the arrow that expandArrow below expands.
        priceSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                priceSortPopup.collapseArrow(iv_release_price_arror);
            }
        });
        priceSortPopup.showAsDropDown(tv_release_price_sort);
        priceSortPopup.expandArrow(iv_release_price_arror);
    }

    private void showFiltrateDialog() {
        if (filtrateDialog == null) {
            filtrateDialog = new ReleaseFiltrateConditionDialog(getActivity());
            if (filterType == 1) {
                filtrateDialog.setCategory(param.categoryId, filterType);
            } else if (filterType == 2) {
                filtrateDialog.setCategory(param.subcategoryId, filterType);
            }
            filtrateDialog.setCategoryName(categoryName);
            filtrateDialog.setListener(new ItemCallback<ReleaseFiltrateConditionDialog.FilterConditions>() {
                @Override
                public void onItem(ReleaseFiltrateConditionDialog.FilterConditions conditions) {
                    showDefaultLoading();
                    // Grade 1 stores the id as the top-level category; any other grade stores it
                    // as a subcategory. The other field is set to null, so only one category goes
                    // with the request. For example, grade 2 with id X sets subcategoryId to X and
                    // clears categoryId.
                    if (conditions.grade == 1) {
                        param.categoryId = conditions.categoryId;
                        param.subcategoryId = null;
                    } else {
                        param.subcategoryId = conditions.categoryId;
                        param.categoryId = null;
                    }
                    // Every filter field overwrites the param, including city, which replaces the
                    // city set in lazyLoad.
                    param.cityId = conditions.cityId;
                    param.isResults = conditions.display;
                    param.maxPrice = conditions.maxPrice;
                    param.dataType = conditions.authStatus;
                    param.minPrice = conditions.minPrice;
                    recycler_view.refresh();
                }
            });
        }
        // Keeps the dialog from being shown a second time while it is already up.
        if (!filtrateDialog.isShowing()) {
            filtrateDialog.show();
        }
    }
}
