/*
 * Handles the reply to LoginActivity's SMS-code login request, using that activity's views and its
 * loginDirectOut flag. onStart disables the login button and shows a loading dialog, and onFinish
 * re-enables the button. onSuccess saves the login result, connects the messaging service and
 * leaves the screen.
 */
package com.ixlero.tongke.ui.login;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import io.rong.imlib.model.Conversation;

import java.util.List;

class LoginCallback extends DefaultActivity.ActivityCallback<BaseResponse<LoginResult>> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        // The qualified super call is needed because ActivityCallback is an inner class of
        // DefaultActivity and needs an enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onStart(int requestCode) {
        activity.btn_login.setEnabled(false);
        activity.showLoadingDialog("登录中");
    }

    @Override
    public void onError(ResponseException exception, int requestCode) {
        activity.showToast(exception.getResult_msg());

    }

    @Override
    public void onSuccess(BaseResponse<LoginResult> data,
                          List<ResponseItem> dataList, int requestCode) {

        activity.showToast("登录成功");
        LoginResult result = data.data;
        UserManager.getInstance().saveLoginResult(result);
        ImManager.getInstance().connect();// 登录时连接

        /**
         * 打开 会话列表
         */
        if (!activity.loginDirectOut) {
            ImManager.getInstance().openConversationList(activity.getActivity(),
                    Conversation.ConversationType.PRIVATE);
        } else {
            UserManager.getInstance().notifyLoginState(true);
        }
        activity.finishCurrentActivity();
    }

    @Override
    public void onFinish(int requestCode) {
        // Undoes the disable from onStart once the request ends.
        activity.btn_login.setEnabled(true);
        super.onFinish(requestCode);
    }
}
