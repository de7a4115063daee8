/*
 * Lets the user edit their nickname. The field starts with the cached name, and the commit button
 * checks the name's length and posts it to the server. On success, the cached login result is
 * updated and the screen closes. Back and commit clicks arrive through the ButterKnife-bound
 * onClick, while the clear icon has its own listener.
 */
package com.ixlero.tongke.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ActivityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改昵称Activity
 */
public class ChangeNickNameActivity extends DefaultActivity {
    @BindView(R.id.et_change_nickname) EditText et_change_nickname;
    @BindView(R.id.iv_delete_nickname) ImageView iv_delete_nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public void initViews() {
        // Reads the cached login result, so a logged-in user is needed.
        et_change_nickname.setText(UserManager.getInstance().getLoginResult().nickName);
        // Puts the cursor after the loaded name so that typing appends to it.
        et_change_nickname.setSelection(UserManager.getInstance().getLoginResult().nickName.length());
        iv_delete_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text and hides the icon itself; nothing in this class shows the icon
                // again.
                et_change_nickname.setText("");
                iv_delete_nickname.setVisibility(View.GONE);
            }
        });
        ActivityUtils.setupEditText(et_change_nickname);
    }

    @OnClick({R.id.iv_updata_name_back, R.id.tv_updata_name_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_updata_name_back:
                finishWithSlideOut();
                break;
            case R.id.tv_updata_name_commit:
                String nickName = et_change_nickname.getText().toString().trim();
                // Length is counted after trimming. Empty input prompts for a name, and a length
                // of 1 or more than 16 is rejected, so "ab" passes and a 17-character name does
                // not.
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称");
                } else if (nickName.length() == 1 || nickName.length() > 16) {
                    showToast("昵称2-16个字符");
                } else {
                    setupActionBar();
                }
                break;
        }
    }

    private void setupActionBar() {
        Map<String, Object> params = new HashMap<>();
        // Trimmed again at send time; final so the callback stores the same value that was sent.
        final String nickName = et_change_nickname.getText().toString().trim();
        params.put("nickName", nickName);
        String url = "http://www.service.example/usercenter/updateNickName";
        ApiClient client = new ApiClient(this);
        client.postJson(url, params, -1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> rawData, int page) {
                showToast("修改成功");
                // The cached name changes only inside onSuccess, after the server accepted it, and
                // is saved so later reads see the new value.
                LoginResult loginResult = UserManager.getInstance().getLoginResult();
                loginResult.nickName = nickName;
                UserManager.getInstance().saveLoginResult(loginResult);

                finishWithSlideOut();
            }
        });
    }
}
