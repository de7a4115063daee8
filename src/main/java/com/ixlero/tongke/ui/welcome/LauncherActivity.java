/*
 * Entry screen that decides where the app goes at startup. checkPreconditions first closes a
 * relaunch that only brought an existing task to the front. initViews records a launch event and
 * requests the location, storage, camera and phone-state permissions that are still denied. Once
 * they are granted and the version check reports that the upgrade was skipped, the cached startup
 * ad decides the next screen. The guide or an ad opens SplashActivity, and otherwise the private
 * conversation list opens directly.
 */
package com.ixlero.tongke.ui.welcome;

import android.Manifest;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.PermissionUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AdvertisementManager;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.AdInformationResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 载入
 */
public class LauncherActivity extends DefaultActivity {

    @Override
    protected boolean checkPreconditions() {
        // When the launch only brought an existing task to the front, this instance finishes and
        // returns false, so the screen that is already open shows instead of a second startup.
        if ((getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishCurrentActivity();
            return false;
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laucher;
    }

    @Override
    public void initViews() {
        AppConfigManager.getInstance().trackEvent("启动APP", "/open", "^0^启动APP^");
        // Only the permissions that are still denied are requested. When the list is empty, an
        // empty array is passed.
        List<String> permissionsDenied = PermissionUtils.getDeniedPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        sendDelayedMessage(200,500);
        PermissionUtils.requestPermissions(this, permissionsDenied.toArray(new String[0]), 1, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The flow continues only through onUpgradeSkipped. No other version-check outcome
                // is handled here, so the launcher moves on only when that callback fires.
                AppConfigManager.getInstance().checkAppVersion(getActivity(), false, new AppConfigManager.UpgradeListener() {
                    @Override
                    public void onUpgradeSkipped() {
                        setupActionBar();
                    }

                });
            }
        });

    }

    /**
     * Despite its name, this method loads the startup ad for slot "1000", allowing a cached
     * result, and then routes to the next screen.
     */
    private void setupActionBar() {
        //检查启动页广告
        AdvertisementManager.getInstance().loadAdWithCache("1000", false, new SimpleCallback<BaseResponse<AdInformationResult>>() {

            @Override
            public void onError(ResponseException exception, int requestCode) {
                openActivity(SplashActivity.class);
                finishCurrentActivity();
            }

            @Override
            public void onSuccess(BaseResponse<AdInformationResult> result, List<ResponseItem> items, int requestCode) {
                //如果需要查看引导页
                if (AppConfigManager.getInstance().isSplashNeeded()) {
                    openActivity(SplashActivity.class);
                    finishCurrentActivity();
                } else {
                    // A non-empty ad list sends the user to SplashActivity, which shows the first
                    // ad. An empty list, or a missing list or data, skips it.
                    if (result.data != null && result.data.list != null && result.data.list.size() != 0) {
                        openActivity(SplashActivity.class);
                        finishCurrentActivity();
                    } else {
                        // In this branch the launcher calls no finish before the conversation list
                        // opens.
                        ImManager.getInstance().openConversationList(getActivity(), Conversation.ConversationType.PRIVATE); // 融云
                    }
                }

            }

        });
    }

}
