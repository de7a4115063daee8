package com.ixlero.tongke.app;

import android.app.Activity;

import com.ixlero.tongke.http.callback.DataCallback;

/** Submits what ScanBuyOneStepActivity scanned, by ScanServiceType. */
public class ScanBuyService {
    private static final ScanBuyService instance = new ScanBuyService();

    public static ScanBuyService getInstance() {
        return instance;
    }

    public void submitScan(Activity activity, int type, String content, DataCallback callback) {
    }
}
