/*
 * Hosts a web page in a WebView and exposes this activity to its scripts as the TKApp bridge.
 * checkPreconditions reads the intent's "url" extra, initData configures the WebView, its clients
 * and the bridge, and initViews loads the URL when the network is up. Pages call the wb_ methods
 * to read login, device and city data, open native screens, dial, share, pick photos, pay and
 * toggle favorites. Answers go back by loading javascript:window.H5 calls into the WebView. Bridge
 * calls arrive off the UI thread, so the ones that touch views post work with runOnUiThread or
 * send a message to handleMessage2.
 */
package com.ixlero.tongke.ui.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.core.activity.BaseActivity;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.FileUtils;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.LogUtils;
import com.common.core.utils.NetWorkHelper;
import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.ShareHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.ProviderInfoParam;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.buy.ScanBuyOneStepActivity;
import com.ixlero.tongke.ui.dialog.ConsultSelectDialog;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.dialog.PaymentDialog;
import com.ixlero.tongke.ui.dialog.PhotoSelectDialog;
import com.ixlero.tongke.ui.dialog.ShareDialog;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.TakeNeedToProviderActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceMerchantDetailActivity;
import com.ixlero.tongke.ui.servicedetail.TradeCaseActivity;

import java.net.HttpURLConnection;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class TkWebPageActivity extends DefaultActivity {
    @BindView(R.id.content_wb)
    public WebView contentWb;
    @BindView(R.id.ll_close)
    public View ll_close;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.fl_title)
    View fl_title;
    @BindView(R.id.ll_share)
    View ll_share;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Start URL from the intent; keepBridgeOnOwnHost compares every navigated host against it.
     */
    private String currentUrl;
    private ShareDialog shareDialog;
    private ShareHelper shareHelper;
    /**
     * Share JSON set by the page; the share button does nothing while this is null.
     */
    private String shareContent;
    /**
     * Set by wb_prepareRecordData; picks which tracking event a successful share records (1, 2 or
     * 3; any other value records nothing), along with the matching id field below.
     */
    private int type;
    private String serviceId;
    private String merchantId;
    private String salesId;
    private PhotoSelectDialog photoDialog;
    /**
     * A single instance, overwritten by each wb_serviceCollection call and posted by
     * collectFavorite.
     */
    private BusinessFavoriteParam favoriteParam = new BusinessFavoriteParam();
    /**
     * Taken from the latest collection request; FavoriteCallback echoes them back into setCollect.
     */
    String scopeName, callbackName;
    /**
     * True while a favorite request is in flight; collectFavorite sets it and
     * FavoriteCallback.onFinish clears it.
     */
    boolean collecting;
    private PaymentDialog paymentDialog;
    /**
     * Kept in a field because the dialog listener is built only once and must read the latest
     * share content when a platform is picked.
     */
    private String shareJson;
    /**
     * Registered by wb_gotoLogin and removed in onDestroy or when it fires.
     */
    private UserManager.LoginStateListener loginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_webpage;
    }

    /**
     * Default back action: go back in the page history, or finish the screen when there is none.
     * Subclasses replace it through setBackClickListener, and the title-bar back button always
     * calls whichever listener is current.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (contentWb.canGoBack()) {
                contentWb.goBack();
            } else {
                finishCurrentActivity();
            }
        }
    };

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Close finishes the screen right away, whatever the page history holds; share does nothing
     * until the page has supplied content.
     */
    @OnClick({R.id.ll_back, R.id.ll_share, R.id.ll_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                backClickListener.onClick(null);
                break;
            case R.id.ll_share:
                if (shareContent != null) {
                    showShareDialog(shareContent);
                }
                break;
            case R.id.ll_close:
                finishCurrentActivity();
                break;
        }
    }

    /**
     * The helper, the dialog and both listeners are created on the first call and reused
     * afterwards. They read type, the id fields and shareJson at the moment they fire, so a later
     * prepare or share call from the page changes what the same dialog shares and tracks.
     */
    private void showShareDialog(final String json) {
        shareJson = json;
        if (shareDialog == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess(int platformType, String thirdParty) {
                    // Uses the type from the most recent wb_prepareRecordData call, not from when
                    // the dialog was built.
                    switch (type) {
                        case 1:
                            AppConfigManager.getInstance().trackEvent("服务分享", "/share", "^34^" + thirdParty + "^" + serviceId + "^");
                            break;
                        case 2:
                            AppConfigManager.getInstance().trackEvent("服务商分享", "/share", "^33^" + thirdParty + "^" + merchantId + "^");
                            break;
                        case 3:
                            AppConfigManager.getInstance().trackEvent("交易分享", "/share", "^35^" + thirdParty + "^" + salesId + "^");
                            break;
                    }
                }

                @Override
                public void onError(int platformType, String thirdParty, Throwable throwable) {
                }

                @Override
                public void onCancel(int platformType, String thirdParty) {

                }
            });
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(new ShareDialog.ShareListener() {
                @Override
                public void onPlatformSelected(int platform) {
                    // The JSON is parsed only when a platform is picked; missing keys come back as
                    // null. Platform 1, 2 and 3 go to shareQQ, shareWeixin and shareWeixinCircle,
                    // and any other value shares nothing.
                    JSONObject object = JSONObject.parseObject(shareJson);
                    String title = object.getString("title");
                    String content = object.getString("content");
                    String picUrl = object.getString("picUrl");
                    String jumpUrl = object.getString("jumpUrl");
                    switch (platform) {
                        case 1:
                            shareHelper.shareQQ(title, content, picUrl, jumpUrl);
                            break;
                        case 2:
                            shareHelper.shareWeixin(title, content, picUrl, jumpUrl);
                            break;
                        case 3:
                            shareHelper.shareWeixinCircle(title, content, picUrl, jumpUrl);
                            break;
                    }
                }
            });
        }
        // Prevents a second show while the dialog is already visible.
        if (!shareDialog.isShowing())
            shareDialog.show();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean checkPreconditions() {
        // With no intent, the result of onRequestFailed decides. Otherwise it returns true even if
        // the "url" extra is absent and currentUrl stays null.
        if (getIntent() == null) {
            return super.onRequestFailed();
        }
        currentUrl = getIntent().getStringExtra("url");
        return true;
    }

    @Override
    public void initViews() {
        // Without a network nothing is loaded at all; the screen only shows a toast.
        if (ActivityUtils.isNetworkAvailable(this)) {
            contentWb.loadUrl(currentUrl);
        } else {
            showToast(getResources().getString(R.string.network_friend_tip));
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initData(Bundle savedInstanceState) {
        initWebSettings();
    }

    private void initWebSettings() {
        WebSettings webSettings = contentWb.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // No-cache mode, together with clearCache below, makes each load fetch the page from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.supportMultipleWindows();
        // JavaScript must be on for the TKApp bridge and for the javascript: URLs this screen
        // loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFixedFontSize(16);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置在js中可以调用window.open（）
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        //禁用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);

        // With wide viewport and overview mode, this lets the page open zoomed out to the screen
        // width.
        contentWb.setInitialScale(1);//默认窗口放大比例

        contentWb.clearCache(true);
        contentWb.clearHistory();

        // Every @JavascriptInterface method of this activity becomes callable from page script as
        // TKApp.wb_...; keepBridgeOnOwnHost later adds or removes it on each navigation.
        contentWb.addJavascriptInterface(TkWebPageActivity.this, "TKApp");
        initWebClients();

    }

    public void setTitleText(CharSequence title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Called after every finished page load with the default icon; OrderDetailActivity overrides
     * it to keep its own icon.
     */
    public void setBackIcon(int resId) {
        iv_back.setImageResource(resId);
    }

    public void initWebClients() {
        contentWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Below API 23 onReceivedHttpError gives no status code, so the title is checked
                // instead. For example, a title "Error 500" blanks the page and shows the network
                // toast. The match is case-sensitive, so "error" alone does not match.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    view.loadUrl("about:blank");
                    showToast(getString(R.string.network_friend_tip));
                }
            }
        });

        contentWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The subclass hook runs first, then the icon reset. On API 19 and up, an appReady
                // CustomEvent (bubbling, cancelable) is then dispatched on document for page
                // scripts to listen for. The API check is needed because evaluateJavascript starts
                // at API 19, and its result is ignored.
                onPageLoaded(view, url);
                setBackIcon(R.mipmap.dingfanhuiicon);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    String js = "document.dispatchEvent(new CustomEvent('appReady', {" +
                            "detail: 0," +
                            "bubbles: true," +
                            "cancelable: true" +
                            "}))";
                    contentWb.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only lookup, connect and timeout errors are handled. The page is blanked only
                // when the failing URL is the page being shown, so a failed image or script leaves
                // the page in place.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                        || errorCode == WebViewClient.ERROR_CONNECT
                        || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    if (view.getUrl() != null && view.getUrl().equals(failingUrl)) {
                        view.loadUrl("about:blank");
                        showToast(getString(R.string.network_friend_tip));
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Status codes are read only on API 23 and up, and only 404 and 500 are acted on.
                // The same main-page comparison keeps subresource errors from blanking the page.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    //404,500等错误码
                    int statusCode = errorResponse.getStatusCode();
                    if (HttpURLConnection.HTTP_NOT_FOUND == statusCode
                            || HttpURLConnection.HTTP_INTERNAL_ERROR == statusCode) {

                        if (view.getUrl() != null && view.getUrl().equals(request.getUrl().toString())) {
                            view.loadUrl("about:blank");
                            showToast(getString(R.string.network_friend_tip));
                        }
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Falls through to the default handling, which cancels the load on a certificate
                // error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onUrlOverride(view, url);
                LogUtils.d("adfsdfsdf", "" + url);
                keepBridgeOnOwnHost(url);
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Hook called before each navigation; it does nothing in this class.
     */
    public void onUrlOverride(WebView view, String url) {

    }

    /**
     * The TKApp bridge (token and user info) stays only for pages on the host of the page this
     * screen opened; a link to another host loads without it.
     */
    void keepBridgeOnOwnHost(String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(currentUrl).getHost())) {
            contentWb.addJavascriptInterface(this, "TKApp");
        } else {
            contentWb.removeJavascriptInterface("TKApp");
        }
    }

    /**
     * Hook called when a page finishes loading; it does nothing in this class.
     */
    public void onPageLoaded(WebView view, String url) {

    }

    @Override
    public void handleMessage2(Message msg) {
        // Message 1 is sent by wb_serviceShare with the share JSON as its object; other message
        // codes are ignored.
        switch (msg.what) {
            case 1:
                showShareDialog((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so UserManager no longer calls into this screen once it is
        // destroyed.
        if (loginListener != null) {
            UserManager.getInstance().removeLoginListener(loginListener);
            loginListener = null;
        }
        if (contentWb != null) {
            contentWb.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These forward the activity's pause and resume to the WebView, so page activity stops and
        // restarts with the screen.
        if (contentWb != null) {
            contentWb.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentWb != null) {
            contentWb.onResume();
        }
    }

    @JavascriptInterface
    public void wb_onlineCustomerService(final String phone) {
        // Bridge calls arrive on a non-UI thread, so the view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContactHelper.openQqChatIfInstalled(getActivity(), phone);
            }
        });
    }

    @JavascriptInterface
    public void wb_callTelephone(final String number) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callTelephone(number);
            }
        });
    }

    private void callTelephone(String number) {
        // A value with a comma, such as "123,456", opens a call dialog, and the event is tracked
        // only if the user confirms. A single number is tracked and dialed at once.
        if (number.contains(",")) {
            new ContactHelper(getActivity()).showCallDialog(number, new MessageConfirmDialog.ConfirmListener() {
                                                   @Override
                                                   public void onConfirm() {
                                                       AppConfigManager.getInstance().trackEvent("自营页面咨询", "/self-bussiness-consult", "^38^工商财税^人工客服^");
                                                   }

                                                   @Override
                                                   public void onCancel() {

                                                   }
                                               }
            );
        } else {
            AppConfigManager.getInstance().trackEvent("自营页面咨询", "/self-bussiness-consult", "^38^工商财税^人工客服^");
            dial(number);
        }
    }

    @JavascriptInterface
    public void wb_setDocumentTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitleText(title);
            }
        });
    }

    @JavascriptInterface
    public void wb_callOrderDetail(String orderId) {
        OrderDetailActivity.openOrderDetail(getActivity(), orderId);
    }

    @JavascriptInterface
    public void wb_setShareContent(String content) {
        // The field is written on the bridge thread; only the button change is posted to the UI
        // thread.
        shareContent = content;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_share.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void wb_hideShareBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_share.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void wb_prepareRecordData(String json) {
        // This call only stores the ids; the share callback reads them when a share succeeds.
        JSONObject object = JSON.parseObject(json);
        type = object.getInteger("type");
        serviceId = object.getString("serviceId");
        merchantId = object.getString("merchantId");
        salesId = object.getString("salesId");
    }

    @JavascriptInterface
    public void wb_serviceShare(String json) {
        // It is handed to handleMessage2 as message 1, which opens the share dialog.
        sendObjectMessage(1, json);
    }

    @JavascriptInterface
    public String wb_getTitleBarHeight() {
        // Returns "statusBarHeight,actionBarHeight" as one string, for example "63,147"; the
        // action bar dimension is cut to a whole number.
        return ScreenUtils.getStatusBarHeight(getActivity()) + "," + (int) getResources().getDimension(R.dimen.actionbar_height);
    }

    @JavascriptInterface
    public String wb_getTongkeId() {
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String wb_getDeviceId() {
        return ActivityUtils.getDeviceId(getActivity());
    }

    @JavascriptInterface
    public String wb_gettingUserId() {
        // Returns an empty string when logged out; wb_getUserInfo returns null in the same case.
        return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getLoginResult().userId : "";
    }

    @JavascriptInterface
    public void wb_storeCommitRequirement(String json) {
        // Logged in: opens the requirement screen with the parsed merchant and tracks its id.
        // Logged out: opens login with the direct-out flag, and the request is not resumed
        // afterwards.
        if (UserManager.getInstance().isLoggedIn()) {
            ProviderInfoParam merchantParam = JsonUtils.fromJson(json, ProviderInfoParam.class);
            Intent intent = new Intent(getActivity(), TakeNeedToProviderActivity.class);
            intent.putExtra("extra_merchant_param", merchantParam);
            startActivityMaybeFinish(intent, false);
            AppConfigManager.getInstance().trackEvent("店铺需求", "/requirement2", "^28^向TA提需求^" + merchantParam.id + "^");
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("extra_login_direct_out", true);
            startActivityMaybeFinish(intent, false);
        }
    }

    @JavascriptInterface
    public String wb_telePhone() {
        return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getLoginResult().phone : "";
    }

    @JavascriptInterface
    public String wb_getVisitorId() {
        return UserManager.getInstance().getVisitorId();
    }

    @JavascriptInterface
    public String wb_getUserInfo() {
        return UserManager.getInstance().isLoggedIn() ? JsonUtils.toJson(UserManager.getInstance().getLoginResult()) : null;
    }

    @JavascriptInterface
    public void wb_IMTalk(String receiverId, String title) {
        // When logged out this opens login and the conversation is not started afterwards.
        if (!UserManager.getInstance().isLoggedIn()){
            LoginActivity.startDirectOut(getActivity());
        }else {
            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, receiverId, title);
        }
    }

    @JavascriptInterface
    public String wb_selectLocation() {
        return AppConfigManager.getInstance().getCityId();
    }

    @JavascriptInterface
    public int wb_serviceOfBy() {
        return 2;
    }

    @JavascriptInterface
    public void wb_intellectualRightDemand(String json) {
        if (UserManager.getInstance().isLoggedIn()) {
            ProviderInfoParam merchantParam = JsonUtils.fromJson(json, ProviderInfoParam.class);
            Intent intent = new Intent(getActivity(), TakeNeedToProviderActivity.class);
            intent.putExtra("extra_merchant_param", merchantParam);
            // Unlike wb_storeCommitRequirement, this passes EXTRA_MERCHANT_show as false and
            // records no tracking event.
            intent.putExtra("EXTRA_MERCHANT_show", false);
            startActivityMaybeFinish(intent, false);
        } else {
            LoginActivity.startDirectOut(this);
        }

    }

    @JavascriptInterface
    public void wb_selectPicture() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPhotoDialog();
            }
        });
    }

    private void showPhotoDialog() {
        // The dialog is built once with cropping off. The selected file is turned into base64
        // inside the runnable given to NetWorkHelper.post and sent to window.H5.setPicture; the
        // index is ignored.
        if (photoDialog == null) {
            photoDialog = new PhotoSelectDialog((BaseActivity) getActivity());
            photoDialog.setCropEnabled(false);
            photoDialog.setListener(new PhotoSelectDialog.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(int index, final String path) {
                    NetWorkHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            contentWb.loadUrl("javascript:window.H5.setPicture('" + FileUtils.toBase64(path) + "')");
                        }
                    });

                }
            });
        }
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    @JavascriptInterface
    public void wb_serviceCollection(final String json) {
        if (UserManager.getInstance().isLoggedIn()) {
            // Example:
            // {"option":true,"collectionType":2,"collectionId":"9","scopeName":"s","fn":"f"} sets
            // category server-lib and businessId "9", and the result later goes back to scope "s"
            // and callback "f". A collectionType other than 1 to 3 keeps the previous category.
            JSONObject object = JSONObject.parseObject(json);
            favoriteParam.option = (Boolean) object.get("option");
            switch ((Integer) (object.get("collectionType"))) {
                case 1:
                    favoriteParam.category = "server-content";
                    break;
                case 2:
                    favoriteParam.category = "server-lib";
                    break;
                case 3:
                    favoriteParam.category = "server-case";
                    break;
            }
            favoriteParam.businessId = (String) object.get("collectionId");
            scopeName = (String) object.get("scopeName");
            callbackName = (String) object.get("fn");
            collectFavorite();
        } else {
            LoginActivity.startDirectOut(getActivity());

        }
    }

    private void collectFavorite() {
        // While a request is in flight a later call still overwrites favoriteParam and the
        // callback names, but it sends nothing.
        if (!collecting) {
            collecting = true;
            // Method id -1 is passed; FavoriteCallback reacts the same way whatever the method.
            new ApiClient(this).postJson("http://www.service-portal.example/usercenter/favorite", favoriteParam, -1, new FavoriteCallback(this));
        }
    }

    @JavascriptInterface
    public void wb_scan(String json) {
        JSONObject object = JSON.parseObject(json);
        Intent intent = new Intent(getActivity(), ScanBuyOneStepActivity.class);
        // getIntValue gives 0 when "type" is missing; the page's "json" key is passed on as the
        // content extra.
        intent.putExtra("type", object.getIntValue("type"));
        intent.putExtra("content", object.getString("json"));
        startActivityMaybeFinish(intent, false);
    }

    @JavascriptInterface
    public void wb_openNewWebView(int type, String url) {
        // Type 1 opens the titled variant; any other value opens this untitled screen.
        if (type == 1) {
            Intent intent = new Intent(this, TkWebPageTitleActivity.class);
            intent.putExtra("url", url);
            startActivityMaybeFinish(intent, false);
        } else {
            Intent intent = new Intent(this, TkWebPageActivity.class);
            intent.putExtra("url", url);
            startActivityMaybeFinish(intent, false);
        }
    }

    @JavascriptInterface
    public void wb_callPhone(String phone) {
        // Dials directly, with no tracking or multi-number dialog as in callTelephone.
        dial(phone);
    }

    @JavascriptInterface
    public void wb_merchantOnline(final String targetId, final String title, final String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConsultDialog(targetId, title, phone);
            }
        });
    }

    private void showConsultDialog(final String targetId, final String title, final String phone) {
        ConsultSelectDialog dialog = new ConsultSelectDialog(this);
        dialog.setActionListener(new ConsultSelectDialog.OnConsultActionListener() {
            @Override
            public void onCall() {
                // An empty or null phone only shows a toast.
                if (TextUtils.isEmpty(phone)) {
                    showToast("没有电话号码");
                    return;
                }
                dial(phone);
            }

            @Override
            public void onConsult() {
                if (!UserManager.getInstance().isLoggedIn()){
                    LoginActivity.startDirectOut(getActivity());
                }else {
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, targetId, title);
                }

            }
        });
        dialog.show();
    }

    @JavascriptInterface
    public void wb_callPayOrderWidget(final String orderId, final double price) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and kept. When it is dismissed, the page is reloaded
                // only if the dialog reports success, and a call while it is showing is ignored.
                if (paymentDialog == null) {
                    paymentDialog = new PaymentDialog(getActivity());
                    paymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (paymentDialog.success) {
                                contentWb.reload();
                            }
                        }
                    });
                }
                if (!paymentDialog.isShowing()) {
                    paymentDialog.showPayment(orderId, price);
                }
            }
        });


    }

    @JavascriptInterface
    public void wb_goServiceDetail(final String serviceId) {
        ServiceDetailActivity.launch(this, serviceId);
    }

    @JavascriptInterface
    public void wb_goProvideMerchantDetail(final String merchantId) {
        ServiceMerchantDetailActivity.start(this, merchantId);
    }

    @JavascriptInterface
    public boolean wb_isLogin() {
        // Login here means a non-empty token, while the other bridge methods ask isLoggedIn.
        return !TextUtils.isEmpty(UserManager.getInstance().getToken());
    }

    @JavascriptInterface
    public void wb_gotoLogin() {
        // Any earlier listener is dropped so repeated calls do not stack. The new listener removes
        // itself on the first login state change of either kind and then calls
        // window.H5.appLoginSuccess.
        if (loginListener != null) {
            UserManager.getInstance().removeLoginListener(loginListener);
        }
        loginListener = new UserManager.LoginStateListener() {
            @Override
            public void onLoginStateChanged(boolean isLogin) {
                UserManager.getInstance().removeLoginListener(this);
                contentWb.loadUrl("javascript:window.H5.appLoginSuccess()");
            }
        };
        UserManager.getInstance().addLoginListener(loginListener);
        LoginActivity.startDirectOut(this);
    }

    @JavascriptInterface
    public void wb_closeWindow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishCurrentActivity();
            }
        });
    }

    @JavascriptInterface
    public void wb_goNativeCategoryDetail(final int type, final String id) {
        // Type 1, 2 and 3 open the service, merchant and trade case screens; any other type does
        // nothing.
        switch (type) {
            case 1:
                ServiceDetailActivity.launch(this, id);
                break;
            case 2:
                ServiceMerchantDetailActivity.start(this, id);
                break;
            case 3:
                TradeCaseActivity.start((DefaultActivity) getActivity(), id);
                break;
        }
    }
}
