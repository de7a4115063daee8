/*
 * Starts Alipay and WeChat payments and reports each outcome against the caller's order number,
 * and every callback may be null. payAlipay runs the blocking payV2 call on a background runnable
 * and posts the result map to a main-looper handler, so AliPayCallback always fires on the main
 * thread. payWeChat copies the server-issued payment fields into a PayReq and hands it to
 * WXPayEntryActivity. It maps a user cancel to onCancel and any other failure to onError.
 */
package com.ixlero.tongke.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.common.core.utils.LogUtils;
import com.common.core.utils.NetWorkHelper;
import com.ixlero.tongke.model.request.WXPaymentResult;
import com.ixlero.tongke.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayHelper {

    public interface WxPayCallback {
        void onSuccess(String orderNo);

        void onError(String orderNo, int type, String msg);

        void onCancel(String orderNo, String msg);
    }

    public interface AliPayCallback {
        void onSuccess( String orderNo);

        void onFailure( String orderNo, String msg);

        void onError( String orderNo, String resultStatus, String msg);
    }

    public static void payAlipay(final Activity activity, final String orderInfo, final String orderNo, final AliPayCallback callback) {

        // Bound to the main looper, so callbacks run on the UI thread whichever thread called
        // payAlipay.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        @SuppressWarnings("unchecked")
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        LogUtils.d("", result.get(""));
                        // The status is compared against two fixed values in order. The first
                        // match reports success, the second reports failure, and anything else
                        // goes to onError with the raw status.
                        String resultStatus = result.get("");
                        if (TextUtils.equals(resultStatus, "")) {
                            if (callback != null) {
                                callback.onSuccess( orderNo);
                            }
                        } else {
                            if (TextUtils.equals(resultStatus, "")) {
                                if (callback != null) {
                                    callback.onFailure(orderNo, "");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError( orderNo, resultStatus, "");
                                }
                            }
                        }
                        break;
                }
            }
        };
        NetWorkHelper.execute( new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 waits until the payment finishes, so it has to stay off the main thread;
                // true asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // What code 100 is the only case the handler acts on.
                Message msg = handler.obtainMessage(100, result);
                msg.sendToTarget();
            }
        });
    }

    /**
     * 微信支付
     */
    public static void payWeChat(Context context, WXPaymentResult pay, final String orderNo, final WxPayCallback callback) {
        IWXAPI msgapi = WXAPIFactory.createWXAPI(context, pay.appid);
        // Registers the app id from the payment response before the request is sent.
        msgapi.registerApp(pay.appid);
        PayReq req = new PayReq();
        req.appId = pay.appid;
        req.partnerId = pay.partnerid;
        req.prepayId = pay.prepayid;
        req.packageValue = pay.packageStr;
        req.nonceStr = pay.noncestr;
        req.timeStamp = pay.timestamp;
        req.sign = pay.sign;
        WXPayEntryActivity.pay(context, req.appId, req, new WXPayEntryActivity.PayCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess( orderNo);
                }
            }

            @Override
            public void onFailure(int type) {
                if (callback != null) {
                    // Only the SDK's user-cancel code maps to onCancel. Every other failure type
                    // is passed to onError as the type argument.
                    if (type == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        callback.onCancel( orderNo, "");
                    } else {
                        callback.onError( orderNo, type, "");
                    }
                }
            }
        });
    }
}
