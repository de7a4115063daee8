// Stand-in for Umeng U-Share's WeChat callback screen (not served by any registry): the base of the
// screen WeChat returns to; it hands WeChat's answer on to UMShareAPI and closes, showing nothing.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(getApplicationContext()).onActivityResult(0, RESULT_OK, getIntent());
        finish();
    }
}
