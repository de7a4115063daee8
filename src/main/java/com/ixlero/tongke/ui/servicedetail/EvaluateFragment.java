/*
 * Shows the rating summary and a paged comment list for one service, whose id is given through
 * setServiceId and becomes part of the comment URL. It must be set before the first refresh.
 * lazyLoad builds the adapter, divider and layout manager, then calls refresh(). Refresh and
 * load-more both run loadComments, which posts the page number and size. On success it fills
 * either the empty state or the average score plus three category rows, then replaces or appends
 * list items by page number. A scroll listener passes touch handling to the list once the outer
 * scroll view is near its bottom.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.SpanUtils;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ScrollCallback;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.CommenResult;
import com.ixlero.tongke.ui.adapter.CommentAdapter;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.component.AutoRefreshRecyclerView;
import com.ixlero.tongke.ui.component.AvgScoreView;
import com.ixlero.tongke.ui.component.BottomTipView;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.component.HomeLinearLayoutManager;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.component.StarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价
 */
public class EvaluateFragment extends LoadingFragment {

    @BindView(R.id.tv_user_comment)
    TextView tv_user_comment;
    @BindView(R.id.scrollView)
    CustScrollView scrollView;
    @BindView(R.id.avg_sv)
    AvgScoreView avg_sv;
    //    三星
    @BindView(R.id.sv_finish)
    StarView sv_finish;
    @BindView(R.id.tv_finish_compare)
    TextView tv_finish_compare;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.iv_quality_finish_compare)
    ImageView iv_quality_finish_compare;

    @BindView(R.id.sv_speed_score)
    StarView sv_speed_score;
    @BindView(R.id.tv_speed_compare)
    TextView tv_speed_compare;
    @BindView(R.id.tv_speed_ratio)
    TextView tv_speed_ratio;
    @BindView(R.id.iv_speed_icon)
    ImageView iv_speed_icon;

    @BindView(R.id.sv_atitude)
    StarView sv_atitude;
    @BindView(R.id.tv_atitude_compare)
    TextView tv_atitude_compare;
    @BindView(R.id.tv_atitude_ratio)
    TextView tv_atitude_ratio;

    @BindView(R.id.ll_bottom)
    BottomTipView ll_bottom;
    @BindView(R.id.tv_atitude_icon)
    ImageView tv_atitude_icon;
    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;
    @BindView(R.id.ll_comprehensive)
    View ll_comprehensive;

    @BindView(R.id.recycler_view)
    AutoRefreshRecyclerView recycler_view;
    @BindView(R.id.tv_next_page_tip)
    TextView tv_next_page_tip;
    @BindView(R.id.tv_previous_page_tip)
    TextView tv_previous_page_tip;
    /**
     * Null until setServiceId is called; read on every loadComments call to build the request URL.
     */
    private String serviceId;

    public EvaluateFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }


    /**
     * Only configures views and registers listeners; no data is requested here, since the first
     * load starts from lazyLoad.
     */
    @Override
    protected void onViewReady() {
        ll_bottom.setBottomheight(DensityUtils.dp2px(getContext(), 37f));
        scrollView.setInterceteBottom(false);
        scrollView.setReceiveChidIntercepeRequest(true);
        refresh_view2.setText("暂时没有评价信息");

        // the list takes touch events once the scroll view is near its bottom
        scrollView.setOnScrollChangeListener(new ScrollCallback() {
            @Override
            public void onScroll(View v, int l, int t, int oldl, int oldt) {
                // With content 2000 px tall and a viewport of 800 px, the threshold is 2000 - 800
                // - 10 = 1190, so t = 1195 lets the list intercept while t = 1100 does not; the 10
                // px gives slack before the exact bottom.
                if (t > scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getHeight() - 10) {
                    recycler_view.setInterceptTouchEvent(true);
                } else {
                    recycler_view.setInterceptTouchEvent(false);
                }
            }
        });
        // Refresh and load-more share one request path; only the pageBean supplied by the list
        // differs.
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean pageBean) {
                loadComments(pageBean);
            }

            @Override
            public void onLoadMore(CommonPageBean pageBean) {
                loadComments(pageBean);
            }
        });
    }

    /**
     * Sends page_index and page_size as string form fields "pageNum" and "pageSize"; the response
     * drives both the header summary and the list contents.
     */
    private void loadComments(CommonPageBean pageBean) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageBean.page_index + "");
        params.put("pageSize", pageBean.page_size + "");
        // Request id -1 is passed through to the callbacks unchanged; the callback is an inner
        // RefreshPageCallback of recycler_view.
        new ApiClient(this).postJson(UrlBuilder.serverDetailUrl("comment", serviceId), params, -1,
                recycler_view.new RefreshPageCallback<BaseResponse<CommenResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<CommenResult> response, int requsetId) {
                        // Runs on every successful response, before the header sections and list
                        // change their height.
                        scrollView.resetScrollRange();
                        CommenResult data = response.data;
                        CommenResult.EvaluationBean evaluation = data.evaluation;
                        // Zero evaluations show the empty view and hide the list and summary; the
                        // adapter items and ll_bottom are left as they were in this branch.
                        if (evaluation.evaluationCount == 0) {
                            tv_user_comment.setText("用户评价");
                            refresh_view2.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            ll_comprehensive.setVisibility(View.GONE);
                        } else {
                            // For a count of 12 the text is "用户评价 (12)"; the span runs from the
                            // index of "(" to the end, so only "(12)" is drawn at 14sp.
                            String userTip = "用户评价 (" + evaluation.evaluationCount + ")";
                            tv_user_comment.setText(SpanUtils.setPartialSize(userTip, userTip.indexOf("("), userTip.length(), DensityUtils.sp2px(getActivity(), 14f)));

                            refresh_view2.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            ll_comprehensive.setVisibility(View.VISIBLE);

                            // The total is set before the average so the view has its 5-point
                            // scale when the average arrives.
                            avg_sv.setTotalScore(5f);
                            avg_sv.setAvgScore(evaluation.avgScore);

                            CommenResult.ScoreBean score = data.score;
                            // The star view gets the score divided by 5, so a quality score of 4.0
                            // becomes 0.8.
                            sv_finish.setAvgScore(score.qualityScore / 5f);
                            // A rate of exactly 0 shows the equal-to-peers text and hides the
                            // percentage and arrow with INVISIBLE, so the row keeps its layout
                            // space.
                            if (score.qualityRate == 0f) {
                                tv_finish_compare.setText("于同行平均水平持平");
                                tv_quality.setVisibility(View.INVISIBLE);
                                iv_quality_finish_compare.setVisibility(View.INVISIBLE);
                            } else {
                                tv_quality.setVisibility(View.VISIBLE);
                                iv_quality_finish_compare.setVisibility(View.VISIBLE);
                                // The magnitude is printed with one decimal in the default locale,
                                // e.g. -12.34 becomes "12.3%"; the sign is conveyed only by
                                // colour, text and the up or down icon.
                                tv_quality.setText(String.format("%.1f", Math.abs(score.qualityRate)) + "%");
                                if (score.qualityRate > 0) {
                                    tv_quality.setTextColor(DensityUtils.getColor(getContext(), R.color.color_ff3939));
                                    tv_finish_compare.setText("比同行平均水平高");
                                    iv_quality_finish_compare.setImageResource(R.mipmap.upicon);
                                } else {
                                    tv_quality.setTextColor(DensityUtils.getColor(getContext(), R.color.color_999999));
                                    tv_finish_compare.setText("比同行平均水平低");
                                    iv_quality_finish_compare.setImageResource(R.mipmap.downicon);
                                }
                            }

                            //速度
                            sv_speed_score.setAvgScore(score.velocityScore / 5f);
                            // Speed follows the same rules as quality: zero hides the ratio and
                            // icon, positive uses the red colour and up icon, negative the grey
                            // colour and down icon.
                            if (score.velocityRate == 0f) {
                                tv_speed_compare.setText("于同行平均水平持平");
                                tv_speed_ratio.setVisibility(View.INVISIBLE);
                                iv_speed_icon.setVisibility(View.INVISIBLE);
                            } else {
                                tv_speed_ratio.setVisibility(View.VISIBLE);
                                iv_speed_icon.setVisibility(View.VISIBLE);
                                tv_speed_ratio.setText(String.format("%.1f", Math.abs(score.velocityRate)) + "%");
                                if (score.velocityRate > 0) {
                                    tv_speed_ratio.setTextColor(DensityUtils.getColor(getContext(), R.color.color_ff3939));
                                    tv_speed_compare.setText("比同行平均水平高");
                                    iv_speed_icon.setImageResource(R.mipmap.upicon);
                                } else {
                                    tv_speed_ratio.setTextColor(DensityUtils.getColor(getContext(), R.color.color_999999));
                                    tv_speed_compare.setText("比同行平均水平低");
                                    iv_speed_icon.setImageResource(R.mipmap.downicon);
                                }
                            }


                            //态度
                            sv_atitude.setAvgScore(score.attitudeScore / 5f);
                            // Attitude uses the same zero, positive and negative handling as the
                            // quality and speed rows.
                            if (score.attitudeRate == 0f) {
                                tv_atitude_compare.setText("于同行平均水平持平");
                                tv_atitude_ratio.setVisibility(View.INVISIBLE);
                                tv_atitude_icon.setVisibility(View.INVISIBLE);
                            } else {
                                tv_atitude_ratio.setVisibility(View.VISIBLE);
                                tv_atitude_icon.setVisibility(View.VISIBLE);
                                tv_atitude_ratio.setText(String.format("%.1f", Math.abs(score.attitudeRate)) + "%");
                                if (score.attitudeRate > 0) {
                                    tv_atitude_ratio.setTextColor(DensityUtils.getColor(getContext(), R.color.color_ff3939));
                                    tv_atitude_compare.setText("比同行平均水平高");
                                    tv_atitude_icon.setImageResource(R.mipmap.upicon);
                                } else {
                                    tv_atitude_ratio.setTextColor(DensityUtils.getColor(getContext(), R.color.color_999999));
                                    tv_atitude_compare.setText("比同行平均水平低");
                                    tv_atitude_icon.setImageResource(R.mipmap.downicon);
                                }
                            }
                            // The image root is set on the adapter before items are added, so rows
                            // bound after notifyDataChanged use the new base URL.
                            adapter.imageBaseUrl = data.imgRootPath;
                            // Page 1 clears the old items so a refresh replaces the list; any
                            // later page is appended to what is already there.
                            if (data.pagination.nowPage == 1) {
                                adapter.getItems().clear();
                            }
                            // A null comment block or list adds nothing, but the pagination check
                            // below still runs.
                            if (data.comment != null && data.comment.list != null) {
                                adapter.getItems().addAll(data.comment.list);
                            }
                            // The bottom tip shows only when more than 7 items are loaded and the
                            // last page is reached: 10 items with nowPage 2 of 2 shows it, while
                            // nowPage 1 of 2 hides it.
                            ll_bottom.setVisibility(adapter.getDataCount() > 7 && data.pagination.nowPage >= data.pagination.totalPage ? View.VISIBLE : View.GONE);
                            // Called once after clearing and appending, so the list redraws a
                            // single time per response.
                            adapter.notifyDataChanged();
                        }
                    }

                    // Runs after success or failure; super.onFinish comes first, then the loading
                    // dialog shown in lazyLoad is hidden.
                    @Override
                    public void onFinish(int requsetId) {
                        super.onFinish(requsetId);
                        hideLoadingDialog();
                    }

                });
    }

    /**
     * Created in lazyLoad before the first refresh; loadComments dereferences it on success, so it
     * must exist before any request completes.
     */
    private CommentAdapter adapter;

    /**
     * Returning true selects the lazyLoad path below for the first data load.
     */
    @Override
    protected boolean isLazy() {
        return true;
    }

    /**
     * Sets up the adapter, divider and layout manager before setAdapter and refresh(), so the
     * first response lands in a ready list.
     */
    @Override
    protected void lazyLoad() {
        showDefaultLoading();
        recycler_view.setRefreshLoading(false);
        adapter = new CommentAdapter(getActivity(), new ArrayList<>());
        // The divider config is told how many leading header views and trailing views (bottom plus
        // foot) surround the data rows.
        int headCount = recycler_view.getHeaderViewCount();
        int footCount = recycler_view.getBottomCount() + recycler_view.getFootViewCount();
        SpacingDecoration.SpacingConfig spacingConfig = new SpacingDecoration.SpacingConfig(headCount, footCount);
        // A 0.3 dp divider line, inset on the left by the common margin dimension and flush on the
        // other sides.
        spacingConfig.setDivider(DensityUtils.getColor(getContext(), R.color.color_e8eeee), DensityUtils.dp2px(getContext(), 0.3f));
        spacingConfig.setFlags(272);
        spacingConfig.setDividerMargin(new Rect((int) getResources().getDimension(R.dimen.dimen_common_margin), 0, 0, 0));
        recycler_view.addItemDecoration(new SpacingDecoration(getContext(), 0, spacingConfig));
        recycler_view.setLayoutManager(new HomeLinearLayoutManager(getActivity(), HomeLinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Starts the first page load, which reaches loadComments through onRefresh.
        recycler_view.refresh();
    }

    /**
     * Has an empty body; selecting a page here changes nothing.
     */
    public void onPageSelected(int what) {

    }

    /**
     * Stores the id for later requests only; it does not trigger a reload.
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
