/*
 * Shows a URL from the intent in a WebView, with a progress bar drawn across the screen width and
 * an action bar whose back button can step back through the page history. checkPreconditions reads
 * the url, title and history extras. isHomeAsUpEnabled builds the action bar with that title.
 * initData configures the WebView and installs its clients, and initViews loads the url only when
 * the network is available. The Chrome client sizes the progress bar and, below API 23, detects
 * error pages by their title. The view client updates the title, replaces failed main pages with a
 * blank page and a toast, and keeps link navigation inside the WebView.
 */
package com.ixlero.tongke.ui.web;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.common.core.utils.ActivityUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.ActionBarContainer;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

/**
 * The layout must contain content_wb and web_load_progress_view, which are bound to the two fields
 * below.
 */
public class WebPageActivity extends DefaultActivity {

    @BindView(R.id.content_wb)
    WebView contentWb;

    @BindView(R.id.web_load_progress_view)
    View progressView;

    /**
     * Intent extras that checkPreconditions reads. url is passed to loadUrl unchanged.
     */
    protected String url;
    private String title;
    ActionBarContainer actionBarContainer;
    /**
     * Set from the "history" extra, which defaults to false. When it is false, back always closes
     * the activity.
     */
    private boolean historyEnabled;

    /**
     * When history is enabled and the WebView can go back, back goes to the previous page.
     * Otherwise it finishes the activity.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (historyEnabled && contentWb.canGoBack()) {
                contentWb.goBack();
            } else {
                finishCurrentActivity();
            }
        }
    };

    /**
     * Turns on the wide viewport and overview mode with JavaScript and UTF-8 text. An initial
     * scale of 1 combined with the overview mode fits the page to the screen width. The cache,
     * including the disk cache, and the history are cleared before any load, so canGoBack starts
     * out false.
     */
    private void initWebSettings() {
        WebSettings settings = contentWb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 默认是否以概览模式加载网页
        settings.supportMultipleWindows();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultFixedFontSize(16);
        // 默认文本编码
        settings.setDefaultTextEncodingName("utf-8");// 设置网页编码
        contentWb.setInitialScale(1);
        //清除缓存
        contentWb.clearCache(true);
        contentWb.clearHistory();
        // Despite its name, setupActionBar installs the Chrome and view clients that the progress
        // bar, title and error handling rely on.
        setupActionBar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //初始化Web设置
        initWebSettings();

    }

    @Override
    public boolean checkPreconditions() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        historyEnabled = getIntent().getBooleanExtra("history", false);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webpage;
    }


    @Override
    public void initViews() {
        if (ActivityUtils.isNetworkAvailable(this)) { // 网络功能
            contentWb.loadUrl(url);
        } else {
            showToast(getResources().getString(R.string.network_friend_tip));
        }
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        actionBarContainer = new ActionBarContainer(this);
        actionBarContainer.setBackButton(R.mipmap.arrow_back_white, backClickListener);
        actionBarContainer.setTitle(title);
        initActionBar(actionBarContainer);
        return true;
    }

    public void setupActionBar() {
        contentWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 改变进度条的长度(以屏幕宽度为总长度)
                int progress = (int) (ScreenUtils.getScreenWidth(WebPageActivity.this) * (newProgress / 100.0));
                ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                layoutParams.width = progress;
                progressView.requestLayout();
                // The bar is hidden at 100, and no code here shows it again for later page loads.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Before API 23 the HTTP error callback below is not used, so a title containing
                // "404", "500" or "Error" is taken as an error page and replaced with a blank
                // page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    view.loadUrl("about:blank"); // 避免出现默认的错误界面
                    showToast(getString(R.string.network_friend_tip));
                }
            }
        });
        contentWb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (actionBarContainer != null) {
                    String titleNew = view.getTitle();
                    if (titleNew == null || titleNew.contains("http://www.company.example".replace("http://", "")
                            .replace("https://", ""))
                            || "about:blank".equals(titleNew)) {

                    } else {
                        actionBarContainer.setTitle(titleNew);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The URL comparison limits this to the main page, so a failing sub-resource does
                // not blank the page.
                if ((errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) && view.getUrl() != null && view.getUrl().equals(failingUrl)) {
                    view.loadUrl("about:blank"); // 避免出现默认的错误界面
                    showToast(getString(R.string.network_friend_tip));
                }
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int statusCode = errorResponse.getStatusCode();
                    if ((404 == statusCode || 500 == statusCode) && view.getUrl() != null && view.getUrl().equals(request.getUrl().toString())) {
                        view.loadUrl("about:blank");
                        showToast(getString(R.string.network_friend_tip));
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }


}
