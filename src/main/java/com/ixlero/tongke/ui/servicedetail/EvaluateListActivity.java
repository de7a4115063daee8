/*
 * Shows the paged evaluations of one service under a summary header. checkPreconditions reads the
 * service id, initViews shows the loading state, and loadPage and onLoadMore both go through
 * requestEvaluations. That method's callback fills commentAdapter and rebinds the header.
 * initExtraViews inflates the header and binds its views into headerBinder, so that binding has to
 * happen before any response arrives. Whether a response replaces or extends the list depends on
 * the page number the response reports, not on which method asked for it.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.StringUtils;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.CommenListResult;
import com.ixlero.tongke.ui.adapter.CommentAdapter;
import com.ixlero.tongke.ui.base.SimpleListActivity;
import com.ixlero.tongke.ui.component.AvgScoreView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.component.StarView;

import java.util.ArrayList;

public class EvaluateListActivity extends SimpleListActivity{
    /**
     * Read from the "serverlib_id" intent extra in checkPreconditions and sent with every page
     * request.
     */
    private String serverId;
    /**
     * Holds the header's views, which ButterKnife fills in initExtraViews, and maps one
     * CommenListResult onto them.
     */
    public class EvaluateHeaderBind {
        @BindView(R.id.tv_user_comment) TextView tv_user_comment;
        @BindView(R.id.avg_sv) AvgScoreView avg_sv;
        @BindView(R.id.sv_finish) StarView sv_finish;
        @BindView(R.id.tv_finish_compare) TextView tv_finish_compare;
        @BindView(R.id.tv_quality) TextView tv_quality;
        @BindView(R.id.iv_quality_finish_compare) ImageView iv_quality_finish_compare;
        @BindView(R.id.sv_speed_score) StarView sv_speed_score;
        @BindView(R.id.tv_speed_compare) TextView tv_speed_compare;
        @BindView(R.id.tv_speed_ratio) TextView tv_speed_ratio;
        @BindView(R.id.iv_speed_icon) ImageView iv_speed_icon;
        @BindView(R.id.sv_atitude) StarView sv_atitude;
        @BindView(R.id.tv_atitude_compare) TextView tv_atitude_compare;
        @BindView(R.id.tv_atitude_ratio) TextView tv_atitude_ratio;
        @BindView(R.id.tv_atitude_icon) ImageView tv_atitude_icon;
        @BindView(R.id.ll_comprehensive) View ll_comprehensive;

        /**
         * Redraws the whole header from the latest result. With zero records only the plain title
         * stays and the score block is hidden. Otherwise quality, speed and attitude each follow
         * one pattern. A rate of 0 shows the on-par text and hides the percentage and arrow. A
         * positive rate is red with an up arrow and the higher-than-average text. A negative rate
         * is grey with a down arrow and the lower-than-average text.
         */
        public void bindData(CommenListResult data) {
            if (data.pagination.totalRecord==0) {
                tv_user_comment.setText("用户评价");
                ll_comprehensive.setVisibility(View.GONE);
            }else{
                // With 12 records the text is "用户评价 (12)"; the span runs from "(" to the end, so
                // "(12)" is drawn at 14sp converted to pixels.
                String comment = "用户评价 (" + data.pagination.totalRecord + ")";
                tv_user_comment.setText(StringUtils.sizeSpan(comment, comment.indexOf("("), comment.length(), DensityUtils.sp2px(getActivity(), 14)));
                ll_comprehensive.setVisibility(View.VISIBLE);
                avg_sv.setTotalScore(5);
                avg_sv.setAvgScore(data.avgScore);

                // Each StarView gets its sub-score divided by 5, while avg_sv above gets avgScore
                // unchanged against a total of 5.
                sv_finish.setAvgScore(data.qualityScore / 5);
                if (data.qualityRate == 0) {
                    tv_finish_compare.setText("于同行平均水平持平");
                    // INVISIBLE rather than GONE keeps the space of the percentage and arrow in
                    // the layout.
                    tv_quality.setVisibility(View.INVISIBLE);
                    iv_quality_finish_compare.setVisibility(View.INVISIBLE);
                } else {
                    tv_quality.setVisibility(View.VISIBLE);
                    iv_quality_finish_compare.setVisibility(View.VISIBLE);
                    // Only the magnitude is printed, to one decimal: a qualityRate of -12.34 shows
                    // "12.3%". The sign picks the colour, text and icon below.
                    String qualityRate =String.format("%.1f", Math.abs(data.qualityRate));
                    tv_quality.setText(qualityRate + "%");
                    if (data.qualityRate > 0) {
                        tv_quality.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                        tv_finish_compare.setText("比同行平均水平高");
                        iv_quality_finish_compare.setImageResource(R.mipmap.upicon);
                    } else {
                        tv_quality.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                        tv_finish_compare.setText("比同行平均水平低");
                        iv_quality_finish_compare.setImageResource(R.mipmap.downicon);
                    }
                }

                sv_speed_score.setAvgScore(data.velocityScore / 5);
                if (data.velocityRate == 0) {
                    tv_speed_compare.setText("于同行平均水平持平");
                    tv_speed_ratio.setVisibility(View.INVISIBLE);
                    iv_speed_icon.setVisibility(View.INVISIBLE);
                } else {
                    tv_speed_ratio.setVisibility(View.VISIBLE);
                    iv_speed_icon.setVisibility(View.VISIBLE);
                    tv_speed_ratio.setText(String.format("%.1f",Math.abs(data.velocityRate))+ "%");
                    if (data.velocityRate > 0) {
                        tv_speed_ratio.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                        tv_speed_compare.setText("比同行平均水平高");
                        iv_speed_icon.setImageResource(R.mipmap.upicon);
                    } else {
                        tv_speed_ratio.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                        tv_speed_compare.setText("比同行平均水平低");
                        iv_speed_icon.setImageResource(R.mipmap.downicon);
                    }
                }

                sv_atitude.setAvgScore(data.attitudeScore / 5);

                if (data.attitudeRate == 0) {
                    tv_atitude_compare.setText("于同行平均水平持平");
                    tv_atitude_ratio.setVisibility(View.INVISIBLE);
                    tv_atitude_icon.setVisibility(View.INVISIBLE);
                } else {
                    tv_atitude_ratio.setVisibility(View.VISIBLE);
                    tv_atitude_icon.setVisibility(View.VISIBLE);
                    String attitudeRate = String.format("%.1f", Math.abs(data.attitudeRate));
                    tv_atitude_ratio.setText(attitudeRate+ "%");
                    if (data.attitudeRate > 0) {
                        tv_atitude_ratio.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                        tv_atitude_compare.setText("比同行平均水平高");
                        tv_atitude_icon.setImageResource(R.mipmap.upicon);
                    } else {
                        tv_atitude_ratio.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                        tv_atitude_compare.setText("比同行平均水平低");
                        tv_atitude_icon.setImageResource(R.mipmap.downicon);
                    }
                }
            }
        }
    }

    /**
     * Created with the activity but empty until ButterKnife.bind in initExtraViews fills its
     * views; calling bindData before that would dereference null fields.
     */
    EvaluateHeaderBind headerBinder=new EvaluateHeaderBind();
    private void requestEvaluations(final CommonPageBean pageBean){
        // Only serverId and the pager's page_index vary; the other arguments are fixed strings.
        String url = UrlBuilder.evaluationPageUrl("server-order","line",serverId,"default",pageBean.page_index,"default");

        new ApiClient(this).request(url, null, 0, new ListActivityCallback<BaseResponse<CommenListResult>>() {
            @Override
            public void onSuccess(BaseResponse<CommenListResult> data, int id) {
                CommenListResult result = data.data;

                // Overwritten by every successful response, so the adapter uses the base URL from
                // the latest page.
                commentAdapter.imageBaseUrl = result.imager;

                // A response for page 1 replaces the items, as on the first load or a refresh;
                // every other page is appended to what is already shown.
                if(result.pagination.nowPage == 1) {
                    commentAdapter.getItems().clear();
                }
                // A null list adds nothing, but the adapter is still refreshed and the header is
                // rebound with this result's counts.
                if (result.list != null) {
                    commentAdapter.getItems().addAll(result.list);
                }
                commentAdapter.refresh();

                headerBinder.bindData(result);

            }

            @Override
            public void onFinish(int id) {
                super.onFinish(id);
                // Runs after the base callback's onFinish and hides the loading state shown in
                // initViews.
                dismissLoading();
            }
        });
    }

    @Override
    protected void initExtraViews() {
        // Inflated without a parent, so the root's own layout attributes are not applied; the next
        // line gives it full width and content height.
        View tmp = LayoutInflater.from(getActivity()).inflate(R.layout.include_evaluate_header, null);
        tmp.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills headerBinder from this view before it becomes the list header, which bindData in
        // the response handler depends on.
        ButterKnife.bind(headerBinder, tmp);
        mRecyclerView.addHeaderView(tmp);

        SpacingDecoration.SpacingConfig spacingConfig = new SpacingDecoration.SpacingConfig(getHeaderCount(), getBottomCount() + getFootCount());
        // The divider has colour e8eeee, is 0.3dp thick and is inset 13dp from the left edge only.
        spacingConfig.setDivider(DensityUtils.getColor(getActivity(), R.color.color_e8eeee), DensityUtils.dp2px(getActivity(), 0.3f));
        spacingConfig.setDividerInsets(new Rect(DensityUtils.dp2px(getActivity(), 13f), 0, 0, 0));
        spacingConfig.setFlags(272);
        super.addItemDecoration(new SpacingDecoration(getActivity(), 0, spacingConfig));
    }

    @Override
    protected void loadPage(CommonPageBean pager) {
        requestEvaluations(pager);
    }

    @Override
    protected void onLoadMore(CommonPageBean pager) {
        requestEvaluations(pager);
    }


    @Override
    public boolean checkPreconditions() {
        serverId=getIntent().getStringExtra("serverlib_id");
        // TextUtils.isEmpty treats a missing extra (null) and an empty one alike; either way the
        // result of onRequestFailed is returned and the base checks are skipped.
        if(TextUtils.isEmpty(serverId)){
            return super.onRequestFailed();
        }
        return super.checkPreconditions();
    }

    @Override
    public void initViews() {
        // The loading state shown here is dismissed by onFinish in requestEvaluations.
        setEmptyView(new RefreshView2(getActivity()));
        showLoadingDefault();
        refreshData();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // Tapping back finishes with the slide-out transition; whatever setTitleWithBack returns
        // is passed on as this method's answer.
        return super.setTitleWithBack("用户评价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is kept in commentAdapter because the request callback fills it. onSuccess
        // therefore relies on this having run first.
        commentAdapter = new CommentAdapter(getActivity(), new ArrayList<>());
        return commentAdapter;
    }

    CommentAdapter commentAdapter;

}
