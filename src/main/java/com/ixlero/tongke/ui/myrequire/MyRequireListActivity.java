/*
 * A web page screen that differs from its parent only in its back-enabled title.
 */
package com.ixlero.tongke.ui.myrequire;

import com.ixlero.tongke.ui.web.TkWebPageActivity;

public class MyRequireListActivity extends TkWebPageActivity{
    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setTitleWithBack("我的需求", backClickListener);
    }
}
