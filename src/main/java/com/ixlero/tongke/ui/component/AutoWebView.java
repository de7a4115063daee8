/*
 * WebView set up once in its constructor to run JavaScript with DOM storage, fit the page to the
 * width, disable zoom and skip caching. It is measured to its full content height so it can sit
 * inside a scrolling parent.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AutoWebView extends WebView {


    public AutoWebView(Context context, AttributeSet attrs) {
        // Every constructor chains to the three-argument one, so initSettings runs for each of
        // them.
        this(context, attrs, 0);
    }

    public AutoWebView(Context context) {
        this(context, null);
    }

    public AutoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }


    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Together with the disabled app cache and the cache clearing below, this makes each page
        // load from the network rather than from stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.supportMultipleWindows();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultFixedFontSize(16);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        setInitialScale(1);
        clearCache(true);
        clearHistory();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
