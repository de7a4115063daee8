/*
 * Opens a one-to-one chat screen whose peer id and title come from the targetId and title query
 * parameters of the launching intent's data URI. checkPreconditions reads both first.
 * isHomeAsUpEnabled then builds the action bar with that title and a hidden call button. initViews
 * asks ImManager for the peer's profile, pushes it into RongIM's user cache, and reveals the call
 * button only when the profile carries a phone number.
 */
package com.ixlero.tongke.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.ActionBarContainer;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.ImUserInfoResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ConversationActivity extends DefaultActivity {

    private String targetId;
    private String title;
    /**
     * Set by the profile request. It is null until that request answers or when the response has
     * no data. The call button dials the phone stored here.
     */
    ImUserInfoResult userInfo;
    ActionBarContainer actionBarContainer;
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected boolean checkPreconditions() {
        Intent intent = getIntent();
        this.targetId = intent.getData().getQueryParameter("targetId");
        this.title = intent.getData().getQueryParameter("title");
        // An empty or missing targetId goes to onRequestFailed instead of the normal precondition
        // result.
        return !TextUtils.isEmpty(this.targetId)?super.checkPreconditions():super.onRequestFailed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initViews() {

        ImManager.getInstance().requestUserInfo(targetId, new ActivityCallback<BaseResponse<ImUserInfoResult>>() {
            @Override
            public void onSuccess(BaseResponse<ImUserInfoResult> response, List<ResponseItem> items, int code) {
                userInfo = response.data;
                if (userInfo != null) {
                    // A missing avatar becomes a null Uri instead of a parse of null, so the cache
                    // entry still gets the id and nickname.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.userId,userInfo.nickName, userInfo.headPortraitImage == null ? null : Uri.parse(userInfo.headPortraitImage)));
                }
                // The call button stays hidden unless a non-empty phone arrives, so its click
                // handler only runs once userInfo holds a phone.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
                    actionBarContainer.setRightVisible(true);
                }
            }
        });

    }



    @Override
    public boolean isHomeAsUpEnabled() {
        actionBarContainer = new ActionBarContainer(this);
        actionBarContainer.setLeftButton(R.mipmap.arrow_back_white, new View.OnClickListener() {
            public void onClick(View view) {
                finishCurrentActivity();
            }
        });
        actionBarContainer.setTitle(title);
        actionBarContainer.setRightButton(R.mipmap.phone_white, new View.OnClickListener() {
            public void onClick(View view) {
                dial(userInfo.phone);
            }
        });
        // Hidden by default; initViews shows it once a phone number is known.
        actionBarContainer.setRightVisible(false);
        super.initActionBar(actionBarContainer);
        return true;
    }



}
