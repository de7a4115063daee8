/*
 * Handles the reply to LoginActivity's send-code request. On success it shows a toast and starts
 * the 60-second countdown, which re-enables the send view when it ends. On error it runs the base
 * handling and re-enables the view at once so the user can retry.
 */
package com.ixlero.tongke.ui.login;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

class SendCodeCallback extends DefaultActivity.ActivityCallback<BaseResponse> {

    final LoginActivity activity;

    SendCodeCallback(LoginActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(ResponseException exception, int requestCode) {
        super.onError(exception, requestCode);
        // Re-enabling the view also lets the next text change clear sendingCode in LoginActivity's
        // watcher.
        activity.tv_send_verifycode.setEnabled(true);
    }

    @Override
    public void onSuccess(BaseResponse data, List<ResponseItem> dataList,
                          int requestCode) {
        activity.showToast("验证码已发送");
        activity.startCountDown();

    }
}
