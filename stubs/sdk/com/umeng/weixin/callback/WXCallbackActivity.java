// Stand-in for Umeng U-Share's WeChat callback screen (not served by any registry): the base of the
// screen WeChat returns to; a plain Activity here.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
