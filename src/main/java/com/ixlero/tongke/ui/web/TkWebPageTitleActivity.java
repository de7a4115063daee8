/*
 * Shows a web page under a visible title bar, starting from a title passed in the intent and
 * replacing it with the loaded page's own title when that title looks readable. checkPreconditions
 * reads the title before the parent's checks run, and initData then shows it together with a back
 * icon. initWebClients installs a WebViewClient. After each page load, that client updates the
 * title and fires an 'appReady' DOM event for the page's scripts. When the main page fails to
 * connect or returns 404 or 500, it swaps in a blank page and shows a toast, and it keeps every
 * link click inside this WebView.
 */
package com.ixlero.tongke.ui.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.core.utils.LogUtils;
import com.ixlero.tongke.R;

import java.util.regex.Pattern;

/**
 * 声明一个标题的Activity
 */
public class TkWebPageTitleActivity extends TkWebPageActivity {

    /**
     * Title from the "title" intent extra. It is never null once checkPreconditions has run,
     * because a missing extra becomes an empty string.
     */
    private String title;

    @Override
    @SuppressLint("JavascriptInterface")
    public void initData(Bundle savedInstanceState) {
        // The parent's setup runs first, so the title bar views exist before they are shown and
        // filled in.
        super.initData(savedInstanceState);
        setTitleText(this.title);
        fl_title.setVisibility(View.VISIBLE);
        setBackIcon(R.mipmap.dingfanhuiicon);
    }

    @Override
    public boolean checkPreconditions() {
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        return super.checkPreconditions();
    }

    @Override
    public void initWebClients() {
        // Replaces whatever client the parent installed, so the page title, error pages and link
        // handling all follow the rules below.
        contentWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (view != null) {
                    try {
                        String titleNew = view.getTitle();
                        if (titleNew != null) {
                            // A title containing word.word, such as "example.com", is treated as a
                            // bare address and skipped, so the intent title stays. "Course List"
                            // contains no dot and is shown.
                            Pattern pattern = Pattern.compile("\\w+\\.\\w+");
                            if (!pattern.matcher(titleNew).find()
                                    && !"about:blank".equals(titleNew)) {
                                setTitleText(titleNew);
                            }
                            // evaluateJavascript exists only from API 19, so older devices never
                            // receive the 'appReady' event. The result of the script is ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4 适配
                                contentWb.evaluateJavascript("document.dispatchEvent(new CustomEvent('appReady', {detail: 0,bubbles: true,cancelable: true}))", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only connect, host lookup and timeout failures on the main page are handled. A
                // failing sub-resource has a different URL from view.getUrl(), so it leaves the
                // page in place.
                if ((errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) && view.getUrl() != null && view.getUrl().equals(failingUrl)) {
                    view.loadUrl("about:blank"); // 避免出现默认的错误界面
                    showToast(getString(R.string.network_friend_tip));
                }
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // getStatusCode on the error response is read only on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int statusCode = errorResponse.getStatusCode();
                    // For example, a 404 on the page itself blanks the page, while a 404 on an
                    // image inside it does not.
                    if ((404 == statusCode || 500 == statusCode) && view.getUrl() != null && view.getUrl().equals(request.getUrl().toString())) {
                        view.loadUrl("about:blank");
                        showToast(getString(R.string.network_friend_tip));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("adfsdfsdf", "" + url);
                // The URL is passed to keepBridgeOnOwnHost before it loads.
                keepBridgeOnOwnHost(url);
                // Loading the URL here and returning true keeps the navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });
    }


}
