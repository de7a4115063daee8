/*
 * Opens an order's detail page in the titled web screen and restyles its title bar with a white
 * background and a black title, and hides the close button. Back navigation, from both the
 * title-bar button and the hardware key, steps back through the page history. Once no history is
 * left, it opens the order list and finishes.
 */
package com.ixlero.tongke.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.ui.order.OrderListActivity;

public class OrderDetailActivity extends TkWebPageTitleActivity {
    public static void openOrderDetail(Context c, String orderId) {
        Intent i = new Intent(c, OrderDetailActivity.class);
        // The title is left empty, so the bar shows only what the page sets later.
        i.putExtra("title", "");
        i.putExtra("url", UrlBuilder.orderDetailUrl(orderId));
        c.startActivity(i);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fl_title.setBackgroundColor(DensityUtils.getColor(getActivity(), R.color.white));
        ll_close.setVisibility(View.GONE);
        tv_title.setTextColor(Color.BLACK);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentWb.canGoBack()) {
                    contentWb.goBack();
                } else {
                    OrderListActivity.start(getActivity());
                    finishCurrentActivity();
                }
            }
        });
    }

    @Override
    public void setBackIcon(int resId) {
        // resId is ignored and arrow_back is always used, so the base class resetting the icon
        // after each page load still ends with this icon.
        super.setBackIcon(R.mipmap.arrow_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is consumed by the listener set in initData; the default key handling runs
        // only when no listener is set or for other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backClickListener != null) {
                backClickListener.onClick(null);
                ret = true;
            }
        }
        if (!ret) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
