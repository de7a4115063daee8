/*
 * Shows the detail screen for one service, identified by the goods id read from the launching
 * intent. initViews posts the detail request, and its success callback fills the picture pager,
 * favorite state, HTML description and related services. It then takes one of two paths: a priced
 * path, where the region and spec dialogs pick a SKU that leads to the order screen, or an
 * unpriced path with an inquiry button and trade cases. The field detail stays null until the
 * first response arrives, and several click handlers check it before use. The city dialog and the
 * spec dialog share the selected area, so picking an area re-matches the SKU and updates the
 * price. Favorite taps flip favoriteParam.option before the request and roll it back on failure,
 * with the collecting flag blocking overlapping requests.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.core.adapter.BaseListAdapter;
import com.common.core.adapter.ImagePagerAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.PriceFormatter;
import com.common.core.utils.SpanUtils;
import com.common.core.widget.CommonScrollView;
import com.common.core.widget.xrecyclerview.GridSpacingDecoration;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.ShareHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.common.listener.PageChangeListener;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.common.utils.HtmlUtils;
import com.ixlero.tongke.common.utils.MutableForegroundColorSpan;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.extra.ConfirmOrderExtra;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;
import com.ixlero.tongke.ui.adapter.ServiceCaseAdapter;
import com.ixlero.tongke.ui.adapter.ServiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.AutoWebView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.CitySelectDialog;
import com.ixlero.tongke.ui.dialog.ConsultSelectDialog;
import com.ixlero.tongke.ui.dialog.QrCodeShareDialog;
import com.ixlero.tongke.ui.dialog.ShareDialog;
import com.ixlero.tongke.ui.dialog.StandardDialog;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.ServiceConsultActivity;
import com.ixlero.tongke.ui.order.ConfirmOrderActivity;
import com.ixlero.tongke.ui.servicebazaar.TradeCaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情页
 */
public class ServiceDetailActivity extends DefaultActivity {
    /**
     * Starts this screen for a goods id, stored under the extra key that checkPreconditions reads
     * back. From a DefaultActivity it goes through startActivityMaybeFinish with false; any other
     * context uses plain startActivity.
     */
    public static void launch(Context context, String goodsId) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("EXTRA_service_ID", goodsId);
        if (context instanceof DefaultActivity) {
            ((DefaultActivity) context).startActivityMaybeFinish(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    @BindView(R.id.fl_title_bar)
    View fl_title_bar;

    @BindView(R.id.tv_bar_title)
    View tv_bar_title;

    @BindView(R.id.scrollView)
    CommonScrollView scrollView;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    /**
     * Hidden in initData and made visible only once a non-null detail arrives, so nothing shows
     * before the first successful load.
     */
    @BindView(R.id.ll_fdslkjmnfdskmjfds)
    View ll_fdslkjmnfdskmjfds;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Shows the current picture position as "current/total". It is visible only when there is more
     * than one picture.
     */
    @BindView(R.id.tv_picture_ratio)
    TextView tv_picture_ratio;

    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Displays favoriteCount, which is seeded from the detail and moved by one on each confirmed
     * favorite change.
     */
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.ll_standard_option)
    View ll_standard_option;

    @BindView(R.id.tv_standard)
    TextView tv_standard;

    @BindView(R.id.tv_company_describe)
    TextView tv_company_describe;

    @BindView(R.id.recycler_view_service)
    RecyclerView recycler_view_service;

    @BindView(R.id.refresh_service_empty)
    RefreshView2 refresh_service_empty;

    @BindView(R.id.ll_relative_case)
    View ll_relative_case;

    @BindView(R.id.recycler_view_case)
    RecyclerView recycler_view_case;

    @BindView(R.id.ll_webview)
    View ll_webview;

    @BindView(R.id.webview_service_produce)
    AutoWebView webview_service_produce;

    @BindView(R.id.refresh_case_empty)
    RefreshView2 refresh_case_empty;

    @BindView(R.id.tv_case_title)
    TextView tv_case_title;

    @BindView(R.id.tv_more_case)
    TextView tv_more_case;

    /**
     * Bottom action bar; like ll_fdslkjmnfdskmjfds it stays hidden until a detail has loaded.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.iv_bottom_collect)
    ImageView iv_bottom_collect;

    @BindView(R.id.tv_bottom_collect)
    TextView tv_bottom_collect;

    @BindView(R.id.tv_bottom_buy)
    TextView tv_bottom_buy;

    /**
     * Read from the intent in checkPreconditions. It is used for the detail URL, the favorite
     * businessId, the share and QR URL, order params and tracking events.
     */
    String goodsId;
    /**
     * Comes from the "cityid" extra, or the app config city when that extra is empty. It is used
     * only to preselect a region once the detail loads.
     */
    String cityId;

    ShareHelper shareHelper;
    /**
     * Filled in loadDetail with title, content and jumpUrl, plus picUrl only when the service has
     * pictures. The share dialog and confirmOrder read it later.
     */
    JSONObject shareParams = new JSONObject();

    QrCodeShareDialog shareDialog;
    CitySelectDialog citySelectDialog;
    StandardDialog standardDialog;
    /**
     * Null until loadDetail succeeds and replaced on each reload. A response with null data also
     * sets it back to null.
     */
    ServiceNewDetailResult detail;

    /**
     * Set by the spec dialog callbacks and after each priced load. The buy button treats a
     * non-null value as proof that a SKU was matched.
     */
    ServiceNewDetailResult.SkuBean selectedSku;

    ImagePagerAdapter pictureAdapter;
    ServiceListAdapter serviceAdapter;
    ServiceCaseAdapter caseAdapter;

    /**
     * Local favorite count, kept in step with the server only on a confirmed success response.
     */
    int favoriteCount;
    /**
     * Its option flag mirrors the current favorite state. updateCollectView writes it, and
     * toggleFavorite flips it to request the opposite state.
     */
    BusinessFavoriteParam favoriteParam = new BusinessFavoriteParam();
    /**
     * True while a favorite request is in flight, so further taps are ignored until onFinish
     * clears it.
     */
    boolean collecting;

    /**
     * Besides switching the text, color and heart icon, it stores the state in
     * favoriteParam.option, so the next toggle sends the opposite value.
     */
    private void updateCollectView(boolean isCollected) {
        favoriteParam.option = isCollected;
        if (isCollected) {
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
     * With a SKU it enables buying and shows that SKU's xprice. With null it disables buying and
     * shows the range from detail.prices, for example min 100 and max 300 give "¥100～300". If
     * there are no prices, the old text stays. The null branch reads detail, so detail must
     * already be set.
     */
    private void updatePrice(ServiceNewDetailResult.SkuBean sku) {
        if (sku != null) {
            tv_bottom_buy.setEnabled(true);
            tv_price.setText("¥" + sku.xprice);
        } else {
            tv_bottom_buy.setEnabled(false);
            if (detail.prices != null) {
                tv_price.setText(String.format("¥%s～%s", detail.prices.xminPrice, detail.prices.xmaxPrice));
            }
        }
    }

    /**
     * Opens the region selection dialog unless it is already showing; the layout_location_select
     * click calls it.
     */
    private void setupActionBar() {
        if (!citySelectDialog.isShowing()) { citySelectDialog.show(); }
    }

    /**
     * Builds the dialog and its listeners only once. Later calls just refresh the area from the
     * city dialog and the summary text. It reads detail.specs, detail.skus and
     * detail.scope.option (when there is a scope), so detail must be set first.
     */
    final void initStandardDialog() {
        if (standardDialog == null) {
            standardDialog = new StandardDialog(getActivity());
            standardDialog.updateSpecs(detail.specs);
            standardDialog.setSkus(detail.skus);
            if (detail.scope != null) {
                standardDialog.selectMode = detail.scope.option;
            }
            // Keeps selectedSku, the price and the summary in step while the user picks specs. A
            // null SKU, meaning no full match, disables the buy button through updatePrice.
            standardDialog.setSkuSelectListener(new ItemCallback<ServiceNewDetailResult.SkuBean>() {
                @Override
                public void onItem(ServiceNewDetailResult.SkuBean sku) {
                    selectedSku = sku;
                    updatePrice(sku);
                    tv_standard.setText(standardDialog.getSelectedSummary());
                }
            });
            // Does the same bookkeeping as the select listener, then goes straight to the order
            // screen with the confirmed SKU.
            standardDialog.setConfirmListener(new ValueCallback2<ServiceNewDetailResult.SkuBean>() {
                @Override
                public void onValue(ServiceNewDetailResult.SkuBean sku) {
                    selectedSku = sku;
                    updatePrice(sku);
                    tv_standard.setText(standardDialog.getSelectedSummary());
                    confirmOrder(sku);
                }
            });
        }
        // Runs on every call, not just the first, so the dialog follows whatever area the city
        // dialog currently holds.
        standardDialog.setArea(citySelectDialog.getSelectedArea());
        standardDialog.applyWindowAttributes();
        tv_standard.setText(standardDialog.getSelectedSummary());
    }


    /**
     * Creating the dialog here needs detail, because initStandardDialog reads its specs and skus.
     * The area is synced again before showing so a region change made in between is picked up.
     */
    private void showStandardDialog() {
        if (standardDialog == null) { initStandardDialog(); }
        standardDialog.setArea(citySelectDialog.getSelectedArea());
        if (!standardDialog.isShowing()) { standardDialog.show(); }
    }

    /**
     * Builds the share helper and the QR dialog on the first call and reuses them afterwards. Each
     * call shows the QR code for the mobile URL of goodsId. The click handler calls it only after
     * detail exists, so shareParams is already filled.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess(int platform, String sharePlatform) {
                    // Only a successful share records a tracking event, carrying the platform name
                    // and goods id. The error and cancel callbacks do nothing.
                    AppConfigManager.getInstance().trackEvent(
                        "服务分享", "/share",
                        "^34^" + sharePlatform + "^" + goodsId + "^");
                }

                @Override
                public void onError(int platform, String platformName, Throwable throwable) {

                }

                @Override
                public void onCancel(int platform, String platformName) {

                }
            });
            shareDialog = new QrCodeShareDialog(getActivity());
            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onPlatformSelected(int platform) {
                    // The values are read when a platform is picked, not when the dialog is built,
                    // so a reload in between is reflected.
                    JSONObject jo = shareParams;
                    String shareTitle = jo.getString("title");
                    String shareContent = jo.getString("content");
                    String sharePicUrl = jo.getString("picUrl");
                    String shareJumpUrl = jo.getString("jumpUrl");

                    // Platform 1 is QQ, 2 is WeChat and 3 is WeChat moments, as the share dialogs
                    // emit them. Other codes are ignored.
                    switch (platform) {
                        case 2:
                            shareHelper.shareWeixin(shareTitle, shareContent, sharePicUrl, shareJumpUrl);
                            break;
                        case 3:
                            shareHelper.shareWeixinCircle(shareTitle, shareContent, sharePicUrl, shareJumpUrl);
                            break;
                        case 1:
                            shareHelper.shareQQ(shareTitle, shareContent, sharePicUrl, shareJumpUrl);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (!shareDialog.isShowing()) {
            shareDialog.showQrCode(UrlBuilder.mobileServerUrl(goodsId));
        }
    }

    /**
     * Sends the opposite of the current state and updates the view only on success. For example,
     * with option false, a tap sets option true. If the server returns data true, the view shows
     * collected and the count goes from 5 to 6. If it returns false, option is reset to false and
     * a failure toast appears.
     */
    private void toggleFavorite() {
        if (!collecting) {
            // Set before the request so repeated taps cannot start overlapping requests that would
            // each flip option again.
            collecting = true;
            favoriteParam.category = "server-content";
            favoriteParam.businessId = goodsId;
            favoriteParam.option = !favoriteParam.option;
            // Captures the requested direction, because the callbacks may flip
            // favoriteParam.option back before they finish deciding which message to show.
            final boolean isFavoriteMode = favoriteParam.option;
            new ApiClient(this).postJson("http://www.service-platform.example/usercenter/favorite", this.favoriteParam, -1,
                new ActivityCallback<BaseResponse<Boolean>>() {
                    @Override
                    public void onError(ResponseException e, int errorType) {
                        showToast(e.getResult_msg());
                        // A failed request restores the previous state; the view was never
                        // changed, so it still matches.
                        favoriteParam.option = !favoriteParam.option;
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response, List<ResponseItem> headers, int errcode) {
                        if (isFavoriteMode) {
                            if (response.data != null && response.data.booleanValue()) {
                                updateCollectView(true);
                                tv_collect.setText(String.valueOf(++favoriteCount));
                                showToast("收藏成功");
                            } else {
                                // Server refused: option goes back to its state before the tap,
                                // which the unchanged view still shows.
                                favoriteParam.option = !isFavoriteMode;
                                showToast("收藏失败");
                            }
                        } else {
                            if (response.data != null && response.data.booleanValue()) {
                                updateCollectView(false);
                                tv_collect.setText(String.valueOf(--favoriteCount));
                                showToast("已取消收藏");
                            } else {
                                favoriteParam.option = !isFavoriteMode;
                                showToast("取消收藏失败");
                            }
                        }
                    }

                    @Override
                    public void onFinish(int errorType) {
                        super.onFinish(errorType);
                        // Clearing the flag here lets the next tap through.
                        collecting = false;
                    }

                });
        }
    }

    /**
     * Posts the detail request with no body. On success it stores the result and fills the whole
     * page. A null result leaves the page as it was and sets detail to null.
     */
    private void loadDetail() {
        new ApiClient(this).postJson(UrlBuilder.serviceDetailUrl(goodsId), null, 0,
            new ActivityCallback<BaseResponse<ServiceNewDetailResult>>() {
                @Override
                public void onSuccess(BaseResponse<ServiceNewDetailResult> response, List<ResponseItem> headers, int errcode) {
                    ServiceNewDetailResult detail = response.data;
                    // The local variable shadows the field, so the field is assigned explicitly
                    // for the other methods that read it.
                    ServiceDetailActivity.this.detail = detail;
                    if (detail != null) {
                        // Related-service images are resolved against the same base as the detail
                        // pictures.
                        serviceAdapter.imageBaseUrl = detail.imager;

                        ll_fdslkjmnfdskmjfds.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        ServiceNewDetailResult.ServiceContent content = detail.content;

                        AppConfigManager.getInstance().trackEvent(
                            "服务浏览", "/serve",
                            "^17^" + goodsId + "^");

                        shareParams.put("title", content.name);
                        shareParams.put("content", "我在示例网APP发现了一个品质服务" + content.name + ",分享给你参考");
                        shareParams.put("jumpUrl", UrlBuilder.mobileServerUrl(goodsId));

                        // The count comes from content, and favorited == 1 marks the service as
                        // collected. updateCollectView also seeds favoriteParam.option from that
                        // same value.
                        favoriteCount = content.favoriteTimes;
                        updateCollectView(ServiceDetailActivity.this.detail.favorited == 1);
                        tv_collect.setText(String.valueOf(favoriteCount));

                        // The first picture doubles as the share image, built as the imager base
                        // plus its source.
                        if (content.srcs != null && content.srcs.size() > 0) {
                            shareParams.put("picUrl", detail.imager + content.srcs.get(0).source);
                            // pictures is the list the pager adapter was built with, so refilling
                            // it in place and notifying updates the pager.
                            pictures.clear();
                            pictures.addAll(content.srcs);
                            // Looping and the counter are used only with more than one picture. On
                            // a fresh pager at item 0 with a real count of 3, the label reads
                            // "1/3".
                            if (content.srcs.size() > 1) {
                                pictureAdapter.setInfiniteLoop(true);
                                tv_picture_ratio.setVisibility(View.VISIBLE);
                                tv_picture_ratio.setText((viewpager.getCurrentItem() + 1) + "/" + pictureAdapter.getRealCount());
                            } else {
                                pictureAdapter.setInfiniteLoop(false);
                                tv_picture_ratio.setVisibility(View.GONE);
                            }
                        } else {
                            // 没图片
                            pictureAdapter.setInfiniteLoop(false);
                            tv_picture_ratio.setVisibility(View.GONE);
                        }
                        pictureAdapter.notifyDataSetChanged();

                        tv_name.setText(content.name);
                        tv_company_describe.setText(content.intro);

                        // An empty HTML body hides the whole description section. Otherwise the
                        // formatted HTML loads as UTF-8 with no base URL.
                        String html = content.getHtmlGraphic();
                        if (TextUtils.isEmpty(html)) {
                            ll_webview.setVisibility(View.GONE);
                        } else {
                            ll_webview.setVisibility(View.VISIBLE);
                            webview_service_produce.getSettings().setDefaultTextEncodingName("UTF-8");
                            webview_service_produce.loadDataWithBaseURL(null, HtmlUtils.formatHtml(html), "text/html", "UTF-8", null);
                        }

                        // 相关服务
                        serviceAdapter.getItems().clear();

                        // Items from any earlier load were cleared just above, so an empty or null
                        // list shows only the empty view.
                        if (detail.likes == null || detail.likes.size() == 0) {
                            refresh_service_empty.setVisibility(View.VISIBLE);
                            recycler_view_service.setVisibility(View.GONE);
                        } else {
                            recycler_view_service.setVisibility(View.VISIBLE);
                            refresh_service_empty.setVisibility(View.GONE);
                            serviceAdapter.getItems().addAll(detail.likes);
                        }
                        serviceAdapter.refresh();

                        // serviceType 1 takes the priced path; every other value takes the inquiry
                        // path below.
                        if (content.serviceType == 1) {
                            // 1，有价格
                            tv_bottom_buy.setText("立即购买");
                            ll_standard_option.setVisibility(View.VISIBLE);
                            tv_price.setVisibility(View.VISIBLE);
                            ll_relative_case.setVisibility(View.GONE);

                            // Passes the regions to the city dialog, then preselects the first
                            // area of the city whose cityId equals cityId. A city without areas is
                            // skipped, and if several match, the last one visited wins.
                            if (detail.scope != null && detail.scope.regions != null) {
                                citySelectDialog.setProvinces(ServiceDetailActivity.this.detail.scope.regions);


                                // 城市信息
                                for (ServiceNewDetailResult.ProvinceBean province :
                                    detail.scope.regions) {
                                    for (ServiceNewDetailResult.CityBean city :
                                        province.children) {
                                        if (city.cityId.equals(cityId) && city.children != null && city.children.size() > 0) {
                                            citySelectDialog.selectProvince(province);
                                            citySelectDialog.selectCity(city);
                                            citySelectDialog.selectArea(city.children.get(0));
                                            tv_city.setText(citySelectDialog.getSelectedAreaText());
                                        }
                                    }
                                }
                            }

                            // 规格
                            initStandardDialog();
                            // initStandardDialog runs after the region preselection so the dialog
                            // takes that area. selectedSku and the price then come from the match,
                            // which is null while the specs are incomplete.
                            tv_standard.setText(standardDialog.getSelectedSummary());
                            selectedSku = standardDialog.findMatchingSku();
                            ServiceNewDetailResult.SkuBean sku =
                                standardDialog.findMatchingSku();
                            updatePrice(sku);
                        } else {
                            // 无价格
                            tv_bottom_buy.setEnabled(true);
                            // Buying is enabled on this path. Without prices the button shows
                            // plain inquiry text.
                            if (detail.prices == null) {
                                tv_bottom_buy.setText("立即询价");
                            } else {
                                // Index 5 is just past the four inquiry characters and the
                                // newline, so the spans cover only the price line. For example,
                                // xminPrice 200 gives "立即询价\n¥200起", and "¥200起" gets 10sp, normal
                                // style and the color span built from 0xb3 and white.
                                String text = "立即询价\n¥" + content.xminPrice + "起";
                                SpannableString ss = new SpannableString(text);
                                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(getActivity(), 10)),
                                    5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.NORMAL),
                                    5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new MutableForegroundColorSpan(0xb3,
                                    DensityUtils.getColor(getActivity(), R.color.white)),
                                    5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_bottom_buy.setText(ss);
                            }
                            tv_price.setVisibility(View.GONE);
                            ll_standard_option.setVisibility(View.GONE);
                            ll_relative_case.setVisibility(View.VISIBLE);

                            // 案例
                            if (detail.cases.size() == 0) {
                                ll_relative_case.setVisibility(View.GONE);
                            } else {
                                ll_relative_case.setVisibility(View.VISIBLE);
                                // Enlarges only the count part of the title. With caseRows 7 the
                                // title is "交易案例 (7)", and the 14sp size covers "(7)".
                                String title = "交易案例 (" + detail.caseRows + ")";
                                tv_case_title.setText(SpanUtils.applySize(title, title.indexOf("("), title.length(), DensityUtils.spToPx(getActivity(), 14)));

                                caseAdapter.imageBaseUrl = detail.imager;
                                caseAdapter.getItems().clear();
                                // When caseRows is over 2, the more button shows and detail.cases
                                // is cut to its first element through subList(0, 1), so only one
                                // case is listed. With 2 or fewer, all loaded cases are shown.
                                if (detail.caseRows > 2) {
                                    tv_more_case.setVisibility(View.VISIBLE);
                                    List<ServiceNewDetailResult.CaseBean> cases = detail.cases.subList(0, 1);
                                    detail.cases = cases;
                                } else {
                                    tv_more_case.setVisibility(View.GONE);
                                }
                                caseAdapter.getItems().addAll(detail.cases);
                                caseAdapter.refresh();
                                refresh_case_empty.setVisibility(View.GONE);
                                recycler_view_case.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
    }

    /**
     * Packs title, spec description, formatted price, picture, goods id, quantity, region and SKU
     * into the extra and opens the order screen. It needs detail, standardDialog and a selected
     * area in the city dialog.
     */
    private void confirmOrder(ServiceNewDetailResult.SkuBean sku) {
        ConfirmOrderExtra param = new ConfirmOrderExtra();
        param.title = detail.content.name;
        param.standard = standardDialog.buildDescription(citySelectDialog.getSelectedAreaText());
        param.price = PriceFormatter.format(sku.price);
        param.picture = shareParams.getString("picUrl");
        param.goodsId = goodsId;
        param.num = standardDialog.initDialog();
        param.regionId = citySelectDialog.getSelectedArea().cityId;
        param.skuId = sku.skuId;
        // A SKU whose attrSymbolPath is not "-1" sends the dialog's spec symbols; otherwise the
        // selected area's symbol is sent.
        if (!sku.attrSymbolPath.equals("-1")) {
            param.userSymbolPath = standardDialog.getSpecSymbols();
        } else {
            param.userSymbolPath = citySelectDialog.getSelectedArea().symbol;
        }
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // The order screen receives the whole extra under the "ConfirmOrderParam" key.
        intent.putExtra("ConfirmOrderParam", param);
        startActivityMaybeFinish(intent, false);
    }

    /**
     * Backing list shared with pictureAdapter; loadDetail clears and refills it in place.
     */
    List<ServiceNewDetailResult.ServiceContent.SrcsBean> pictures = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar gets its gradient image but starts fully transparent, along with its
        // title, and fades in as the page scrolls.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.daohanglanjianbian);
        fl_title_bar.setBackground(new BitmapDrawable(getResources(), bitmap));
        fl_title_bar.getBackground().setAlpha(0);
        tv_bar_title.setAlpha(0);

        scrollView.setOnScrollListener(new CommonScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldl, int oldt) {
                // Fades over the first 400 px of scroll. For example, scrollY 200 gives v 0.5 and
                // alpha 127, and scrollY 400 or more gives 255 and switches both icons to their
                // solid versions.
                int height = 400;
                float v = scrollY / (height + 0.f);

                int alpha = (int) (255 * Math.max(0, Math.min(v, 1)));
                fl_title_bar.getBackground().setAlpha(alpha);
                tv_bar_title.setAlpha(alpha / 255f);
                iv_back.setImageResource(v >= 1 ? R.mipmap.fanhuibaiicon : R.mipmap.fanhuiyuanicon);
                iv_share.setImageResource(v >= 1 ? R.mipmap.fenxiangbaiicon : R.mipmap.zhuanfayuanicon);
            }
        });
        ll_fdslkjmnfdskmjfds.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);

        viewpager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions run past the real count when looping, hence the modulo. With 3
                // pictures, position 7 gives 7 % 3 + 1 = 2, so the label reads "2/3".
                tv_picture_ratio.setText(position % pictureAdapter.getRealCount() + 1 + "/" + pictureAdapter.getRealCount());
            }
        });
        pictureAdapter = new ImagePagerAdapter(getActivity(), pictures) {
            @Override
            public void displayImage(Object item, ImageView imageView) {
                ServiceNewDetailResult.ServiceContent.SrcsBean bean = (ServiceNewDetailResult.ServiceContent.SrcsBean) item;
                // Pictures are added only after detail is set, so the imager base is available
                // here.
                ImageLoader.load(detail.imager + bean.source, imageView);
            }
        };
        // Looping starts on, and loadDetail sets it again to match the picture count.
        pictureAdapter.setInfiniteLoop(true);
        viewpager.setAdapter(pictureAdapter);

        serviceAdapter = new ServiceListAdapter(getActivity(), new ArrayList<ServerCnt>());
        serviceAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerCnt>() {
            @Override
            public void onItemClick(View view, ServerCnt item) {
                // A related service opens another instance of this same screen for that service's
                // id.
                ServiceDetailActivity.launch(getActivity(), item.id);
            }
        });
        recycler_view_service.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Related services get a divider line, spacing set to 272 and a left margin equal to the
        // common margin dimension.
        SpacingDecoration.SpacingConfig config = new SpacingDecoration.SpacingConfig(0, 0);
        config.setDivider(DensityUtils.getColor(getActivity(), R.color.color_e8eeee), DensityUtils.dpToPx(getActivity(), 0.3f));
        config.setSpacing(272);
        config.setMargin(new Rect((int) getResources().getDimension(R.dimen.dimen_common_margin), 0, 0, 0));

        recycler_view_service.addItemDecoration(new SpacingDecoration(getActivity(), 0, config));
        recycler_view_service.setAdapter(serviceAdapter);

        caseAdapter = new ServiceCaseAdapter(getActivity(), new ArrayList<ServiceNewDetailResult.CaseBean>());
        caseAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.CaseBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.CaseBean item) {
                // A tapped case opens its own trade case screen by id.
                TradeCaseActivity.start((DefaultActivity) getActivity(), item.id);
            }
        });
        // The cases sit in a two-column grid with 14dp of spacing on the right side of each cell.
        GridSpacingDecoration gsd = new GridSpacingDecoration(
            new Rect(0, 0, DensityUtils.dpToPx(getActivity(), 14f), 0), 2);
        recycler_view_case.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view_case.addItemDecoration(gsd);
        recycler_view_case.setAdapter(caseAdapter);

        // Created before any load, so the region click and the preselection in loadDetail can use
        // it right away.
        citySelectDialog = new CitySelectDialog(getActivity());
        citySelectDialog.setSelectListener(new CitySelectDialog.OnSelectListener() {
            @Override
            public void onSelected(ServiceNewDetailResult.ProvinceBean provinceBean, ServiceNewDetailResult.CityBean cityBean, ServiceNewDetailResult.AreaBean areaBean) {
                tv_city.setText(citySelectDialog.getSelectedAreaText());
                // standardDialog exists only after a priced load or after the spec dialog has been
                // opened. When it exists, a new area re-matches the SKU and updates the price.
                if (standardDialog != null) {
                    standardDialog.setArea(areaBean);
                    ServiceNewDetailResult.SkuBean sku =
                        standardDialog.findMatchingSku();
                    updatePrice(sku);
                }
            }
        });
    }

    /**
     * Reads the goods id and city id before the screen is set up, falling back to the app config
     * city when the extra is empty. The result is whatever the base check returns.
     */
    @Override
    protected boolean checkPreconditions() {
        goodsId = getIntent().getStringExtra("EXTRA_service_ID");
        cityId = getIntent().getStringExtra("cityid");
        if (TextUtils.isEmpty(cityId)) {
            cityId = AppConfigManager.getInstance().getCityId();
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail_new;
    }

    @Override
    public void initViews() {
        loadDetail();

    }

    /**
     * Annotated so page scripts can call it; the consult button also calls it with the detail's QQ
     * and phone. Calling shows a toast when there is no phone, and consulting shows one when QQ is
     * not installed. The tracking call reads detail.content, so detail must be set.
     */
    @JavascriptInterface
    public void merchantOnline(final String qq, final String phone) {
        ConsultSelectDialog d = new ConsultSelectDialog(this);
        d.setActionListener(new ConsultSelectDialog.OnConsultActionListener() {
            @Override
            public void onCall() {
                if (TextUtils.isEmpty(phone)) {
                    showToast("没有电话号码");
                } else {
                    dial(phone);
                }
            }

            @Override
            public void onConsult() {
                if (!ContactHelper.isQqInstalled(getActivity())) {
                    showToast("请先安装qq");
                } else {
                    ContactHelper.openQqChat(getActivity(), qq);
                }
            }
        });
        d.show();
        AppConfigManager.getInstance()
            .trackEvent("服务详情页", "/consult_serve2", "^21^服务咨询^" + detail.content.serviceType + "^" + goodsId + "^");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadDetail();
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_more_case, R.id.ll_share, R.id.fl_bottom_collect,
        R.id.layout_standard, R.id.ll_bottom_consult, R.id.layout_location_select, R.id.tv_bottom_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_consult:
                if (detail != null) {
                    merchantOnline(detail.serverQQ, detail.officePhone);
                }
                break;
            case R.id.ll_back:
                finishWithSlideOut();
                break;
            case R.id.tv_more_case:
                TradeCaseListActivity.launch(this, goodsId);
                break;
            case R.id.ll_share:
                if (detail != null) {
                    showShareDialog();
                }
                break;

            case R.id.fl_bottom_collect:
                // Favoriting needs a login. Without one, login opens with the direct-out flag and
                // result code 100, which onActivityResult handles.
                if (UserManager.getInstance().isLoggedIn()) {
                    toggleFavorite();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("extra_login_direct_out", true);
                    startActivityForResultWithAnim(intent, 100);
                }
                break;

            case R.id.layout_location_select:
                setupActionBar();
                break;
            case R.id.layout_standard:
                showStandardDialog();
                break;

            case R.id.tv_bottom_buy:
                // On the priced path, a matched SKU goes straight to the order screen using a
                // fresh match, while no match opens the spec dialog instead. serviceType 0 opens
                // the consult screen, and any other type does nothing.
                if (detail != null) {
                    if (detail.content.serviceType == 1) {
                        if (selectedSku != null) {
                            confirmOrder(standardDialog.findMatchingSku());
                        } else {
                            showStandardDialog();
                        }
                    } else if (detail.content.serviceType == 0) {
                        // 0，无价格
                        ServiceConsultActivity.launch(getActivity(), goodsId, detail.content.name);
                    }
                }
                break;
            default:
                break;
        }
    }
}
