/*
 * Starts WeChat Pay requests and receives their results, handing each outcome to one static
 * PayCallback. pay() refuses a new request with -2005 while pendingCount is positive, and with
 * -2006 when WeChat isn't installed. Otherwise it stores the callback, counts the request and
 * sends it. When WeChat opens this activity, onCreate or onNewIntent passes the intent to
 * handleIntent, which calls onResp. onResp lowers the count and reports errCode 0 as success and
 * any other code as failure.
 */
package com.ixlero.tongke.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.core.utils.LogUtils;
import com.ixlero.tongke.application.TkApplication;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicInteger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private com.tencent.mm.opensdk.openapi.IWXAPI api;

	/**
	 * Static so that the callback set by pay() is still there when WeChat later creates this
	 * activity to deliver the response; onDestroy clears it.
	 */
	private static PayCallback callback;
	private static AtomicInteger pendingCount = new AtomicInteger();

	public static void pay(Context context, String appId, com.tencent.mm.opensdk.modelpay.PayReq request, PayCallback funcCallback) {
		if(pendingCount.get() > 0) {
			if(funcCallback != null) {
				funcCallback.onFailure(-2005);
			}
			pendingCount.decrementAndGet();
			return;
		}

		com.tencent.mm.opensdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		if(!api.isWXAppInstalled()) {
			if(funcCallback != null) {
				funcCallback.onFailure(-2006);
				pendingCount.decrementAndGet();
			}
			return;
		}

		callback = funcCallback;
		pendingCount.incrementAndGet();
		api.sendReq(request);
	}

	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
		LogUtils.d("=======", ((com.tencent.mm.opensdk.modelpay.PayReq) req).extData);
	}

	@Override
	public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		pendingCount.decrementAndGet();

		LogUtils.d("WXPayEntryActivity", "微信支付结果, errCode = " + resp.errCode);
		// Only a response whose getType() returns 5 closes this activity. Any other type is reported as
		// a failure.
		if(resp.getType() == 5) {
			if (resp.errCode == 0) {
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				if (callback != null) {
					callback.onFailure(resp.errCode);
				}
			}

			finish();
		} else if(callback != null) {
			callback.onFailure(resp.errCode);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The app id here comes from TkApplication, not from the appId that was passed to pay().
    	api = WXAPIFactory.createWXAPI(this, TkApplication.getInstance().appTag);
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		callback = null;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest intent when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	
	
	public interface PayCallback {
		void onSuccess();
		void onFailure(int code);
	}
}
