/*
 * Runs the SMS-code login screen. The user types an 11-digit phone number and taps the send-code
 * view, which posts the number and passes the reply to SendCodeCallback. The user then enters the
 * code and submits through attemptLogin, whose reply goes to LoginCallback. The loginDirectOut
 * flag is read from the launch intent in checkPreconditions and is shared with LoginCallback and
 * with the switch to PasswdLoginActivity. The send-code view's enabled state is shared by the text
 * watcher, onClick, SendCodeCallback and the countdown timer, and sendingCode keeps the watcher
 * from re-enabling the view while a send is pending.
 */
package com.ixlero.tongke.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.ActivityUtils;
import com.common.core.utils.KeyboardUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.request.SmsCodeParam;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends DefaultActivity {

    /**
     * Launches the screen with the direct-out extra set to true, so checkPreconditions reads
     * loginDirectOut as true and a successful login reports login state instead of opening the
     * conversation list.
     */
    public static void startDirectOut(Context context){
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra("extra_login_direct_out",true);
        context.startActivity(intent);
    }


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_send_verifycode)
    TextView tv_send_verifycode;
    @BindView(R.id.btn_login)
    Button btn_login;
    /**
     * True only when launched through startDirectOut; read by LoginCallback on success and by the
     * password-login branch of onClick.
     */
    boolean loginDirectOut;
    /**
     * Set when a send-code request starts. While it is true, the text watcher leaves the send-code
     * view's enabled state alone, so typing cannot re-enable the view during the request or the
     * countdown.
     */
    boolean sendingCode;
    /**
     * Kept so onDestroy can cancel a running countdown; each call to startCountDown replaces it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected boolean checkPreconditions() {
        // A missing extra defaults to false, so an ordinary launch leaves loginDirectOut false.
        if (getIntent() != null) {
            loginDirectOut = getIntent().getBooleanExtra("extra_login_direct_out", false);
        }
        return super.checkPreconditions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code_login;
    }

    @Override
    public void initViews() {
        setupActionBar();
        // Attaches a MaxLengthWatcher with limit 11, the same length the send-code check and
        // attemptLogin require.
        et_phone.addTextChangedListener(new MaxLengthWatcher(et_phone, 11));
        KeyboardUtils.showKeyboard(et_phone);
        initListeners();
    }

    private void setupActionBar() {
        // A missing or empty isShow extra selects the first tracking event, and any non-empty
        // value selects the second.
        String isShow = getIntent().getStringExtra("isShow");
        if (TextUtils.isEmpty(isShow)) {
            AppConfigManager.getInstance().trackEvent("触发", "/register", "^32^未登录用户在操作过程中引导至登录^登录^");

        } else {
            AppConfigManager.getInstance().trackEvent("我的页面", "/register", "^31^登录^");
        }
    }

    private void initListeners() {
        /**
         * 点击软键盘回车按钮动作
         */
        et_verify_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done, or a key-down event reporting KEYCODE_ENTER, submits. Returning true
                // consumes the action so the editor does nothing further.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    attemptLogin();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            et_verify_code.getWindowToken(), 0); // 强制隐藏键盘
                    handled = true;
                }
                return handled;
            }
        });
        // One watcher serves both fields and recomputes every button state from both texts on each
        // change, whichever field changed.
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String verifycode = et_verify_code.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();

                // Login is enabled only when both trimmed fields are non-empty; the phone length
                // is checked later, in attemptLogin.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifycode)) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
                // An enabled send-code view means no send is pending, so the flag is cleared here.
                // SendCodeCallback.onError and the timer's onFinish are what re-enable the view.
                if (tv_send_verifycode.isEnabled()) {
                    sendingCode = false;
                }
                if (!sendingCode) {
                    // Example: with the 10-digit phone 1380013800 the view stays disabled, and
                    // typing an 11th digit enables it unless a send is pending.
                    tv_send_verifycode.setEnabled(phone.length() == 11);
                }
                // The selected state follows the 11-digit rule even while a send is pending, so
                // the view's styling can differ from its enabled state.
                tv_send_verifycode.setSelected(phone.length() == 11);
            }
        };
        et_phone.addTextChangedListener(textWatcher);
        et_verify_code.addTextChangedListener(textWatcher);
        // Runs the watcher once so the buttons start in the state that matches the current text.
        // The empty arguments do not matter because the watcher reads both fields directly.
        textWatcher.onTextChanged("", 0, 0, 0);

    }


    @OnClick({R.id.iv_login_back, R.id.btn_login, R.id.view_tongke_protocal, R.id.tv_passwd_login, R.id.tv_send_verifycode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verifycode:
                String phone = et_phone.getText().toString().trim();
                // Rejects anything other than exactly 11 trimmed characters; the characters
                // themselves are not checked to be digits.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                // The flag and the disabled view are set before the request, so a disabled view
                // takes no further taps while it runs. SendCodeCallback re-enables the view only
                // on error; otherwise the countdown re-enables it when it ends.
                sendingCode = true;
                tv_send_verifycode.setEnabled(false);
                sendVerifyCode(phone);
                break;
            case R.id.iv_login_back:
                finishWithSlideOut();
                ActivityUtils.hideKeyboard(getActivity());
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.view_tongke_protocal:
                openWebPage("", UrlBuilder.staticContentUrl("001", "201"));
                break;
            case R.id.tv_passwd_login:
                // Direct-out mode goes through PasswdLoginActivity.start, so the password screen
                // also receives the direct-out extra and handles success the same way.
                if (loginDirectOut) {
                    PasswdLoginActivity.start(getActivity());
                } else {
                    openActivityRightToLeft(PasswdLoginActivity.class);
                }
                break;
        }
    }

    private void loginWithSmsCode(SmsCodeParam smsCodeParam) {
        // Posts the phone and code as JSON with request code 1. LoginCallback manages the button
        // and loading dialog and handles the outcome.
        new ApiClient(this).postJson("https://www.service.example/user/smscodeLogin", smsCodeParam,
                1, new LoginCallback(this));

    }

    private void sendVerifyCode(String userName) {
        // Sends the number under the telephone key; SendCodeCallback starts the countdown on
        // success.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", userName);
        new ApiClient(this).postJson("https://www.service.example/user/sendsmscode", params,
                1, new SendCodeCallback(this));
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {

        String phone = et_phone.getText().toString().trim();
        String smscode = et_verify_code.getText().toString().trim();

        // Two paths reach this check: the login button and the keyboard's Done action. The phone
        // must be exactly 11 trimmed characters, and the code only needs to be non-empty.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            showToast("请输入验证码");
            return;
        }
        SmsCodeParam smsCodeParam = new SmsCodeParam();
        smsCodeParam.smscode = smscode;
        smsCodeParam.telephone = phone;
        loginWithSmsCode(smsCodeParam);

    }


    /**
     * 开始计时
     */
    final void startCountDown() {
        // Counts 60 seconds in 1-second ticks and shows the whole seconds left; for example, 45999
        // ms remaining shows 45S. When the count ends, the view is re-enabled with the resend
        // text.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                tv_send_verifycode.setText(millisUntilFinished / 1000 + "S");
            }

            public void onFinish() {
                tv_send_verifycode.setEnabled(true);
                tv_send_verifycode.setText("重发验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending countdown so its callbacks do not touch views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
