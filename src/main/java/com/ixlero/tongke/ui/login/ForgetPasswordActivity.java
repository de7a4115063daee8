/*
 * Resets a password by phone. The user enters an 11-character number, requests an SMS code, then
 * submits the code and a new password; the screen closes on success. initViews looks up the views,
 * then setupActionBar attaches text watchers. They mirror the trimmed inputs into fields, strip
 * spaces from the phone and code inputs, toggle the clear icons, and enable submit only while all
 * three inputs are non-empty. A successful code request starts a 60-second countdown on the code
 * button, which onDestroy cancels. Clicks arrive at onClick through the binding class.
 */
package com.ixlero.tongke.ui.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.KeyboardUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.UserResetPasswordByPhoneParam;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetPasswordActivity extends DefaultActivity {

    /**
     * True while the password is masked, which matches the initial transformation set in
     * initViews. The eye icon flips it.
     */
    private boolean passwordVisible = true;
    TextView verifyCodeButton;
    private ImageView eyeToggle;
    private Button submitButton;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText verifyCodeInput;
    private ImageView clearPhoneButton;
    private ImageView clearPasswordButton;
    /**
     * Snapshots of the trimmed inputs, refreshed by every watcher. submit reads its own fresh
     * copies instead.
     */
    private String phone;
    private String password;
    private String verifyCode;
    private CountDownTimer countDownTimer;

    /**
     * Posts the param as JSON with request id 1. A loading dialog shows on start; on success a
     * toast appears and the screen closes. Errors fall to ActivityCallback's default handling.
     */
    private void resetPassword(final UserResetPasswordByPhoneParam param) {
        new ApiClient(this).postJson("https://www.app-service.example/user/user-reset-password-by-phone", param, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onStart(int id) {
                showLoadingDialog("重设中");
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> items, int id) {
                showToast("密码找回成功");
                finishCurrentActivity();
            }
        });
    }

    /**
     * Sends the phone under the key "user_tel". On error the base handling runs and the code
     * button is re-enabled so the user can retry; on success the countdown starts.
     */
    private void sendVerifyCode(String user_tel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_tel", user_tel);
        new ApiClient(this).postJson("https://www.app-service.example/user/find-pasword-send-sms-code", params, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onError(ResponseException error, int id) {
                super.onError(error, id);
                verifyCodeButton.setEnabled(true);
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> items, int id) {
                showToast("验证码已发送");
                startCountDown();
            }
        });
    }

    /**
     * Must run after the views are looked up in initViews, since every watcher dereferences them.
     * All three watchers repeat the same submit-button rule, so it stays correct whichever field
     * changes.
     */
    private void setupActionBar() {

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads all three inputs, not only the edited one, because enabling submit depends
                // on all of them.
                phone = phoneInput.getText().toString().trim();
                verifyCode = verifyCodeInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                if (!TextUtils.isEmpty(password)) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordButton.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes spaces by splitting on " " and rejoining, so "138 0013" becomes
                // "1380013". setText re-enters this watcher, which then finds no space and stops.
                // The cursor goes back to start, where the edit began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    phoneInput.setText(str1);
                    phoneInput.setSelection(start);
                }
                phone = phoneInput.getText().toString().trim();
                verifyCode = verifyCodeInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();


                if (!TextUtils.isEmpty(phone)) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
                // The code button is usable only for exactly 11 characters. While the countdown
                // runs, each onTick disables it again, overriding this.
                verifyCodeButton.setEnabled(phone.length() == 11);
                verifyCodeButton.setSelected(phone.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the phone field. This field has no clear icon, so only
                // the submit rule follows.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    verifyCodeInput.setText(str1);
                    verifyCodeInput.setSelection(start);
                }
                phone = phoneInput.getText().toString().trim();
                verifyCode = verifyCodeInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Counts down 60 seconds in one-second ticks, showing whole seconds left with an "S" suffix;
     * for example, 45000 ms left shows "45S". When it finishes it re-enables the button with the
     * resend text. The timer is kept in a field so onDestroy can cancel it.
     */
    final void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            public void onFinish() {
                verifyCodeButton.setEnabled(true);
                verifyCodeButton.setText("重发验证码");
            }

            public void onTick(long millisUntilFinished) {
                verifyCodeButton.setText(millisUntilFinished / 1000 + "S");
                verifyCodeButton.setEnabled(false);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Checks in order: phone, code presence, password presence, then the password rule. It stops
     * at the first failure with a toast and builds the request only when all pass. It re-reads the
     * inputs rather than using the watcher fields.
     */
    private void submit() {
        String phone = phoneInput.getText().toString().trim();

        String verifyCode = verifyCodeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // The length check matters here because the submit button only requires a non-empty phone.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入修改密码");
        } else if (!KeyboardUtils.isValidPassword(password)) {
            showToast("请输入6-16位数字、字母或符号组合");
        } else {
            UserResetPasswordByPhoneParam param = new UserResetPasswordByPhoneParam();
            param.sms_code = verifyCode;
            param.user_password = password;
            param.user_tel = phone;
            resetPassword(param);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_forget_phone);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_foget_del);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        verifyCodeButton = (TextView) findViewById(R.id.tv_verify_code);
        passwordInput = (EditText) findViewById(R.id.et_forget_password);
        eyeToggle = (ImageView) findViewById(R.id.iv_eyes);
        submitButton = (Button) findViewById(R.id.btn_forget_sure);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_foget_del_pw);
        // Starts masked, matching passwordVisible's initial true.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        KeyboardUtils.initEditText(phoneInput);
        KeyboardUtils.initEditText(verifyCodeInput);
        verifyCodeInput.addTextChangedListener(new MaxLengthWatcher(verifyCodeInput, 4));

        // Watchers are attached only after every view above has been found.
        setupActionBar();
    }

    /**
     * Switches on the id of the clicked view; the binding class routes clicks on these ids here.
     */
    @OnClick({R.id.et_verify_code, R.id.iv_update_back, R.id.et_forget_phone, R.id.iv_foget_del, R.id.tv_verify_code, R.id.et_forget_password, R.id.iv_foget_del_pw, R.id.iv_eyes, R.id.btn_forget_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_verify_code:
                // Tapping the code or phone input gives it a phone keypad. Tapping the password
                // input picks the masked or visible text variation from passwordVisible.
                verifyCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.iv_update_back:
                finishWithSlideOut();
                break;
            case R.id.et_forget_phone:
                phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.iv_foget_del:
                phoneInput.setText("");
                clearPhoneButton.setVisibility(View.GONE);
                break;
            case R.id.tv_verify_code:
                String phone = phoneInput.getText().toString().trim();
                // Checks the number again before sending. The countdown begins only when the
                // request succeeds.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.et_forget_password:
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                break;
            case R.id.iv_foget_del_pw:
                passwordInput.setText("");
                clearPasswordButton.setVisibility(View.GONE);
                break;
            case R.id.iv_eyes:
                // Swaps the transformation method, icon and flag together so the three never
                // disagree.
                if (passwordVisible) {//显示密码
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeToggle.setImageResource(R.mipmap.login_openeye);
                    passwordVisible = false;
                } else {//隐藏密码
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeToggle.setImageResource(R.mipmap.login_closeeye);
                    passwordVisible = true;
                }
                // Puts the cursor at the end after the switch, measured on the trimmed text.
                passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                break;
            case R.id.btn_forget_sure:
                submit();
                break;
        }
    }

}
