/*
 * Reports the result of a favorite request back to the web page and releases the in-flight guard.
 * Success runs window.H5.setCollect with true and error runs it with false, each time with the
 * page's scopeName and callbackName. onFinish then clears the activity's collecting flag so
 * another request can be sent.
 */
package com.ixlero.tongke.ui.web;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

class FavoriteCallback extends DefaultActivity.ActivityCallback<BaseResponse<Boolean>> {
    final TkWebPageActivity activity;

    FavoriteCallback(TkWebPageActivity activity) {
        // ActivityCallback is an inner class of DefaultActivity, so the activity is passed as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(ResponseException ex, int method) {
        activity.contentWb.loadUrl("javascript:window.H5.setCollect(false,'" + activity.scopeName + "','" + activity.callbackName + "')");
    }

    @Override
    public void onSuccess(BaseResponse<Boolean> result, List<ResponseItem> rawResult, int method) {
        activity.contentWb.loadUrl("javascript:window.H5.setCollect(true,'" + activity.scopeName + "','" + activity.callbackName + "')");
    }

    @Override
    public void onFinish(int method) {
        super.onFinish(method);
        activity.collecting = false;
    }
}
