/*
 * Receives activity results inside a WeChat callback activity, logs the request code, result code
 * and any extras, then passes the same three values to the UMShareAPI instance for this activity.
 */
package com.ixlero.tongke.wxapi;

import android.content.Intent;

import com.common.core.utils.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("WXEntryActivity",requestCode+"===="+resultCode+"===="+(data != null ? data.getExtras() : null));
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
