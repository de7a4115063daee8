/*
 * Shows a paged vertical list of recommended services for the current city, loaded when the
 * fragment first becomes visible. The base class calls onLoadData on refresh and onLoadMoreData
 * after advancing the page, and both go to requestList. requestList's PageLoadCallback first
 * updates the has-more state from the pagination, then fills the adapter. Tapping an item opens
 * its detail screen and records a tracking event. The ToggleListener methods let the host reload
 * the list or switch touch interception.
 */
package com.ixlero.tongke.ui.recommand;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.GridSpacingDecoration;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.SelectRecmdDataListResult;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.HomeLinearLayoutManager;
import com.ixlero.tongke.ui.home.ToggleListener;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendFragment extends SimpleLoadListFragment implements ToggleListener {
    ServiceListAdapter adapter;

    @Override
    public void onToggleOff() {
        super.refreshData();
    }

    @Override
    public void onToggle(boolean canToggle) {
        setTouchIntercept(canToggle);
    }

    @Override
    protected void onLoadData(CommonPageBean pageBean) {
        requestList(pageBean);
    }

    @Override
    protected void onLoadMoreData(CommonPageBean pageBean) {
        requestList(pageBean);
    }

    @Override
    protected void lazyLoad() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        setTouchIntercept(false);
        showDefaultLoading();
        super.refreshData();
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new HomeLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initItemDecoration() {
        // The counts are read while initItemDecoration runs. That happens before onViewReady adds
        // the footer tip, so the tip is not included in the trailing count of bottom plus foot
        // views.
        SpacingDecoration.SpacingConfig config = new SpacingDecoration.SpacingConfig(getHeaderCount(), getBottomCount() + getFootCount());
        // The divider colour and a 0.3 dp size converted to pixels for this screen.
        config.setColor(DensityUtils.getColor(getActivity(), R.color.color_e8eeee), DensityUtils.dip2px(getActivity(), 0.3f));
        config.setSpacing(16);
        // Only the left side gets an offset, equal to the common margin.
        config.setOffsets(new Rect((int) getResources().getDimension(R.dimen.dimen_common_margin), 0, 0, 0));
        super.addItemDecoration(new SpacingDecoration(getActivity(), 0, config));
        super.addItemDecoration(new GridSpacingDecoration(getActivity(), 10, 16));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter starts with an empty list, which requestList later fills through getItems.
        adapter = new ServiceListAdapter(getContext(), new ArrayList<ServerCnt>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View view, ServerCnt item) {
                // The host activity must be a DefaultActivity, or this cast throws.
                ServiceDetailActivity.launch((DefaultActivity) getActivity(), item.id);
                // Caret-separated event label that carries the service id and the value of
                // mRecyclerView.getChildAdapterPosition for the clicked view.
                AppConfigManager.getInstance().trackEvent("为您推荐模块", "/recommend",
                        "^9^服务点击^" + item.id + "^" + mRecyclerView.getChildAdapterPosition(view) + "^");
            }
        });
        return adapter;
    }

    private void requestList(CommonPageBean pageBean) {
        ApiClient client = new ApiClient(this);
        Map<String, Object> params = new HashMap<>();
        // Request body: source fixed to service, page number and size from the page bean, and the
        // city name from AppConfigManager.
        params.put("source", "service");
        params.put("pageNo", pageBean.page_index);
        // Copied into a final local for the callback, because load-more increments the shared page
        // bean's page_index and may do so before this reply arrives.
        final int pageNo = pageBean.page_index;
        params.put("pageSize", pageBean.page_size);
        params.put("cityName", AppConfigManager.getInstance().getCityName());
        client.postJson("https://www.service.example/mobile/selectRecmdDataList", params, 1, new PageLoadCallback<BaseResponse<SelectRecmdDataListResult>>() {
            @Override
            public void onSuccess(BaseResponse<SelectRecmdDataListResult> data, int returnType) {
                if (data.data != null){
                    // Each successful reply supplies the base URL the adapter uses for images.
                    adapter.imageBaseUrl = data.data.imagePath;

                    // Caps the list at three pages whatever totalPage says. This runs after the
                    // base totalPage check, so it wins. The requested page is used when pagination is absent.
                    int nowPage = data.data.pagination != null ? data.data.pagination.nowPage : pageNo;
                    // Example: with totalPage 5, page 3 sets has-more to true in the base check
                    // and this turns it off. Pages 1 to 3 are therefore the most that get shown.
                    if (nowPage >= 3){
                        setHasMore(false);
                    }
                    // Page 1 replaces the list and later pages append to it, so a refresh does not
                    // duplicate earlier rows.
                    if (nowPage == 1){
                        adapter.getItems().clear();
                    }
                    if (data.data.recmdList != null){
                        adapter.getItems().addAll(data.data.recmdList);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // When there is no data, the server message is shown. A first-page reply then
                    // empties the list so rows from an earlier load are not left on screen, while
                    // a later page keeps what was already loaded.
                    showToast(data.msg);
                    if (pageNo == 1){
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
