/*
 * Handles the reply to PasswdLoginActivity's password login request in the same way LoginCallback
 * handles SMS login. onStart disables the button and shows a loading dialog, and onFinish
 * re-enables the button. onSuccess saves the login result, connects the messaging service and
 * closes any LoginActivity. It then uses the activity's loginDirectOut flag to choose between
 * opening the conversation list and reporting login state.
 */
package com.ixlero.tongke.ui.login;

import com.common.core.http.bean.ResponseItem;
import com.common.core.manager.AppManager;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import io.rong.imlib.model.Conversation;

import java.util.List;

class PasswdLoginCallback extends DefaultActivity.ActivityCallback<BaseResponse<LoginResult>> {

    final PasswdLoginActivity activity;

    PasswdLoginCallback(PasswdLoginActivity activity) {
        // The qualified super call is needed because ActivityCallback is an inner class of
        // DefaultActivity and needs an enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onStart(int requestCode) {
        activity.btnLogin.setEnabled(false);
        activity.showLoadingDialog("登录中");
    }

    @Override
    public void onError(ResponseException exception, int requestCode) {
        activity.showToast(exception.getResult_msg());

    }

    @Override
    public void onSuccess(BaseResponse<LoginResult> data, List<ResponseItem> dataList, int requestCode) {
        activity.showToast("登录成功");
        LoginResult result = data.data;
        UserManager.getInstance().saveLoginResult(result);
        ImManager.getInstance().connect();//登录时连接

        /**
         * 打开 会话列表
         */
        AppManager.getInstance().finishActivityByClass(LoginActivity.class);// 关闭中间成的LoginActivity
        if (!activity.loginDirectOut) {
            ImManager.getInstance().openConversationList(activity.getActivity(), Conversation.ConversationType.PRIVATE);
        } else {
            UserManager.getInstance().notifyLoginState(true);
        }
        // Finishing this screen last means neither login screen stays open after success.
        activity.finishCurrentActivity();
    }

    @Override
    public void onFinish(int requestCode) {
        // Undoes the disable from onStart once the request ends.
        activity.btnLogin.setEnabled(true);
        super.onFinish(requestCode);
    }
}
