/*
 * Shows the detail page of one trade case, identified by the transacId passed through start.
 * checkPreconditions reads that id, then initViews sets up the horizontal evidence list and calls
 * loadDetail, which posts the id and fills every section, the share parameters, the merchant and
 * recommended service fields and the favorite state from the reply. A scroll listener fades the
 * title bar in as the page scrolls. The click handler's merchant, share, service and consult
 * actions each check for data stored by loadDetail first, so they do nothing until the detail has
 * loaded. The favorite toggle needs a login and sends at most one request at a time.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.TextSpanUtils;
import com.common.core.widget.HeadZoomScrollView;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.ShareHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.model.response.TradeCaseDetailResult;
import com.ixlero.tongke.ui.adapter.ProofPicAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.dialog.ConsultSelectDialog;
import com.ixlero.tongke.ui.dialog.ShareDialog;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.CommentLargeImageActivity;

import java.util.ArrayList;
import java.util.List;

public class TradeCaseActivity extends DefaultActivity {
    @BindView(R.id.fl_title_bar)
    View fl_title_bar;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.scrollView)
    HeadZoomScrollView scrollView;
    @BindView(R.id.ll_label)
    ViewGroup ll_label;
    @BindView(R.id.iv_top_img)
    ImageView iv_top_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_label1)
    TextView tv_label1;
    @BindView(R.id.tv_label2)
    TextView tv_label2;
    @BindView(R.id.tv_label3)
    TextView tv_label3;
    @BindView(R.id.tv_project_cycle)
    TextView tv_project_cycle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.recycler_documentary_evidence)
    RecyclerView recycler_documentary_evidence;
    @BindView(R.id.ll_project_produce)
    View ll_project_produce;
    @BindView(R.id.tv_project_produce)
    TextView tv_project_produce;
    @BindView(R.id.ll_recommend_service)
    View ll_recommend_service;
    @BindView(R.id.ll_documentary_evidence)
    View ll_documentary_evidence;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_service_img)
    LoaderImageView iv_service_img;
    @BindView(R.id.tv_service_title)
    TextView tv_service_title;
    @BindView(R.id.tv_active_label)
    TextView tv_active_label;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_release_counter)
    TextView tv_release_counter;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.iv_bottom_collect)
    ImageView iv_bottom_collect;
    @BindView(R.id.tv_bottom_collect)
    TextView tv_bottom_collect;
    @BindView(R.id.iv_platform_authentication)
    ImageView iv_platform_authentication;
    @BindView(R.id.ll_platform_declare)
    View ll_platform_declare;
    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.tv_project_date)
    TextView tv_project_date;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_platform_declare)
    TextView tv_platform_declare;

    /**
     * Puts the id under the "transacId" extra, which checkPreconditions reads back; any caller
     * must pass a non-empty id or the page fails its precondition check.
     */
    public static void start(DefaultActivity activity, String transacId) {
        Intent intent = new Intent(activity, TradeCaseActivity.class);
        intent.putExtra("transacId", transacId);
        activity.startActivityMaybeFinish(intent, false);
    }

    /**
     * Read from the intent in checkPreconditions and used by loadDetail, the favorite request, the
     * share link and every tracking event.
     */
    String transacId;
    /**
     * Set only when a detail reply succeeds; the go-shop and consult clicks test it for null
     * before use.
     */
    TradeCaseDetailResult.ServerlibBean merchantInfo;
    /**
     * Stays null when the reply has no recommended service, which makes the item_service click do
     * nothing.
     */
    TradeCaseDetailResult.ServerContentBean serverContent;
    ProofPicAdapter evidenceAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The bar gets a bitmap background and starts fully transparent, along with its title, so
        // the header image shows through until the user scrolls.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.daohanglanjianbian);
        fl_title_bar.setBackground(new BitmapDrawable(getResources(), bm));
        fl_title_bar.getBackground().setAlpha(0);
        tv_bar_title.setAlpha(0);
        scrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int scrollY, int oldl, int oldt) {
                // Maps the first 400 pixels of scroll onto a 0..1 fade. For example, scrollY 200
                // gives near 0.5 and alpha (int)(127.5) = 127; scrollY 600 is clamped to 1, giving
                // alpha 255.
                float near = scrollY / 400f;
                near = Math.max(0, Math.min(near, 1));
                int alpha = (int) (255 * near);
                fl_title_bar.getBackground().setAlpha(alpha);
                tv_bar_title.setAlpha(near);
                // The back and share icons switch only once the bar is fully opaque (near reaches
                // 1), so they stay readable against either background.
                iv_back.setImageResource(near >= 1 ? R.mipmap.fanhuibaiicon : R.mipmap.fanhuiyuanicon);
                iv_share.setImageResource(near >= 1 ? R.mipmap.fenxiangbaiicon : R.mipmap.zhuanfayuanicon);
            }
        });
    }

    @Override
    protected boolean checkPreconditions() {
        // initViews passes this field to loadDetail, so the detail request depends on it having
        // been read here.
        transacId = getIntent().getStringExtra("transacId");
        if (TextUtils.isEmpty(transacId)) {
            // An empty or missing id ends the check with the result of onRequestFailed instead of
            // continuing to the base checks.
            return onRequestFailed();
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_case;
    }

    @Override
    public void initViews() {
        recycler_documentary_evidence.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        evidenceAdapter = new ProofPicAdapter(getActivity(), new ArrayList<>());
        // Opens the full-screen viewer on all evidence images, starting at the tapped one. For
        // example, tapping the third of five pictures sends a list of five sources and index 2,
        // with deletion turned off.
        evidenceAdapter.setOnItemClickListener((view, item) -> {
            List<String> images = new ArrayList<>();
            for (TradeCaseDetailResult.ProofdataListBean picBean : evidenceAdapter.getItems()) {
                images.add(picBean.source);
            }
            Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
            intent.putExtra("KEY_CURRENT_INDEX", evidenceAdapter.getItems().indexOf(item));
            intent.putExtra("show_delete", false);
            intent.putStringArrayListExtra("KEY_IMAGE_LIST", (ArrayList<String>) images);
            startActivityMaybeFinish(intent, false);
        });
        recycler_documentary_evidence.setAdapter(evidenceAdapter);
        loadDetail(transacId);
    }

    private void loadDetail(String transacId) {
        // The body is a single JSON field holding the case id.
        JSONObject object = new JSONObject();
        object.put("transacId", transacId);
        new ApiClient(this).postJson("https://www.service.example/serverlib/queryNewDetailsByCaseId",
                object, 0,
                new ActivityCallback<BaseResponse<TradeCaseDetailResult>>() {
                    @Override
                    public void onError(ResponseException error, int requestCode) {
                        super.onError(error, requestCode);
                        // On failure both the content area and the bottom bar are hidden, so no
                        // half-empty page or action buttons are shown.
                        ll_content.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TradeCaseDetailResult> response,
                                          List<ResponseItem> decryptedResponses, int requestCode) {
                        ll_content.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        TradeCaseDetailResult result = response.data;
                        // shareParams is filled here, and the share click checks it for "title",
                        // so sharing stays disabled until this reply arrives.
                        shareParams.put("title", result.projectName);
                        shareParams.put("content", "我在示例网APP发现了一个品质交易案例" + result.projectName + ",分享给你参考");
                        shareParams.put("picUrl", result.imgRootPath + result.logoUrl);
                        shareParams.put("jumpUrl", UrlBuilder.saleUrl(TradeCaseActivity.this.transacId));
                        // Every label child is hidden first, and then only as many as there are
                        // service projects are shown again.
                        ll_label.setVisibility(View.GONE);
                        for (int i = 0; i < ll_label.getChildCount(); i++) {
                            ll_label.getChildAt(i).setVisibility(View.GONE);
                        }
                        ImageLoader.display(result.imgRootPath + result.logoUrl, iv_top_img);
                        tv_title.setText(result.projectName);
                        if (result.serveProjectList != null && result.serveProjectList.size() > 0) {
                            ll_label.setVisibility(View.VISIBLE);
                            // At most three labels are filled, and each child of ll_label is cast
                            // to TextView. For example, five service projects show the first three
                            // type names; one project shows only the first label.
                            for (int i = 0; i < result.serveProjectList.size() && i < 3; i++) {
                                TextView labelView = (TextView) ll_label.getChildAt(i);
                                labelView.setVisibility(View.VISIBLE);
                                labelView.setText(result.serveProjectList.get(i).typeName);
                            }
                        }
                        // An empty serverDays shows the cycle as confidential and hides the date
                        // range; otherwise it shows the day count and a "begin to end" line.
                        if (TextUtils.isEmpty(result.serverDays)) {
                            tv_project_cycle.setText("项目周期: 保密");
                            tv_project_date.setVisibility(View.GONE);
                        } else {
                            tv_project_date.setVisibility(View.VISIBLE);
                            tv_project_cycle.setText("项目周期: " + result.serverDays + "天");
                            tv_project_date.setText(result.beginDate + " 到 " + result.endDate);
                        }
                        tv_price.setText(result.projectPrice);
                        // A price containing the confidential marker is drawn smaller (14) in
                        // grey; any other price, including null, is drawn at 16 in red.
                        if (result.projectPrice != null && result.projectPrice.contains("保密")) {
                            tv_price.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_999999));
                            tv_price.setTextSize(14);
                        } else {
                            tv_price.setTextSize(16);
                            tv_price.setTextColor(DensityUtils.getColor(getActivity(), R.color.color_ff3939));
                        }
                        TradeCaseDetailResult.ServerlibBean serverlib = result.serverlib;
                        // The merchant block is filled from result.serverlib, and the same object
                        // is then kept in merchantInfo for the click actions.
                        ImageLoader.display(result.imgRootPath + serverlib.logoUrl, iv_logo);
                        tv_shop_name.setText(serverlib.libName);
                        tv_city.setText(serverlib.provinceName + " " + serverlib.cityName);
                        merchantInfo = serverlib;
                        tv_customer.setText(result.consumerName);
                        if (result.proofdataList != null && result.proofdataList.size() > 0) {
                            ll_documentary_evidence.setVisibility(View.VISIBLE);
                            // The adapter's own list is cleared and refilled in place, then the
                            // adapter is notified, so the click listener in initViews always reads
                            // the current pictures.
                            evidenceAdapter.getItems().clear();
                            evidenceAdapter.getItems().addAll(response.data.proofdataList);
                            evidenceAdapter.notifyDataChanged();
                        } else {
                            ll_documentary_evidence.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(result.projectIntro)) {
                            ll_project_produce.setVisibility(View.VISIBLE);
                            tv_project_produce.setText(result.projectIntro);
                        } else {
                            ll_project_produce.setVisibility(View.GONE);
                        }
                        // Only dataType 1 shows the authentication badge; the statement block then
                        // appears only when the statement text is not empty. Any other value hides
                        // both.
                        if (result.dataType == 1) {
                            iv_platform_authentication.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(result.statement)) {
                                ll_platform_declare.setVisibility(View.GONE);
                            } else {
                                ll_platform_declare.setVisibility(View.VISIBLE);
                                tv_platform_declare.setText(result.statement);
                            }
                        } else {
                            ll_platform_declare.setVisibility(View.GONE);
                            iv_platform_authentication.setVisibility(View.GONE);
                        }
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");
                        // The HTML body is loaded with no base URL, as UTF-8 text.
                        webview.loadDataWithBaseURL(null, result.htmlGraphic, "text/html", "UTF-8", null);
                        TradeCaseDetailResult.ServerContentBean service = result.serverContent;
                        if (service != null) {
                            serverContent = service;
                            ll_recommend_service.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(service.logoUrl)) {
                                ImageLoader.display(result.imgRootPath + service.logoUrl, iv_service_img, ImageLoader.options);
                            } else {
                                // Without a logo, the image view's restoreDrawable is called
                                // instead of loading one.
                                iv_service_img.restoreDrawable();
                            }
                            tv_service_title.setText(service.contentName);
                            tv_active_label.setVisibility(View.GONE);
                            // When lowest is 0 the price is shown as is. Otherwise a suffix is
                            // appended and its last character is sized to 8dp. For example,
                            // xminPrice 99 gives "¥99起", with the span covering index 3 to 4.
                            if (service.lowest == 0) {
                                tv_service_price.setText("¥" + service.xminPrice);
                            } else {
                                String priceStr = "¥" + service.xminPrice + "起";
                                tv_service_price.setText(TextSpanUtils.applySizeSpan(priceStr, priceStr.length() - 1, priceStr.length(),
                                        DensityUtils.dp2px(getActivity(), 8)));
                            }
                            tv_release_counter.setText(String.valueOf(service.salesVolumn));
                            tv_grade.setText(service.getAvgScore());
                        } else {
                            ll_recommend_service.setVisibility(View.GONE);
                        }
                        // isfavorite 1 marks the case as collected; updateCollectState also syncs
                        // favoriteParam.option so the next toggle flips from the server's state.
                        updateCollectState(result.isfavorite == 1);
                        AppConfigManager.getInstance().trackEvent("交易浏览", "/deal", "^18^" + merchantInfo.serverId + "^" + TradeCaseActivity.this.transacId + "^");
                    }
                });
    }

    /**
     * Shows a two-action dialog. Consult opens a QQ chat with merchantInfo.serverQQ, or shows a
     * toast if QQ is not installed; call dials tel, or shows a toast when it is empty. The
     * tracking event fires when the dialog opens, not when an action is chosen.
     */
    @JavascriptInterface
    public void merchantOnline(String imSourceId, String title, String tel) {
        ConsultSelectDialog dialog = new ConsultSelectDialog(this);
        dialog.setActionListener(new ConsultSelectDialog.OnConsultActionListener() {

            @Override
            public void onConsult() {
                if (!ContactHelper.isQqInstalled(getActivity())) {
                    showToast("请先安装qq");
                    return;
                }
                ContactHelper.openQqChat(getActivity(), merchantInfo.serverQQ);
            }

            @Override
            public void onCall() {
                if (TextUtils.isEmpty(tel)) {
                    showToast("没有电话号码");
                } else {
                    dial(tel);
                }
            }
        });
        dialog.show();
        AppConfigManager.getInstance().trackEvent("交易详情页", "/consult_serve3", "^22^交易咨询^" + merchantInfo.serverId + "^" + transacId + "^");
    }

    @OnClick({R.id.ll_back, R.id.ll_share, R.id.fl_bottom_collect, R.id.fl_bottom_consult,
            R.id.tv_go_shop, R.id.tv_bottom_go_shop, R.id.item_service})
    public void onClick(View view) {
        // Go-shop, share, service and consult each check that loadDetail has stored their data
        // first, and ignore the tap otherwise.
        switch (view.getId()) {
            case R.id.ll_back:
                finishWithSlideOut();
                break;
            case R.id.tv_go_shop:
            case R.id.tv_bottom_go_shop:
                if (merchantInfo != null) {
                    ServiceMerchantDetailActivity.start(this, merchantInfo.serverId);
                }
                break;
            case R.id.ll_share:
                if (shareParams.containsKey("title")) {
                    setupActionBar();
                }
                break;
            case R.id.item_service:
                if (serverContent != null) {
                    ServiceDetailActivity.launch(this, serverContent.id);
                }
                break;
            case R.id.fl_bottom_collect:
                // A logged-out user is sent to login instead of toggling, and the toggle is not
                // retried after login.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startDirectOut(getActivity());
                } else {
                    toggleFavorite();
                }
                break;
            case R.id.fl_bottom_consult:
                if (merchantInfo != null) {
                    merchantOnline(merchantInfo.createBy, merchantInfo.libName, merchantInfo.officePhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True while a favorite request is in flight, so repeated taps are ignored until onFinish
     * clears it.
     */
    boolean requesting;
    /**
     * Reused for every favorite request; option holds the state being asked for and is kept in
     * sync with the displayed state by updateCollectState.
     */
    BusinessFavoriteParam favoriteParam = new BusinessFavoriteParam();

    private void toggleFavorite() {
        if (!requesting) {
            requesting = true;
            favoriteParam.category = "server-case";
            favoriteParam.businessId = transacId;
            // The requested state is the opposite of the current one. It is captured in a final
            // local so onSuccess judges the reply against what was asked, even if the field
            // changes.
            favoriteParam.option = !favoriteParam.option;
            final boolean option = favoriteParam.option;
            new ApiClient(this).postJson("https://www.service.example/usercenter/favorite",
                    favoriteParam, -1,
                    new ActivityCallback<BaseResponse<Boolean>>() {
                        @Override
                        public void onError(ResponseException error, int requestCode) {
                            showToast(error.getResult_msg());
                            // revert the optimistic toggle
                            favoriteParam.option = !favoriteParam.option;
                        }

                        @Override
                        public void onSuccess(BaseResponse<Boolean> response,
                                              List<ResponseItem> decryptedResponses, int requestCode) {
                            // A reply with a true result applies the requested state to the UI. A
                            // null or false result shows a failure toast and sets option back to
                            // the opposite of what was requested, so the next tap asks again.
                            if (option) {
                                if (response.data != null && response.data) {
                                    updateCollectState(true);
                                    showToast("收藏成功");
                                } else {
                                    showToast("收藏失败");
                                    favoriteParam.option = !option;
                                }
                            } else {
                                if (response.data != null && response.data) {
                                    updateCollectState(false);
                                    showToast("已取消收藏");
                                } else {
                                    showToast("取消收藏失败");
                                    favoriteParam.option = !option;
                                }
                            }
                        }

                        @Override
                        public void onFinish(int requestCode) {
                            super.onFinish(requestCode);
                            requesting = false;
                        }
                    });
        }
    }

    /**
     * Changing only the label and icon here would let favoriteParam.option drift from what is
     * shown; setting it first keeps toggleFavorite flipping from the displayed state.
     */
    private void updateCollectState(boolean favorite) {
        favoriteParam.option = favorite;
        if (favorite) {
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
     * Holds title, content, picUrl and jumpUrl, written by the detail reply and read when a share
     * platform is picked.
     */
    JSONObject shareParams = new JSONObject();
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;

    /**
     * The helper and dialog are created on the first share tap only, then reused. Later taps just
     * show the dialog again if it is not already visible.
     */
    private void setupActionBar() {
        if (shareDialog == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess(int i, String thirdPlatform) {
                    // Only successful shares are tracked, with the platform name and case id;
                    // errors and cancels are ignored.
                    AppConfigManager.getInstance().trackEvent("交易分享", "/share", "^35^" + thirdPlatform + "^" + TradeCaseActivity.this.transacId + "^");
                }

                @Override
                public void onError(int i, String s, Throwable throwable) {
                }

                @Override
                public void onCancel(int i, String s) {
                }
            });
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(new ShareDialog.ShareListener() {
                @Override
                public void onPlatformSelected(int platform) {
                    // The parameters are read when a platform is picked rather than when the
                    // dialog is built, so they reflect the latest detail reply.
                    JSONObject object = shareParams;
                    String title = object.getString("title");
                    String text = object.getString("content");
                    String thumbRes = object.getString("picUrl");
                    String resUrl = object.getString("jumpUrl");
                    // 1, 2 and 3 map to QQ, WeChat and WeChat Moments. Any other value shares
                    // nothing.
                    switch (platform) {
                        case 2:
                            shareHelper.shareWeixin(title, text, thumbRes, resUrl);
                            break;
                        case 3:
                            shareHelper.shareWeixinCircle(title, text, thumbRes, resUrl);
                            break;
                        case 1:
                            shareHelper.shareQQ(title, text, thumbRes, resUrl);
                            break;
                    }
                }
            });
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
}
