/*
 * Shows one service provider's detail page, identified by the merchant id that start puts in the
 * intent and checkPreconditions reads back. loadMerchantInfo fetches the provider once and fills
 * the header, success cases, services for sale and share parameters, and it keeps the response in
 * merchantInfo, which later click handlers read. initData builds the fading title bar, the service
 * list and a two-page drag layout whose second page hosts EvaluateFragment; the tab indicator and
 * the drag layout keep each other in sync. The favorite button flips favoriteParam.option
 * optimistically, and the server reply then confirms or reverts it.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.FileUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.SpanUtils;
import com.common.core.widget.indicator.TabPageIndicator;
import com.common.core.widget.xrecyclerview.AutoLinearLayoutManager;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.ShareHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ScrollCallback;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.ProviderInfoParam;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.model.response.ServerCaseBean;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.model.response.ServerMerchantDetailResult;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.component.DragLayout;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.ConsultSelectDialog;
import com.ixlero.tongke.ui.dialog.ShareDialog;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.TakeNeedToProviderActivity;
import com.ixlero.tongke.ui.servicebazaar.ServiceListActivty;

import java.util.ArrayList;
import java.util.List;

/**
 * Most click branches check merchantInfo for null because it stays null until the detail request
 * succeeds.
 */
public class ServiceMerchantDetailActivity extends DefaultActivity {
    /**
     * Only checkPreconditions sets this, from the "merchant_id" extra; the fragment, the tracking
     * events and every request read it afterwards.
     */
    String merchantId;

    @BindView(R.id.scrollView)
    CustScrollView scrollView;
    @BindView(R.id.drawlayout)
    DragLayout drawlayout;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_logo_blur)
    ImageView iv_logo_blur;
    @BindView(R.id.fl_title_bar)
    View fl_title_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_shop_produce)
    TextView tv_shop_produce;
    @BindView(R.id.titlePageIndicator)
    TabPageIndicator titlePageIndicator;
    @BindView(R.id.iv_case_1)
    ImageView iv_case_1;
    @BindView(R.id.tv_case_name_1)
    TextView tv_case_name_1;
    @BindView(R.id.tv_case_money_1)
    TextView tv_case_money_1;

    @BindView(R.id.ll_case_2)
    View ll_case_2;
    @BindView(R.id.iv_case_2)
    ImageView iv_case_2;
    @BindView(R.id.tv_case_name_2)
    TextView tv_case_name_2;
    @BindView(R.id.tv_case_money_2)
    TextView tv_case_money_2;

    @BindView(R.id.refresh_case)
    RefreshView2 refresh_case;

    @BindView(R.id.recycler_sale_servers)
    RecyclerView recycler_sale_servers;
    ServiceListAdapter serviceAdapter;
    @BindView(R.id.refresh_service_empty)
    RefreshView2 refresh_service_empty;

    @BindView(R.id.ll_fdslkjmnfdskmjfds)
    View ll_fdslkjmnfdskmjfds;

    /**
     * Shared by setCollectState and toggleFavorite: option always holds the favorite state last
     * shown or requested, and category and businessId are filled just before each request.
     */
    BusinessFavoriteParam favoriteParam = new BusinessFavoriteParam();

    @BindView(R.id.tv_bottom_collect)
    TextView tv_bottom_collect;
    @BindView(R.id.iv_bottom_collect)
    ImageView iv_bottom_collect;

    @BindView(R.id.tv_case_item)
    TextView tv_case_item;

    @BindView(R.id.tv_more_case)
    TextView tv_more_case;

    @BindView(R.id.ll_case_item)
    View ll_case_item;

    @BindView(R.id.tv_sale_server_item)
    TextView tv_sale_server_item;

    @BindView(R.id.tv_more_server)
    TextView tv_more_server;

    @BindView(R.id.tv_go_require)
    TextView tv_go_require;

    /**
     * True while a favorite request is pending, so taps during that time are ignored; onFinish
     * clears it whatever the outcome.
     */
    boolean favoriteInFlight;

    EvaluateFragment evaluateFragment;
    /**
     * Null until loadMerchantInfo succeeds; its logoUrl is rewritten there to a full URL by
     * prefixing the image root path.
     */
    ServerMerchantDetailResult.MessageInfoBean merchantInfo;
    /**
     * The extra key written here must match the one checkPreconditions reads; the false flag is
     * passed through to startActivityMaybeFinish on the parent.
     */
    public static void start(DefaultActivity parent, String merchantId) {
        Intent intent = new Intent(parent, ServiceMerchantDetailActivity.class);
        intent.putExtra("merchant_id", merchantId);
        parent.startActivityMaybeFinish(intent, false);
    }

    /**
     * Updates favoriteParam.option as well as the bottom label, color and icon, so the view and
     * the next toggle always start from the same state.
     */
    private void setCollectState(boolean select) {
        favoriteParam.option = select;
        if (favoriteParam.option) {
            tv_bottom_collect.setText("已收藏");
            tv_bottom_collect.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_00b1bb));
            iv_bottom_collect.setImageResource(R.mipmap.hearxiaolvticon);
        } else {
            tv_bottom_collect.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
            iv_bottom_collect.setImageResource(R.mipmap.hearxiaoticon);
            tv_bottom_collect.setText("收藏");
        }
    }

    /**
     * On page 0 the bar fades in over the first 400 px of scroll: at scrollY 200, offset is 0.5
     * and alpha is (int)127.5 = 127, so the indicator gets about 0.498; at 600 the offset clamps
     * to 1, alpha is 255 and the second icon set is used. Any other page shows a fully opaque bar.
     */
    private void updateTitleStyle(int currentPage) {
        if (currentPage == 0) {
            // Reads the scroll view's current position instead of a scroll event, so it works when
            // the page is switched without scrolling.
            float offset = scrollView.getScrollY() / 400F;
            int alpha = (int) (Math.max(0, Math.min(offset, 1)) * 255);
            fl_title_bar.getBackground().setAlpha(alpha);
            titlePageIndicator.setAlpha(alpha / 255f);
            boolean begin = offset < 1;
            iv_back.setImageResource(begin ? R.mipmap.fanhuiyuanicon :R.mipmap.fanhuibaiicon);
            iv_share.setImageResource(begin ? R.mipmap.zhuanfayuanicon :R.mipmap.fenxiangbaiicon);
        } else {
            fl_title_bar.getBackground().setAlpha(255);
            titlePageIndicator.setAlpha(1f);
            iv_back.setImageResource(R.mipmap.fanhuibaiicon);
            iv_share.setImageResource(R.mipmap.fenxiangbaiicon);
        }
    }

    /**
     * Both are created lazily on the first share tap and then reused for later taps.
     */
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;
    /**
     * Filled only when the detail request succeeds; the share tap checks for its "title" key
     * before opening the dialog.
     */
    JSONObject shareParams = new JSONObject();
    /**
     * Despite its name, this builds and shows the share dialog; the dialog and its callbacks are
     * created only when shareDialog is still null.
     */
    private void setupActionBar() {
        if (shareDialog == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess(int platform, String name) {
                    // Only a successful share is tracked; errors and cancels are ignored.
                    AppConfigManager.getInstance().trackEvent("服务商分享", "/share", "^33^" + name + "^" + merchantId + "^");
                }

                @Override
                public void onError(int platform, String thirdParty, Throwable throwable) {

                }

                @Override
                public void onCancel(int platform, String thirdParty) {
                }
            });

            shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(new ShareDialog.ShareListener() {
                @Override
                public void onPlatformSelected(int platform) {
                    // Values are read when a platform is picked, so they reflect whatever
                    // loadMerchantInfo last stored.
                    JSONObject object = shareParams;
                    String title = object.getString("title");
                    String content = object.getString("content");
                    String pic = object.getString("picUrl");
                    String url = object.getString("jumpUrl");

                    // Platform 1 shares to QQ, 2 to WeChat chat and 3 to WeChat Moments; any other
                    // code does nothing.
                    switch (platform) {
                        case 1:
                            shareHelper.shareQQ(title, content, pic, url);
                            break;

                        case 2:
                            shareHelper.shareWeixin(title, content, pic, url);
                            break;

                        case 3:
                            shareHelper.shareWeixinCircle(title, content, pic, url);
                            break;

                        default:

                            break;
                    }
                }
            });
        }

        // Keeps a second tap from showing the same dialog again while it is already open.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Flips the flag first and sends the new value, then keeps or reverts it. For example, when
     * the flag was false, option becomes true; a true reply shows the favorited state and adds one
     * to the count, a false or null reply restores false, and a network error flips it back as
     * well.
     */
    private void toggleFavorite() {
        // Stops a second tap from sending another flip while the first request is still pending.
        if(!favoriteInFlight) {
            favoriteInFlight=true;
            favoriteParam.category = "server-lib";
            favoriteParam.businessId = merchantId;

            favoriteParam.option = !favoriteParam.option;
            // Captured because favoriteParam.option may change before the reply arrives; the
            // callback picks its branch from this copy.
            final boolean option = favoriteParam.option;

            new ApiClient(this)
                    .postJson("http://www.shop.example/usercenter/favorite", favoriteParam, -1,
                            new ActivityCallback<BaseResponse<Boolean>>() {
                                @Override
                                public void onError(ResponseException exception, int requestType) {
                                    showToast(exception.getResult_msg());
                                    // Reverts the optimistic flip done before sending.
                                    favoriteParam.option = !favoriteParam.option;
                                }

                                @Override
                                public void onSuccess(BaseResponse<Boolean> data, List<ResponseItem> cacheData, int requestType) {
                                    if (option) {
                                        if(data.data!=null && data.data){
                                            setCollectState(true);
                                            // Prefix increment updates the stored count before it
                                            // is shown, so later toggles add or subtract from the
                                            // new value.
                                            tv_collect.setText(String.valueOf(++merchantInfo.favoriteCount));
                                            showToast("收藏成功");
                                        }else{
                                            showToast("收藏失败");
                                            // A reply that is false or null means the server
                                            // refused, so the flag returns to its value before the
                                            // tap.
                                            favoriteParam.option = !option;
                                        }
                                    } else {
                                        if(data.data!=null && data.data){
                                            setCollectState(false);
                                            tv_collect.setText(String.valueOf(--merchantInfo.favoriteCount));
                                            showToast( "已取消收藏");
                                        }else {
                                            showToast("取消收藏失败");
                                            favoriteParam.option = !option;
                                        }
                                    }
                                }

                                @Override
                                public void onFinish(int requestType) {
                                    super.onFinish(requestType);
                                    // Runs after success or error, so the button accepts taps
                                    // again.
                                    favoriteInFlight = false;
                                }
                            });
        }
    }

    /**
     * Only a successful reply with non-null data changes the page; other outcomes leave the
     * initial layout as it is.
     */
    private void loadMerchantInfo() {
        new ApiClient(this)
                .postJson(UrlBuilder.serverDetailUrl("messageInfo", merchantId), null, -1, new ActivityCallback<BaseResponse<ServerMerchantDetailResult>>() {

                    @Override
                    public void onSuccess(BaseResponse<ServerMerchantDetailResult> data, List<ResponseItem> cacheData, int requestType) {
                        if (data.data != null) {
                            // initData allowed unlimited drag at the bottom while the page was
                            // empty; once content is in, that is turned off.
                            scrollView.setAllowNoLimitDragBottom(false);
                            ll_fdslkjmnfdskmjfds.setVisibility(View.VISIBLE);
                            ServerMerchantDetailResult resultData = data.data;

                            ServerMerchantDetailResult.MessageInfoBean messageInfo = resultData.messageInfo;

                            shareParams.put("title", messageInfo.name);
                            shareParams.put("content", "我在示例网APP发现了一个品质服务商" + messageInfo.name + ",分享给你参考");
                            // The share image and the displayed logo are both built by prefixing
                            // imgRootPath to the relative logoUrl.
                            shareParams.put("picUrl", resultData.imgRootPath + messageInfo.logoUrl);
                            shareParams.put("jumpUrl", UrlBuilder.providerUrl(merchantId));

                            merchantInfo = resultData.messageInfo;
                            // Rewritten in place so later readers, such as the request-to-provider
                            // parameters, get the full URL; the local messageInfo is the same
                            // object.
                            merchantInfo.logoUrl = resultData.imgRootPath + messageInfo.logoUrl;

                            ImageLoader.displayWithListener(merchantInfo.logoUrl, iv_logo, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // blurred copy of the logo as header background
                                    iv_logo_blur.setImageBitmap(FileUtils.blur(getActivity(), loadedImage, 20f));
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });

                            tv_company.setText(messageInfo.name);
                            // The count shown here is the one that toggleFavorite later increments
                            // or decrements.
                            tv_collect.setText(messageInfo.favoriteCount+"");
                            tv_city.setText(messageInfo.provinceName+messageInfo.cityName);
                            tv_shop_produce.setText(messageInfo.readme);
                            // The server reports favorite state as an int, and only 1 counts as
                            // favorited.
                            setCollectState(resultData.isfavorite==1);

                            // Hidden first, and shown again below only when there are at least two
                            // cases and the total count is above 2.
                            tv_more_case.setVisibility(View.GONE);
                            // A null or empty list shows the refresh_case placeholder in place of
                            // the case cards.
                            if (messageInfo.successCaseList == null || messageInfo.successCaseList.size() == 0){
                                ll_case_item.setVisibility(View.GONE);
                                refresh_case.setVisibility(View.VISIBLE);
                            }else{
                                ll_case_item.setVisibility(View.VISIBLE);
                                refresh_case.setVisibility(View.GONE);

                                ServerCaseBean bean1 = messageInfo.successCaseList.get(0);
                                ImageLoader.display(resultData.imgRootPath + bean1.logoUrl, iv_case_1);
                                // A count of zero gives a plain title. Otherwise, with 5 cases,
                                // the title is "交易案例 (5)" and the span runs from the "(" at index
                                // 5 to the end, so "(5)" is drawn at 14sp.
                                if(messageInfo.successCaseCount == 0){
                                    tv_case_item.setText("交易案例");
                                }
                                else {
                                    String caseTitle = "交易案例 (" + messageInfo.successCaseCount + ")";
                                    tv_case_item.setText(SpanUtils.sizeSpan(caseTitle, caseTitle.indexOf("("),
                                            caseTitle.length(), DensityUtils.sp2px(getActivity(), 14f)));
                                }
                                tv_case_name_1.setText(bean1.projectName);
                                // A positive price is shown in red as "¥" plus xprojectPrice; zero
                                // or a negative value shows the grey confidential text.
                                if(bean1.projectPrice>0){
                                    tv_case_money_1.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                                    tv_case_money_1.setText(String.format("¥%s", bean1.xprojectPrice));
                                }else{
                                    tv_case_money_1.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                                    tv_case_money_1.setText("金额保密");
                                }

                                // The second card needs a second list entry; with only one entry
                                // it becomes INVISIBLE rather than GONE, so the first card keeps
                                // its width.
                                if (messageInfo.successCaseList.size() > 1) {
                                    if(messageInfo.successCaseCount > 2){
                                        tv_more_case.setVisibility(View.VISIBLE);
                                    }
                                    ServerCaseBean bean2 = messageInfo.successCaseList.get(1);
                                    ll_case_2.setVisibility(View.VISIBLE);
                                    ImageLoader.display(resultData.imgRootPath + bean2.logoUrl, iv_case_2);
                                    tv_case_name_2.setText(bean2.projectName);
                                    if(bean2.projectPrice>0){
                                        tv_case_money_2.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                                        tv_case_money_2.setText(String.format("¥%s", bean2.xprojectPrice));
                                    }else{
                                        tv_case_money_2.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                                        tv_case_money_2.setText("金额保密");
                                    }
                                }else {
                                    ll_case_2.setVisibility(View.INVISIBLE);
                                }
                            }

                            // Hidden by default and shown only when the total count of services
                            // for sale is above 2.
                            tv_more_server.setVisibility(View.GONE);
                            if (messageInfo.saleServerContentList != null && messageInfo.saleServerContentList.size() > 0) {
                                // The same header style as the case title: the "(n)" part from the
                                // opening parenthesis onward is drawn at 14sp.
                                String saleServer = "在售服务 (" + messageInfo.saleServeCntCount + ")";
                                tv_sale_server_item.setText(SpanUtils.sizeSpan(saleServer, saleServer.indexOf("("),
                                        saleServer.length(), DensityUtils.sp2px(getActivity(), 14f)));
                                refresh_service_empty.setVisibility(View.GONE);
                                recycler_sale_servers.setVisibility(View.VISIBLE);
                                // Copies the list first so that clearing the adapter's item list
                                // below cannot affect the response's list.
                                List<ServerCnt> temp = new ArrayList<>();
                                temp.addAll(messageInfo.saleServerContentList);

                                if(messageInfo.saleServeCntCount>2){
                                    tv_more_server.setVisibility(View.VISIBLE);
                                }

                                // Assigned before the refresh so the adapter has the root path
                                // when rows are bound again.
                                serviceAdapter.imageBaseUrl=resultData.imgRootPath;
                                serviceAdapter.getItems().clear();
                                serviceAdapter.getItems().addAll(temp);
                                serviceAdapter.notifyDataSetChanged();
                            }else{
                                tv_sale_server_item.setText("在售服务");
                                // An empty or null list shows the empty-state view in place of the
                                // list.
                                refresh_service_empty.setVisibility(View.VISIBLE);
                                recycler_sale_servers.setVisibility(View.GONE);
                            }
                        }
                    }

                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The drag layout is offset by the action bar height, so its content starts below the
        // overlaid title bar.
        drawlayout.setViewMargin((int) getResources().getDimension(R.dimen.actionbar_height));
        scrollView.setAllowNoLimitDragBottom(true);
        // The title bar starts fully transparent, with a bitmap background whose alpha the scroll
        // listener changes later.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.daohanglanjianbian);
        fl_title_bar.setBackground(new BitmapDrawable(getResources(), bm));
        fl_title_bar.getBackground().setAlpha(0);
        titlePageIndicator.setAlpha(0f);

        // Uses the same 400 px fade formula as updateTitleStyle's page-0 branch, taking the new
        // scroll offset t from the event.
        scrollView.setOnScrollChangeListener(new ScrollCallback() {
            @Override
            public void onScroll(View webView, int l, int t, int oldl, int oldt) {
                float offset = t / 400F;
                int alpha = (int) (Math.max(0, Math.min(offset, 1)) * 255);
                fl_title_bar.getBackground().setAlpha(alpha);
                titlePageIndicator.setAlpha(alpha / 255f);
                boolean begin = offset < 1;
                iv_back.setImageResource(begin ? R.mipmap.fanhuiyuanicon :R.mipmap.fanhuibaiicon);
                iv_share.setImageResource(begin ? R.mipmap.zhuanfayuanicon :R.mipmap.fenxiangbaiicon);
            }
        });

        // Starts empty; loadMerchantInfo replaces its items after the detail request succeeds.
        serviceAdapter = new ServiceListAdapter(getActivity(), new ArrayList<>());
        serviceAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View itemView, ServerCnt data) {
                // Each row opens the detail page of that service, using its own id.
                ServiceDetailActivity.launch((DefaultActivity)getActivity(), data.id);
            }
        });
        recycler_sale_servers.setLayoutManager(new AutoLinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows get a 0.3dp divider in the given color with a 13dp left inset, drawn in SHOW_MIDDLE
        // mode.
        SpacingDecoration.SpacingConfig spacingConfig = new SpacingDecoration.SpacingConfig(0, 0);
        spacingConfig.setInsets(new Rect(DensityUtils.dp2px(getActivity(), 13f), 0, 0 ,0));
        spacingConfig.setDivider(DensityUtils.getColor(getActivity(), R.color.color_e8eeee), DensityUtils.dp2px(getActivity(), 0.3f));
        spacingConfig.setMode(SpacingDecoration.SHOW_MIDDLE);
        recycler_sale_servers.addItemDecoration(new SpacingDecoration(getActivity(), 0, spacingConfig));
        recycler_sale_servers.setAdapter(serviceAdapter);

        // The review fragment fills fl_evaluate and gets merchantId, which is set only in
        // checkPreconditions.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        evaluateFragment = new EvaluateFragment();
        evaluateFragment.setServiceId(merchantId);
        transaction.replace(R.id.fl_evaluate, evaluateFragment);
        transaction.commit();

        // Fires when a drag switches pages; page 1 is the second tab, and only then is the
        // fragment marked visible to the user.
        drawlayout.setOnDrawListener(new DragLayout.OnPageChangeListener() {
            @Override
            public void onPageChanged(int currentPage) {
                updateTitleStyle(currentPage);
                titlePageIndicator.setSelectedIndex(currentPage);
                if (currentPage == 1) {
                    evaluateFragment.setUserVisibleHint(true);
                }
                evaluateFragment.onPageSelected(currentPage);
            }
        });

        // A tab tap does what a drag does and also moves the drag layout itself, so the tabs and
        // the pages stay in step either way.
        titlePageIndicator.setOnTabPageClickListener(new TabPageIndicator.OnTabPageClickListener() {
            @Override
            public void onTabClick(int page) {
                evaluateFragment.onPageSelected(page);
                updateTitleStyle(page);
                titlePageIndicator.setSelectedIndex(page);
                drawlayout.setCurrentPage(page);
                if (page == 1) {
                    evaluateFragment.setUserVisibleHint(true);
                }
            }
        });
    }


    @Override
    protected boolean checkPreconditions() {
        // A missing intent or extra leaves merchantId null, and the page then shows an error
        // instead of opening.
        if (getIntent() != null) {
            merchantId = getIntent().getStringExtra("merchant_id");
        }

        if (merchantId == null) {
            return super.showErrorAndHideLoading("服务商信息不存在");
        }

        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_merchant_detail;
    }

    /**
     * Logs the view event, sets two tab titles, and gives page 0 a tip at its bottom and page 1 a
     * tip at its top, then starts the detail request.
     */
    @Override
    public void initViews() {
        AppConfigManager.getInstance().trackEvent("服务商浏览", "/server", "^16^" + merchantId + "^");
        titlePageIndicator.setTitles(new String[]{"主页", "评价"});
        drawlayout.setPageTips(new String[][]{{null, "上拉查看评价"}, {"下拉查看主页", null}});
        loadMerchantInfo();
    }

    /**
     * The annotation lets a WebView call this if the activity is added as a JavaScript interface;
     * onClick also calls it directly with the provider's QQ and office phone.
     */
    @JavascriptInterface
    public void merchantOnline(String qq, String phone) {
        ConsultSelectDialog dialog = new ConsultSelectDialog(this);
        dialog.setActionListener(new ConsultSelectDialog.OnConsultActionListener() {
            @Override
            public void onCall() {
                // An empty or null phone shows a toast and does not dial.
                if(TextUtils.isEmpty(phone))
                    showToast("没有电话号码");
                else dial(phone);
            }

            @Override
            public void onConsult() {
                // Opens a QQ chat only when QQ is installed; otherwise it shows a toast.
                if(!ContactHelper.isQqInstalled(getActivity())){
                    showToast("请先安装qq");
                }else ContactHelper.openQqChat(getActivity(), qq);
            }
        });
        dialog.show();

        // The consult event is tracked as soon as the dialog opens, before the user picks an
        // action.
        AppConfigManager.getInstance().trackEvent("服务商详情页", "/consult_serve1", "^20^" + "服务商咨询" + "^" + merchantId + "^");
    }

    @OnClick({R.id.ll_back,
            R.id.tv_more_case,
            R.id.ll_case_1,
            R.id.ll_case_2,
            R.id.ll_share,
            R.id.fl_bottom_collect,
            R.id.tv_merchant_background,
            R.id.tv_go_shop_detail,
            R.id.tv_more_server,
            R.id.fl_bottom_consult,
            R.id.tv_go_require})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishWithSlideOut();
                break;

            case R.id.tv_more_case:
                if(merchantInfo!=null){
                }
                break;
            case R.id.ll_case_1:
                TradeCaseActivity.start(this, merchantInfo.successCaseList.get(0).id);
                break;
            case R.id.ll_case_2:
                TradeCaseActivity.start(this, merchantInfo.successCaseList.get(1).id);
                break;
            case R.id.ll_share:
                // The "title" key exists only after the detail request succeeded, so sharing
                // before then does nothing.
                if (shareParams.containsKey("title")) {
                    setupActionBar();
                }
                break;
            case R.id.fl_bottom_collect:
                // Logged-out users go to the login screen with the direct-out extra set to true,
                // and no favorite request is sent.
                if(UserManager.getInstance().isLoggedIn()){
                    toggleFavorite();
                }else{
                    Intent it = new Intent(this, LoginActivity.class);
                    it.putExtra("extra_login_direct_out", true);
                    startActivityMaybeFinish(it, false);
                }
                break;
            case R.id.tv_merchant_background:
                if(merchantInfo!=null) {
                    // Opens a web page with an empty title, built from the company's full name and
                    // the merchant id.
                    openWebPage("", UrlBuilder.relationshipUrl(merchantInfo.companyFullName, merchantId));
                }
                break;
            case R.id.tv_go_shop_detail: {//店铺详情页
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The shop page reads the id under its own extra key, "mMerchantId".
                intent.putExtra("mMerchantId", merchantId);
                startActivityMaybeFinish(intent, false);
            }
            break;
            case R.id.tv_more_server:
                if(merchantInfo != null){
                    ServiceListActivty.start(this, merchantId);
                }
                break;

            case R.id.fl_bottom_consult:
                if(merchantInfo != null){
                    merchantOnline(merchantInfo.serverQQ, merchantInfo.officePhone);
                }
                break;
            case R.id.tv_go_require:
                // Copies the provider's fields into a parcel for the request-to-provider screen;
                // numbers go in as strings and logoUrl is the full URL made by loadMerchantInfo.
                if(UserManager.getInstance().isLoggedIn()){
                    ProviderInfoParam param = new ProviderInfoParam();
                    param.id = merchantId;
                    param.avgScore = String.valueOf(merchantInfo.avg_score);
                    param.cityName = merchantInfo.cityName;
                    param.createBy = merchantInfo.createBy;
                    param.logoUrl = merchantInfo.logoUrl;
                    param.name = merchantInfo.name;
                    param.officePhone = merchantInfo.officePhone;
                    param.provinceName = merchantInfo.provinceName;
                    param.saleServeCntCount = String.valueOf(merchantInfo.saleServeCntCount);

                    // Joins the project type names with ";" and drops the trailing one: the types
                    // A and B give "A;B;", which becomes "A;B". An empty list gives "", and a null
                    // list leaves serveProjects unset.
                    if (merchantInfo.serveProjectList != null) {
                        StringBuilder builder = new StringBuilder();
                        for (ServerMerchantDetailResult.MessageInfoBean.ServeProjectListBean bean : merchantInfo.serveProjectList) {
                            builder.append(bean.typeName);
                            builder.append(";");
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        param.serveProjects = builder.toString();
                    }
                    param.salesVolumn = String.valueOf(merchantInfo.salesVolumn);

                    Intent it = new Intent(getActivity(), TakeNeedToProviderActivity.class);
                    it.putExtra("extra_merchant_param", param);
                    // The merchant param is passed together with a false show flag; the login
                    // branch uses LoginActivity.startDirectOut.
                    it.putExtra("EXTRA_MERCHANT_show", false);
                    startActivityMaybeFinish(it, false);
                    AppConfigManager.getInstance().trackEvent("店铺需求", "/requirement2", "^28^" + "向TA提需求" + "^" + merchantId + "^");
                }else{
                    LoginActivity.startDirectOut(this);
                }
                break;
            default:

                break;
        }
    }
}
