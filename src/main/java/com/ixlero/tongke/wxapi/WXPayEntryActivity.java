package com.ixlero.tongke.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.core.utils.LogUtils;
import com.ixlero.tongke.application.TkApplication;
import com.tencent.mm.opensdk.f.b;
import com.tencent.mm.opensdk.f.d;

import java.util.concurrent.atomic.AtomicInteger;

public class WXPayEntryActivity extends Activity implements b {
	
	private com.tencent.mm.opensdk.f.a api;

	/**
	 * Static so that a result delivered to a new activity instance still reaches the caller of
	 * pay().
	 */
	private static PayCallback callback;
	private static AtomicInteger pendingCount = new AtomicInteger();

	public static void pay(Context context, String appId, com.tencent.mm.opensdk.e.a request, PayCallback funcCallback) {
		// Only one payment may be pending, so a second call fails at once with -2005.
		if(pendingCount.get() > 0) {
			if(funcCallback != null) {
				funcCallback.onFailure(-2005);
			}
			pendingCount.decrementAndGet();
			return;
		}

		com.tencent.mm.opensdk.f.a api = d.a(context, appId);
		if(!api.a()) {
			if(funcCallback != null) {
				funcCallback.onFailure(-2006);
				pendingCount.decrementAndGet();
			}
			return;
		}

		// Stored before the request is sent, so the response handler can find it.
		callback = funcCallback;
		pendingCount.incrementAndGet();
		api.a(request);
	}

	@Override
	public void a(com.tencent.mm.opensdk.b.a req) {
		LogUtils.d("=======", ((com.tencent.mm.opensdk.e.a) req).j);
	}

	@Override
	public void a(com.tencent.mm.opensdk.b.b resp) {
		pendingCount.decrementAndGet();

		LogUtils.d("WXPayEntryActivity", "微信支付结果, errCode = " + resp.a);
		// Only a response whose a() returns 5 closes this activity. Any other type is reported as
		// a failure.
		if(resp.a() == 5) {
			if (resp.a == 0) {
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				if (callback != null) {
					callback.onFailure(resp.a);
				}
			}

			finish();
		} else if(callback != null) {
			callback.onFailure(resp.a);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = d.a(this, TkApplication.getInstance().appTag);
    	// onNewIntent repeats this step when an existing instance is reused.
    	api.a(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		// Drops the static reference, so later results reach no callback.
		callback = null;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.a(intent, this);
	}
	
	
	public interface PayCallback {
		void onSuccess();
		void onFailure(int code);
	}
}
