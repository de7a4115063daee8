/*
 * Searches the service catalogue by keyword, category and city, and shows the paged results with a
 * total count. All search settings live in one SearchServerCntListParam. handleIntent, reached
 * from initViews and onNewIntent, feeds intent extras into updateSearch, and the filter dialog's
 * listener changes the attribute and city; each of these then calls recycler_view.refresh. The
 * listeners registered in initData send the param through requestServices, whose callback fills
 * the adapter, or shows refresh_view2 when nothing comes back.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.SearchServerCntListParam;
import com.ixlero.tongke.model.response.SearchServerCntListResult;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.FiltrateConditionDialog;
import com.ixlero.tongke.ui.search.SearchActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.ArrayList;

public class ServiceBazaarActivity extends DefaultActivity {
    /**
     * Shared by every request; keyword, attribute, city and paging all build up here.
     */
    SearchServerCntListParam searchParam = new SearchServerCntListParam();

    ServiceListAdapter adapter;

    @BindView(R.id.tv_search_tip)
    TextView tv_search_tip;

    @BindView(R.id.tv_service_name)
    TextView tv_service_name;

    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;

    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Refresh and load-more both call requestServices with the page object supplied by the
        // list.
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean page) {
                requestServices(page);
            }

            @Override
            public void onLoadMore(CommonPageBean page) {
                requestServices(page);
            }
        });
        // The empty-state view runs the refresh again when clicked.
        refresh_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_view.refresh();
            }
        });
    }

    private void requestServices(CommonPageBean page) {
        // Copies the paging values into the shared param just before posting.
        searchParam.pageNo = page.page_index;
        searchParam.pageSize = page.page_size;
        new ApiClient(this).postJson("http://www.market.example/serverlib/searchServices", searchParam, 1, recycler_view.new RefreshPageCallback<BaseResponse<SearchServerCntListResult>>() {
            @Override
            public void onSuccess(BaseResponse<SearchServerCntListResult> response, int page_num) {
                if (response.data != null) {
                    // Shows the pagination total, not the rows loaded so far. For example, a first
                    // page of 10 rows with totalRecord 57 still reads 57.
                    tv_search_tip.setText("您共搜索到" + response.data.pagination.totalRecord + "条结果");
                    adapter.imageBaseUrl = response.data.imgRootPath;
                    // Clearing happens only when data is present: page 1 replaces the rows, later
                    // pages add to them.
                    if (response.data.pagination.nowPage == 1) {
                        adapter.getItems().clear();
                    }
                }
                // A null payload, a null list and an empty list all show the retry view and add
                // nothing.
                if (response.data == null || response.data.serveContentList == null || response.data.serveContentList.size() == 0) {
                    refresh_view2.setVisibility(View.VISIBLE);
                } else {
                    refresh_view2.setVisibility(View.GONE);
                    adapter.getItems().addAll(response.data.serveContentList);
                }
                adapter.notifyDataChanged();
            }

            @Override
            public void onFinish(int page_num) {
                super.onFinish(page_num);
                // Dismisses the loading shown by updateSearch or the filter listener, after the
                // base finish handling.
                dismissLoading();
            }
        });
    }

    /**
     * Reads the keyword, category id, name and grade extras. A missing grade defaults to 0, and a
     * missing keyword leaves the label empty.
     */
    private void handleIntent(Intent intent) {
        String keyword = intent.getStringExtra("extra_search_content");
        tv_service_name.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        String categoryId = intent.getStringExtra("extra_search_category");
        String categoryName = intent.getStringExtra("EXTRA_CATEGORY_NAME");
        int categoryGrade = intent.getIntExtra("extra_search_category_grade", 0);
        updateSearch(keyword, categoryId, categoryGrade, categoryName);
    }

    private String categoryName;
    private int categoryGrade;
    private FiltrateConditionDialog filterDialog;
    /**
     * A single listener instance shared by every dialog built in showFilterDialog and
     * updateSearch, so a rebuilt dialog still writes into searchParam.
     */
    private final ItemCallback<FiltrateConditionDialog.FilterParams> filterResultListener = new ItemCallback<FiltrateConditionDialog.FilterParams>() {
        @Override
        public void onItem(FiltrateConditionDialog.FilterParams params) {
            // Only the attribute and city come from the dialog; the keyword stays as updateSearch
            // set it.
            searchParam.attrId = params.categoryId;
            searchParam.cityId = params.cityId;
            showLoadingDefault();
            recycler_view.refresh();
        }
    };

    /**
     * Built on first use from the current attribute, grade and name; later openings reuse it
     * unless updateSearch has rebuilt it.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new FiltrateConditionDialog(getActivity());
            filterDialog.setCategory(searchParam.attrId, categoryGrade);
            filterDialog.setCategoryName(categoryName);
            filterDialog.setOnResultListener(filterResultListener);
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_bazaar;
    }

    @Override
    public void initViews() {
        adapter = new ServiceListAdapter(getActivity(), new ArrayList<ServerCnt>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View itemView, ServerCnt item) {
                // Tapping a row opens the detail screen for that service's id.
                ServiceDetailActivity.launch((DefaultActivity) getActivity(), item.id);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The spacing config is built from the list's header count and its bottom plus footer
        // counts.
        SpacingDecoration.SpacingConfig spacingConfig = new SpacingDecoration.SpacingConfig(recycler_view.getHeaderViewCount(), recycler_view.getBottomCount() + recycler_view.getFootViewCount());
        spacingConfig.setStyle(DensityUtils.getColor(getActivity(), R.color.color_e8eeee), DensityUtils.dpToPx(getActivity(), 0.3f));
        spacingConfig.setSize(272);
        // Only a left margin, taken from the common margin dimension; the other sides are zero.
        spacingConfig.setMargin(new Rect((int) getResources().getDimension(R.dimen.dimen_common_margin), 0, 0, 0));
        recycler_view.addItemDecoration(new SpacingDecoration(getActivity(), 0, spacingConfig));
        recycler_view.setAdapter(adapter);
        recycler_view.setRefreshLoading(false);
        // The city is set before handleIntent so the first search request already carries it.
        searchParam.cityId = AppConfigManager.getInstance().getCityId();
        // Both lookups are started with a null argument, and nothing here waits on their results.
        AppConfigManager.getInstance().fetchServerAttrList(null);
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        AppConfigManager.getInstance().getCityList(null);
    }

    @OnClick({R.id.fl_back, R.id.tv_service_name, R.id.tv_filter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finishCurrentActivity();
                break;
            case R.id.tv_service_name:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen is opened with the isShow extra set to "4".
                intent.putExtra("isShow", "4");
                this.startActivity(intent);
                break;
            case R.id.tv_filter:
                showFilterDialog();
                break;
        }
    }

    /**
     * Replaces the keyword and attribute, stores the grade and name for the filter dialog, and
     * reloads. cityId is left as it was, so a city picked earlier stays in effect.
     */
    public void updateSearch(String keyword, String categoryId, int categoryGrade, String categoryName) {
        searchParam.keyword = keyword;
        searchParam.attrId = categoryId;
        this.categoryGrade = categoryGrade;
        this.categoryName = categoryName;
        showLoadingDefault();
        recycler_view.refresh();
        // Rebuild an already created filter dialog so it reflects the new category
        if (filterDialog != null) {
            filterDialog = new FiltrateConditionDialog(getActivity());
            filterDialog.setCategory(searchParam.attrId, this.categoryGrade);
            filterDialog.setCategoryName(this.categoryName);
            filterDialog.setOnResultListener(filterResultListener);
            filterDialog.initDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this existing instance replaces the current search settings
        // through handleIntent.
        if (intent != null) {
            handleIntent(intent);
        }
    }
}
