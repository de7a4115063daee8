/*
 * Runs the phone-and-password login screen. The user types an 11-digit number and a password, can
 * toggle whether the password is visible, and submits through attemptLogin, which posts the
 * credentials and passes the reply to PasswdLoginCallback. loginDirectOut is read from the launch
 * intent in checkPreconditions and decides in the callback whether success opens the conversation
 * list or only reports login state. Two text watchers keep the login button enabled only while
 * both fields are non-empty, and the phone watcher also strips spaces as they are typed.
 */
package com.ixlero.tongke.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.ActivityUtils;
import com.common.core.utils.KeyboardUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.request.LoginParam;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class PasswdLoginActivity extends DefaultActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_login_closeeye)
    ImageView ivLoginCloseeye;
    /**
     * Tracks the visibility toggle; it starts true to match the masking set in initViews.
     */
    private boolean passwordHidden = true;
    boolean loginDirectOut;

    /**
     * Always sets the direct-out extra, so a screen opened this way reports login state instead of
     * opening the conversation list.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,PasswdLoginActivity.class);
        intent.putExtra("extra_login_direct_out",true);
        context.startActivity(intent);
    }

    @Override
    protected boolean checkPreconditions() {
        if (getIntent() != null) {
            // A missing extra defaults to false, so an ordinary launch leaves loginDirectOut
            // false.
            loginDirectOut = getIntent().getBooleanExtra("extra_login_direct_out", false);
        }
        return super.checkPreconditions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initViews() {
        setupActionBar();
        // Set explicitly so the field starts masked, in agreement with passwordHidden being true.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivLoginCloseeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordHidden) {
                    // 显示为普通文本
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivLoginCloseeye.setImageResource(R.mipmap.login_openeye);
                    passwordHidden = false;
                } else {
                    // 显示为密码文本
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivLoginCloseeye.setImageResource(R.mipmap.login_closeeye);
                    passwordHidden = true;
                }
                // Moves the cursor to the length of the trimmed text. For a password of abcde
                // followed by a space, that is position 5, which is before the trailing space.
                etPassword.setSelection(etPassword.getText().toString().trim().length());

            }
        });

        // Attaches a MaxLengthWatcher with limit 11, the same length attemptLogin requires.
        etPhone.addTextChangedListener(new MaxLengthWatcher(etPhone, 11));
        KeyboardUtils.showKeyboard(etPhone);
        initListeners();
    }

    private void setupActionBar() {
        String home = getIntent().getStringExtra("isShow");
        // A missing or empty isShow extra selects the first tracking event, and any non-empty
        // value selects the second.
        if (TextUtils.isEmpty(home)) {
            AppConfigManager.getInstance().trackEvent("触发", "/register", "^32^未登录用户在操作过程中引导至登录^登录^");

        } else {
            AppConfigManager.getInstance().trackEvent("我的页面", "/register", "^31^登录^");
        }
    }

    private void initListeners() {
        etPassword.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Same submit rule as the SMS screen: Done or a KEYCODE_ENTER key-down event logs in
                // and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    attemptLogin();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            etPassword.getWindowToken(), 0); // 强制隐藏键盘
                    handled = true;
                }
                return handled;
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on a space and joining the pieces, so 138 0013
                // becomes 1380013, then puts the cursor at start. setText runs this watcher again
                // with text that has no spaces, so the cleanup stops after one extra pass.
                if (s.toString().contains(" ")) {
                    String[] temp = s.toString().split(" ");
                    String str = "";
                    for (int t = 0; t < temp.length; t++) {
                        str += temp[t];
                    }
                    etPhone.setText(str);
                    etPhone.setSelection(start);
                }
                // Login is enabled only when neither field is empty; the phone length is left to
                // attemptLogin, and the password is not trimmed for this check.
                String passwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(passwd)) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password watcher applies the same rule in afterTextChanged, so the button follows
        // edits to either field.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String passwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(passwd)) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });

    }


    @OnClick({R.id.iv_login_back, R.id.tv_forget_pw, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_back:
                finishWithSlideOut();
                ActivityUtils.hideKeyboard(getActivity());
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget_pw:
                openActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    private void loginWithPassword(LoginParam loginParam) {
        // Posts the credentials as JSON with request code 1. PasswdLoginCallback manages the
        // button and loading dialog and handles the outcome.
        new ApiClient(this).postJson("https://www.service.example/mobile/sign-in-app", loginParam,
                1,
                new PasswdLoginCallback(this));
    }


    /**
     * 尝试登录
     */
    private void attemptLogin() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // Only the phone is validated here, as exactly 11 trimmed characters; the password is sent
        // trimmed.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        LoginParam loginParam = new LoginParam();
        loginParam.user_password = password;
        loginParam.user_telephone = phone;
        loginWithPassword(loginParam);

    }


}
