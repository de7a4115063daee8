/*
 * Web-page screen for the user's order list that shows an invoice entry only while the order-list
 * URL is displayed. start opens it on that URL; setTitleText, onUrlOverride and onPageLoaded each
 * toggle the entry, with setTitleText needing an exact URL match and the other two a substring
 * match. The back key is routed to the inherited back listener when one exists.
 */
package com.ixlero.tongke.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.web.TkWebPageActivity;

public class OrderListActivity extends TkWebPageActivity {

    @BindView(R.id.tv_invoice)
    View tv_invoice;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Hides the inherited close control on this screen.
        ll_close.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_orderlist_webpage;
    }

    @Override
    public void setTitleText(CharSequence title) {
        // Titles are ignored until the web view exists. Only an exact URL match gets the fixed
        // title and invoice entry; e.g. the order URL with a query string hides the entry here and
        // takes the parent's title.
        if (contentWb != null) {
            if (contentWb.getUrl().equals("http://m.service-platform.example/usercenter/order")) {
                tv_title.setText("我的订单");
                tv_invoice.setVisibility(View.VISIBLE);
            } else {
                tv_invoice.setVisibility(View.GONE);
                super.setTitleText(title);
            }
        }
    }

    @Override
    public void onUrlOverride(WebView view, String url) {
        // The invoice entry is shown when the given url contains the order-list URL, which
        // includes an exact match.
        if (url.contains("http://m.service-platform.example/usercenter/order")) {
            tv_invoice.setVisibility(View.VISIBLE);
        } else {
            tv_invoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
        // Repeats the substring check when a page finishes loading, so the entry matches the URL
        // that actually loaded.
        if (url.contains("http://m.service-platform.example/usercenter/order")) {
            tv_invoice.setVisibility(View.VISIBLE);
        } else {
            tv_invoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackIcon(int resId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same listener as the title-bar back button and is consumed;
        // without a listener the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && backClickListener != null) {
            backClickListener.onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_invoice})
    public void onOrderClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invoice:
                openWebPage("", "http://m.service-platform.example/order/bill");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the order-list URL in the "url" extra, the same URL the visibility checks compare
     * against.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("url", "http://m.service-platform.example/usercenter/order");

        context.startActivity(intent);
    }

}
