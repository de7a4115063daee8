/*
 * Runs a phone-number sign-up screen: the user enters a phone number, asks for an SMS code, types
 * the code and a password, and registers. Tapping the get-code button first disables it, then
 * checks the number with the server, and only if that succeeds sends the code; a successful send
 * starts a 60-second countdown that re-enables the button. Registration validates the three
 * fields, posts them, and on success signs in at once with the same phone and password, stores the
 * login result and closes both this screen and any open LoginActivity. Text watchers share one
 * rule: the register button is enabled only while all three trimmed fields are non-empty.
 */
package com.ixlero.tongke.ui.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.manager.AppManager;
import com.common.core.utils.KeyboardUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.LoginParam;
import com.ixlero.tongke.model.request.UserRegisterParam;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its view fields are filled by RegisterActivity_ViewBinding and set back to null when that
 * binding is unbound.
 */
public class RegisterActivity extends DefaultActivity {

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_get_verify)
    TextView btnGetVerify;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_register_1)
    LinearLayout llRegister1;
    @BindView(R.id.ll_register_2)
    LinearLayout llRegister2;
    @BindView(R.id.iv_show_hide)
    ImageView ivShowHide;

    /**
     * True while the password field masks its text; it starts true to match
     * setupPasswordVisibility, and onClick also reads it to pick the password field's input type.
     */
    private boolean isPasswordHidden = true;
    /**
     * Holds the running resend timer so onDestroy can cancel it; null until the first code has
     * been sent.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_hotline)
    TextView tvHotline;
    @BindView(R.id.ll_register_call)
    LinearLayout llRegisterCall;
    @BindView(R.id.iv_delete_pw)
    ImageView iv_delete_pw;

    /**
     * Posts the validated fields as JSON with request id 1 and shows a loading dialog meanwhile.
     * onError is not overridden, so failures get ActivityCallback's default handling, and only
     * success goes on to sign in.
     */
    private void registerUser(final UserRegisterParam param) {
        ApiClient apiClient = new ApiClient(this);
        apiClient.postJson("http://www.app.example/user/user-registert", param, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onStart(int id) {
                showLoadingDialog("注册中");
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> otherItems, int id) {
                showToast("注册成功");
                // 注册成功后，马上调登录接口，无需用户再登录一次
                signInAfterRegister(param.user_tel, param.user_password);
            }
        });
    }

    /**
     * Signs in with the credentials that were just registered. On success it saves the
     * LoginResult, connects ImManager, finishes any LoginActivity still on the stack, reports the
     * logged-in state through UserManager, and then closes this screen.
     */
    final void signInAfterRegister(final String user_telephone, final String user_password) {
        final LoginParam param = new LoginParam();
        param.user_telephone = user_telephone;
        param.user_password = user_password;

        ApiClient apiClient = new ApiClient(this);
        apiClient.postJson("http://www.app.example/mobile/sign-in-app", param, 1, new ActivityCallback<BaseResponse<LoginResult>>() {
            @Override
            public void onStart(int id) {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(BaseResponse<LoginResult> response, List<ResponseItem> otherItems, int id) {
                LoginResult result = response.data;
                UserManager.getInstance().saveLoginResult(result);
                ImManager.getInstance().connect();
                AppManager.getInstance().finishActivityByClass(LoginActivity.class);
                UserManager.getInstance().notifyLoginState(true);
                finishCurrentActivity();
            }
        });
    }

    /**
     * Disables the get-code button before any request starts, so repeated taps cannot start
     * parallel checks. The error paths of both requests re-enable it, and on success it stays
     * disabled until the countdown's onFinish.
     */
    private void prepareVerifyCode(String tel) {
        btnGetVerify.setEnabled(false);
        checkUserExists(tel);
    }

    /**
     * Only a successful response leads on to sendSmsCode. onError keeps the default handling
     * through super and re-enables the button so the user can retry.
     */
    private void checkUserExists(final String tel) {
        Map<String, String> map = new HashMap<>();
        map.put("user_tel", tel);
        ApiClient apiClient = new ApiClient(this);
        apiClient.postJson("http://www.app.example/user/check-user-is-exist", map, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onError(ResponseException error, int id) {
                super.onError(error, id);
                btnGetVerify.setEnabled(true);
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> otherItems, int id) {
                sendSmsCode(tel);
            }
        });
    }

    /**
     * The send-code request reuses the same phone string. Success shows a toast and starts the
     * countdown, which leaves the button disabled; an error re-enables the button at once.
     */
    final void sendSmsCode(final String tel) {
        Map<String, String> map = new HashMap<>();
        map.put("user_tel", tel);
        ApiClient apiClient = new ApiClient(this);
        apiClient.postJson("https://www.app.example/user/send-sms-code", map, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onError(ResponseException error, int id) {
                super.onError(error, id);
                btnGetVerify.setEnabled(true);
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> otherItems, int id) {
                showToast("验证码已发送");
                startCountDown();
            }
        });
    }

    /**
     * All three text watchers re-read every field rather than only the text they were given, so
     * the register button always reflects the current state of all three inputs whichever one
     * changed.
     */
    private void initListeners() {
        etRegisterPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Submits on the soft keyboard's Done action or on a hardware Enter key. keyEvent
                // is null for soft-keyboard actions, hence the null check. Accepting only
                // ACTION_DOWN keeps one key press from submitting twice, once on down and again on
                // up.
                if (id == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                    attemptRegister();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etRegisterPassword.getWindowToken(), 0);
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });
        etRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String u_phone = etRegisterPhone.getText().toString().trim();
                String u_password = etRegisterPassword.getText().toString().trim();
                String u_verify = etVerify.getText().toString().trim();
                // The clear-password icon is visible only while the trimmed password is non-empty.
                if (!TextUtils.isEmpty(u_password)) {
                    iv_delete_pw.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_pw.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(u_phone) || TextUtils.isEmpty(u_verify) || TextUtils.isEmpty(u_password)) {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.line_divider));
                    btnRegister.setEnabled(false);
                } else {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.color_login));
                    btnRegister.setEnabled(true);
                }
            }
        });
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Strips spaces typed or pasted into the phone field: "138 0013" splits into "138"
                // and "0013" and is rewritten as "1380013". setText runs this watcher again, but
                // that pass finds no space and skips this block. The cursor is then placed at i,
                // the start of the changed region.
                if (charSequence.toString().contains(" ")) {
                    String[] str = charSequence.toString().split(" ");
                    String str2 = "";
                    for (int j = 0; j < str.length; j++) {
                        str2 += str[j];
                    }
                    etRegisterPhone.setText(str2);
                    etRegisterPhone.setSelection(i);
                }

                String u_phone = etRegisterPhone.getText().toString().trim();
                String u_password = etRegisterPassword.getText().toString().trim();
                String u_verify = etVerify.getText().toString().trim();
                if (!TextUtils.isEmpty(u_phone)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // An 11-character number turns the get-code text to the active colour. This is
                // only a visual hint; the length is checked again when the button is clicked.
                if (u_phone.length() == 11) {
                    btnGetVerify.setTextColor(getResources().getColor(R.color.color_login));
                } else {
                    btnGetVerify.setTextColor(getResources().getColor(R.color.line_divider));
                }
                if (TextUtils.isEmpty(u_phone) || TextUtils.isEmpty(u_verify) || TextUtils.isEmpty(u_password)) {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.line_divider));
                    btnRegister.setEnabled(false);
                } else {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.color_login));
                    btnRegister.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space-stripping as the phone field, applied to the SMS code; the rewrite
                // with setText re-enters this method once without spaces.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int j = 0; j < str.length; j++) {
                        str2 += str[j];
                    }
                    etVerify.setText(str2);
                    etVerify.setSelection(start);
                }
                String u_phone = etRegisterPhone.getText().toString().trim();
                String u_password = etRegisterPassword.getText().toString().trim();
                String u_verify = etVerify.getText().toString().trim();
                if (TextUtils.isEmpty(u_phone) || TextUtils.isEmpty(u_verify) || TextUtils.isEmpty(u_password)) {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.line_divider));
                    btnRegister.setEnabled(false);
                } else {
                    ((GradientDrawable) btnRegister.getBackground()).setColor(getResources().getColor(R.color.color_login));
                    btnRegister.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 设置密码输入框是否隐藏
    private void setupPasswordVisibility() {
        // Starts masked, matching the initial isPasswordHidden value of true.
        etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between plain and masked text, swaps the eye icon and updates
                // isPasswordHidden, which onClick reads later.
                if (isPasswordHidden) {
                    etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowHide.setImageResource(R.mipmap.login_openeye);
                    isPasswordHidden = false;
                } else {
                    etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowHide.setImageResource(R.mipmap.login_closeeye);
                    isPasswordHidden = true;
                }
                // Puts the cursor at the end after the toggle. The length comes from the trimmed
                // text, so if the password ends in spaces the cursor stops before them.
                etRegisterPassword.setSelection(etRegisterPassword.getText().toString().trim().length());
            }
        });
    }

    final void startCountDown() {
        // Counts down 60 seconds in 1-second ticks and shows the whole seconds left; l / 1000
        // truncates, so 59999 ms shows "59S". The button stays disabled until onFinish, which
        // re-enables it and shows the resend label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                btnGetVerify.setTextColor(getResources().getColor(R.color.color_login));
                btnGetVerify.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                btnGetVerify.setEnabled(true);
                btnGetVerify.setTextColor(getResources().getColor(R.color.line_divider));
                btnGetVerify.setText("重发验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its callbacks no longer update views after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs the checks in order and stops at the first one that fails, showing that check's toast:
     * the phone must be exactly 11 characters, the code must be non-empty, and the password must
     * pass KeyboardUtils.isValidPassword. Only if all three pass are the trimmed values sent to
     * registerUser.
     */
    private void attemptRegister() {
        String u_phone = etRegisterPhone.getText().toString().trim();
        String u_password = etRegisterPassword.getText().toString().trim();
        String u_verify = etVerify.getText().toString().trim();
        if (TextUtils.isEmpty(u_phone) || u_phone.length() != 11) {
            showToast("请输入正确手机号码");
        } else if (TextUtils.isEmpty(u_verify)) {
            showToast("请输入正确验证码");
        } else if (!KeyboardUtils.isValidPassword(u_password)) {
            showToast("请输入6-16位密码，数字、字母、符号两种及以上");
        } else {
            final UserRegisterParam param = new UserRegisterParam();
            param.user_password = u_password;
            param.user_tel = u_phone;
            param.sms_code = u_verify;
            registerUser(param);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    /**
     * Sets up password masking and the three watchers, then adds MaxLengthWatcher caps of 11
     * characters for the phone and 4 for the code.
     */
    @Override
    public void initViews() {
        setupPasswordVisibility();
        initListeners();
        KeyboardUtils.setupEditText(etVerify);
        KeyboardUtils.setupEditText(etRegisterPhone);
        //EditText设置最大输入数值
        etRegisterPhone.addTextChangedListener(new MaxLengthWatcher(etRegisterPhone, 11));
        etVerify.addTextChangedListener(new MaxLengthWatcher(etVerify, 4));
    }

    /**
     * Bound by RegisterActivity_ViewBinding, which wraps each of these ten views in a debouncing
     * listener and calls this method.
     */
    @OnClick({R.id.iv_register_back, R.id.iv_delete_pw, R.id.ll_register_call, R.id.tv_agreement, R.id.btn_get_verify, R.id.et_verify, R.id.iv_delete, R.id.et_register_password, R.id.et_register_phone, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register_back:
                finishWithSlideOut();
                break;
            case R.id.et_register_phone:
                // Clicking the phone or code field sets a phone-style input type.
                etRegisterPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.iv_delete:
                etRegisterPhone.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.et_verify:
                etVerify.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            // Applies the same 11-character check as attemptRegister before starting the
            // verification flow.
            case R.id.btn_get_verify:
                String u_phone = etRegisterPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(u_phone) && u_phone.length() == 11) {
                    prepareVerifyCode(u_phone);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.et_register_password:
                // Picks the masked or visible password variation from isPasswordHidden, so the
                // input type matches the eye toggle's current state.
                etRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | (isPasswordHidden ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                break;
            case R.id.iv_delete_pw:
                etRegisterPassword.setText("");
                iv_delete_pw.setVisibility(View.GONE);
                break;
            case R.id.btn_register:
                attemptRegister();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page at the URL UrlBuilder builds, with an empty title.
                String url = UrlBuilder.staticContentUrl("001", "201");
                openWebPage("", url);
                break;
            case R.id.ll_register_call:
                dial(getString(R.string.customer_phone));
                break;
        }
    }
}
