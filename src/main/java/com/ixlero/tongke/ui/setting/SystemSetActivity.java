/*
 * Settings screen whose rows all go to one click handler that switches on the view id. The logout
 * entry is shown or hidden on every resume, so it follows the login state after the user comes
 * back from login or another screen. The nickname row opens the login screen when no one is logged
 * in. A successful logout shows a toast, tells the user manager that the user is now logged out,
 * and closes the screen with the same slide-out animation as the back arrow.
 */
package com.ixlero.tongke.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.ui.about.AboutActivity;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.login.LoginActivity;

import java.util.List;

/**
 * 系统设置: the nickname (logged in only), the version check the user asks for, about, and logout.
 */
public class SystemSetActivity extends DefaultActivity {
    TextView tv_logout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return setTitleWithBack("系统设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_system_version)).setText("V1.3.6");
        // Kept in a field because onResume changes its visibility every time the screen comes
        // back.
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        // A single listener forwards to onClick(View), so all four rows are handled in one switch
        // on the id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemSetActivity.this.onClick(v);
            }
        };
        for (int id : new int[]{R.id.rl_system_nickname, R.id.rl_system_version, R.id.rl_system_about, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv_logout.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_system_nickname:
                if (UserManager.getInstance().isLoggedIn()) {
                    openActivityRightToLeft(ChangeNickNameActivity.class);
                } else {
                    LoginActivity.startDirectOut(this);
                }
                break;
            case R.id.rl_system_version:
                // Only the skipped-upgrade callback is overridden here; it shows a toast saying
                // the app is already the latest version.
                AppConfigManager.getInstance().checkAppVersion(this, true, new AppConfigManager.UpgradeListener() {
                    @Override
                    public void onUpgradeSkipped() {
                        showToast("当前已是最新版本");
                    }
                });
                break;
            case R.id.rl_system_about:
                openActivityRightToLeft(AboutActivity.class);
                break;
            case R.id.tv_logout:
                // The loading dialog is shown before the logout request starts; the success path
                // then shows its toast and leaves the screen.
                showLoadingDialog("退出中");
                UserManager.getInstance().logout(new ActivityCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response, List<ResponseItem> items, int id) {
                        showToast("已退出登录");
                        // Runs before finishWithSlideOut, so the login state has already changed
                        // by the time the screens underneath resume.
                        UserManager.getInstance().notifyLoginState(false);
                        finishWithSlideOut();
                    }
                });
                break;
        }
    }
}
