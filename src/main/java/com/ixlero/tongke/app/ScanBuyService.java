package com.ixlero.tongke.app;

import android.app.Activity;

import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits what ScanBuyOneStepActivity scanned, by ScanServiceType: 100 logs the computer in,
 * 200 shows the order's detail there, 201 hands the purchase over to it. The answer goes to the
 * callback; the request code is the type.
 */
public class ScanBuyService {
    private static final ScanBuyService instance = new ScanBuyService();

    public static ScanBuyService getInstance() {
        return instance;
    }

    public void submitScan(Activity activity, int type, String content, DataCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("content", content);
        if (activity instanceof DefaultActivity) {
            ((DefaultActivity) activity).showLoadingDefault();
        }
        new ApiClient(activity).postParam("http://www.service.example/mobile/scan/submit", params, type, callback);
    }
}
