/*
 * Lets the user enter an 11-character phone number, request an SMS code for it, and submit the
 * number and code to the server's SMS login request. On success the dialog closes and
 * PhoneChangeListener receives the phone and code. The send-code button stays disabled while a
 * request is pending and during a 60-second countdown, and the counting flag is shared between the
 * timer and the text watcher. btn_right goes through initDialog, which validates the input and
 * calls login, while btn_left cancels.
 */
package com.ixlero.tongke.ui.dialog;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SmsCodeParam;
import com.ixlero.tongke.model.response.LoginResult;
import com.common.core.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyOrderPhoneDialog extends BaseDialog {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_send_verifycode)
    TextView tv_send_verifycode;
    private PhoneChangeListener listener;
    /**
     * True from countdown start until its onFinish; while it is set, the text watcher will not
     * re-enable the send-code button.
     */
    private boolean counting;

    protected ModifyOrderPhoneDialog() {
        super(null);
    }

    @Override
    protected void initViews() {
        et_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled needs both no running countdown and exactly 11 characters, while the
                // selected state follows only the length. The length here is untrimmed, unlike the
                // checks made on click.
                tv_send_verifycode.setEnabled(!counting && et_phone.getText().toString().length() == 11);
                tv_send_verifycode.setSelected(et_phone.getText().toString().length() == 11);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modify_order_phone;
    }


    private void login(final SmsCodeParam smsCodeParam) {
        new ApiClient(this).postJson("https://www.service.example/user/smscodeLogin"
                , smsCodeParam, 1, new DataCallback<BaseResponse<LoginResult>>() {

            // onStart shows the loading indicator and onFinish hides it.
            @Override
            public void onStart(int what) {
                showLoading();
            }

            @Override
            public void onError(ResponseException exception, int what) {
                ToastUtils.show(getContext(), exception.getResult_msg());
            }

            // On success the dialog is dismissed, and the listener gets the phone and code taken
            // from the request object that was sent rather than from the input fields.
            @Override
            public void onSuccess(BaseResponse<LoginResult> response, List<ResponseItem> allResponse, int what) {

                dismiss();
                if(listener!=null){
                    listener.onPhoneChanged(smsCodeParam.telephone, smsCodeParam.smscode);
                }
              }

            @Override
            public void onFinish(int what) {
                hideLoading();
            }
        });
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_send_verifycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verifycode:
                String phone = et_phone.getText().toString().trim();
                // The number is trimmed before the length check, so surrounding spaces do not
                // count toward the 11 characters.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.show(getContext(), "请输入正确的手机号码");
                    return;
                }
                // Disabled before the request so a repeat tap cannot send a second code; onError
                // turns it back on, and on success the countdown keeps it off.
                tv_send_verifycode.setEnabled(false);
                sendVerifyCode(phone);
                break;
            case R.id.btn_left:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_right:
                initDialog();
                break;
        }
    }

    private void sendVerifyCode(String phone) {

        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        new ApiClient(this).postJson("https://www.service.example/user/sendsmscode"
                , params, 1, new DataCallback<BaseResponse>() {

            @Override
            public void onStart(int what) {
                showLoading();
            }

            @Override
            public void onError(ResponseException exception, int what) {
                ToastUtils.show(getContext(), exception.getResult_msg());
                // Re-enabled so the user can try again after a failed send.
                tv_send_verifycode.setEnabled(true);
             }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> allResponse, int what) {
                ToastUtils.show(getContext(), "验证码已发送");
                // A successful send starts the 60-second countdown.
                applyWindowAttributes();
            }

            @Override
            public void onFinish(int what) {
                hideLoading();
            }
        });

    }


    // Validates the phone number and code, then submits them.
    private void initDialog() {
        // Both fields are trimmed; the phone must be exactly 11 characters and the code non-empty,
        // otherwise a toast is shown and nothing is sent.
        String phone = et_phone.getText().toString().trim();
        String code = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.show(getContext(), "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getContext(), "请输入验证码");
            return;
        }
        SmsCodeParam param = new SmsCodeParam();
        param.smscode = code;
        param.telephone = phone;
        login(param);

    }

    // Counts down 60 seconds before the code can be requested again.
    private void applyWindowAttributes() {
        int time =60;
        // Ticks every 1000 ms over 60000 ms, and the label shows whole seconds left by integer
        // division; for example, 42300 ms becomes "42S".
        CountDownTimer   timer = new CountDownTimer(time*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_verifycode.setText(millisUntilFinished / 1000+"S");
            }

            @Override
            public void onFinish() {
                // Clearing counting and enabling the button lets a new code be requested, and the
                // label switches to the resend text.
                counting = false;
                tv_send_verifycode.setEnabled(true);
                tv_send_verifycode.setText("重发验证码");

            }
        };
        // counting is set before start, so the text watcher sees it from the moment the countdown
        // begins.
        counting = true;
        timer.start();

    }


    /**
     * onPhoneChanged receives the validated phone and code after a successful login request, and
     * onCancel is called when btn_left closes the dialog.
     */
    public interface PhoneChangeListener {
        void onPhoneChanged(String phone, String code);

        void onCancel();
    }
}
