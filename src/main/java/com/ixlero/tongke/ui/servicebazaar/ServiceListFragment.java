/*
 * Shows a service list with sort controls inside a lazily loaded fragment. lazyLoad() builds the
 * adapter, layout and divider, stores the configured city in the shared search parameters and
 * starts a refresh. The list's refresh and load-more callbacks then copy the requested page number
 * and size into those same parameters. The comprehensive-sort label opens a single-choice popup
 * whose pick highlights that label, while the release-count label highlights itself instead;
 * either choice shows the loading view and refreshes the list. Views come from Butter Knife
 * bindings and are null after unbinding.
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
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.SearchServerCntListParam;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.SingleSelectPopupWindow;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Desc: 服务列表
 */
public class ServiceListFragment extends LoadingFragment {

    /**
     * Shared state: the city is set once in lazyLoad(), paging is overwritten on every refresh or
     * load-more, and attrId is read when the sort popup is first built.
     */
    private SearchServerCntListParam searchParam = new SearchServerCntListParam();
    private ServiceListAdapter adapter;
    /**
     * Built on the first tap of the sort row and reused afterwards, so it keeps its selection
     * between openings.
     */
    private SingleSelectPopupWindow sortPopup;

    @BindView(R.id.tv_comprehensive_sort)
    TextView tv_comprehensive_sort;
    @BindView(R.id.tv_release_counter_sort)
    TextView tv_release_counter_sort;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;
    @BindView(R.id.iv_comprehensive_arror)
    ImageView iv_comprehensive_arror;

    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;

    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;


    /**
     * 获取fragment布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void onViewReady() {
        // Both callbacks only record the page being asked for; refresh and load-more differ only
        // in the page they pass.
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean pageBean) {
                updatePaging(pageBean);
            }

            @Override
            public void onLoadMore(CommonPageBean pageBean) {
                updatePaging(pageBean);
            }
        });
        // Tapping this view starts a list refresh.
        refresh_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_view.refresh();
            }
        });
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    // 适配器 指定容器
    @Override
    protected void lazyLoad() {
        adapter = new ServiceListAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View view, ServerCnt serverCnt) {
                // The cast requires the host activity to be a DefaultActivity; any other host
                // throws ClassCastException on the first tap.
                ServiceDetailActivity.launch((DefaultActivity)getActivity(), serverCnt.id);
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 分隔线
        RecyclerDividerDecoration divider= new RecyclerDividerDecoration(getActivity(), new Rect(0, DensityUtils.dpToPx(getContext(),10.0F), 0, 0), recycler_view.getHeaderViewCount() + 1, recycler_view.getBottomCount()+recycler_view.getFootViewCount());
        // The divider gets a 10 dp top gap in pixels and counts taken from the list's header,
        // bottom and footer views at this moment.
        recycler_view.addItemDecoration(divider);
        recycler_view.setAdapter(adapter);


        // Pull-style loading is switched off before the first refresh, and the fragment's own
        // loading view is shown instead.
        recycler_view.setRefreshLoading(false);
        showDefaultLoading();

        // The city is read only here, so it stays fixed for this fragment's later refreshes.
        searchParam.cityId = AppConfigManager.getInstance().getCityId();
        recycler_view.refresh();
    }

    private void updatePaging(CommonPageBean pageBean) {
        // Copies the page as given, e.g. page_index 3 with page_size 20 sets pageNo 3 and pageSize
        // 20.
        searchParam.pageNo = pageBean.page_index;
        searchParam.pageSize = pageBean.page_size;
    }

    @OnClick({R.id.ll_comprehensive_sort, R.id.tv_release_counter_sort, R.id.ll_filtrate})
    public void onClick(View view) {
        // One handler serves all three bound ids, telling them apart by view id; any other id
        // falls through silently.
        switch (view.getId()) {
            case R.id.ll_comprehensive_sort:
                showSortPopup();
                break;
            case R.id.tv_release_counter_sort:
                selectReleaseCounterSort();
                break;
            case R.id.ll_filtrate:
                showFiltrate();
                break;
            default:
                break;
        }

    }

    private void applySort(String sort) {
        // The up arrow and highlight color mark comprehensive sort as active and dim the
        // release-count label, the reverse of selectReleaseCounterSort().
        iv_comprehensive_arror.setImageResource(R.mipmap.sort_arrow_up);
        this.tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
        this.tv_release_counter_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        showDefaultLoading();
        // 刷新RecyclerView
        recycler_view.refresh();
    }

    private void showSortPopup() {
        if (sortPopup == null) {
            // Option order matters: indexes 0 to 3 are matched against the picked value in the
            // callback below.
            final String sortOptions[] = {"", "", "", ""};

            sortPopup = new SingleSelectPopupWindow(getActivity(), Arrays.asList(sortOptions));
            // 初始化综合排序的状态
            if (TextUtils.isEmpty(searchParam.attrId)) {
                // 未设置 attrId 时默认选中第一项
                sortPopup.setSelectedValue(sortOptions[0]);
            }

            // 设置 执行排序动作的回调
            sortPopup.setListener(new ItemCallback<String>() {
                @Override
                public void onItem(String value) {
                    // The label shows the picked text before matching, so a value equal to no
                    // option changes only the label.
                    tv_comprehensive_sort.setText(value);
                    if (sortOptions[0].equals(value)) {
                        applySort("default");
                    } else if (sortOptions[1].equals(value)) {
                        applySort("score");
                    } else if (sortOptions[2].equals(value)) {
                        applySort("price-desc");
                    } else if (sortOptions[3].equals(value)) {
                        applySort("price-asc");
                    }

                }
            });
        }

        // PopupWindow 关闭时收起小箭头
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopup.collapseArrow(iv_comprehensive_arror);
            }
        });
        // The popup opens under the label and the arrow is turned up; the dismiss listener, set
        // again on every call, turns it back down.
        sortPopup.showAsDropDown(tv_comprehensive_sort);

        // 小箭头展开
        sortPopup.expandArrow(iv_comprehensive_arror);
    }

    private void selectReleaseCounterSort() {
        // Highlights the release-count label, dims comprehensive sort and resets its arrow to the
        // neutral icon before refreshing.
        this.tv_comprehensive_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.product_detail_common));
        this.tv_release_counter_sort.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
        iv_comprehensive_arror.setImageResource(R.mipmap.sort_arrow);
        showDefaultLoading();
        // 刷新RecyclerView
        recycler_view.refresh();
    }

    private void showFiltrate() {
    }


}
