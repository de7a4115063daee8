/*
 * Reuses the web-page screen and, when asked whether home-as-up is enabled, sets a fixed
 * action-bar title, the inherited back listener and a share icon through the parent's helper,
 * returning that helper's result.
 */
package com.ixlero.tongke.ui.optimization;

import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.web.WebPageActivity;

public class OptimizedMerchantActivity extends WebPageActivity {
    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setActionBarTitleWithButton("优选服务商", backClickListener,
                R.mipmap.top_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }
}
