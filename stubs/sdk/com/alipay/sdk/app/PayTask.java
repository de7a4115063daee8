// Stand-in for the Alipay SDK (not served by any registry): a billing service, so every payment answers
// unpaid (status "6001", cancelled by the user), after no pay screen.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "not paid");
        result.put("result", "");
        return result;
    }
}
