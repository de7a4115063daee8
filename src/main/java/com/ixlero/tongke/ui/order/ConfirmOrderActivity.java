/*
 * Shows an order confirmation built from a ConfirmOrderExtra passed in the intent, then creates
 * the order on the server. checkPreconditions stores the extra in orderExtra, which initViews and
 * submitOrder read. A logged-in user's phone is copied into orderParam during initViews. A guest
 * must enter an 11-digit phone and an SMS code: sendSmsCode requests the code and starts a
 * 60-second countdown, and the shared isCountingDown flag stops the phone watcher from re-enabling
 * the send button during it. submitOrder fills orderParam and createOrder posts it; on success the
 * order detail page opens, after a login-status fetch when the user is a guest.
 */
package com.ixlero.tongke.ui.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.NumberUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.extra.ConfirmOrderExtra;
import com.ixlero.tongke.model.request.ServerCreateOrderParam;
import com.ixlero.tongke.model.response.GetLoginStatus;
import com.ixlero.tongke.model.response.ServerCreateOrderResult;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.web.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends DefaultActivity {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.tv_tel_tip)
    TextView tv_tel_tip;
    @BindView(R.id.tv_payment_type)
    TextView tv_payment_type;
    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.tv_send_verifycode)
    TextView tv_send_verifycode;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_login_phone)
    TextView tv_login_phone;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.ll_login)
    View ll_login;
    @BindView(R.id.ll_auto_register_tip)
    View ll_auto_register_tip;
    @BindView(R.id.ll_no_login)
    View ll_no_login;

    /**
     * Set only in checkPreconditions; initViews dereferences it for display and submitOrder copies
     * its ids and quantity into orderParam.
     */
    private ConfirmOrderExtra orderExtra;

    /**
     * One instance is reused across submit attempts, so a retry overwrites the same fields;
     * telephone comes from initViews for logged-in users and from submitOrder for guests.
     */
    private ServerCreateOrderParam orderParam = new ServerCreateOrderParam();

    /**
     * True from startCountDown until the timer's onFinish. The phone watcher checks it so typing a
     * valid number mid-countdown cannot re-enable the send button.
     */
    private boolean isCountingDown;
    /**
     * Kept so onDestroy can cancel a running timer.
     */
    private CountDownTimer countDown;

    @Override
    protected boolean checkPreconditions() {
        // A missing intent or missing extra returns whatever onRequestFailed decides, before
        // orderExtra is used anywhere.
        if (getIntent() == null) {
            return super.onRequestFailed();
        }
        // The key "ConfirmOrderParam" must match the one used by the screen that starts this
        // activity.
        orderExtra = (ConfirmOrderExtra) getIntent().getSerializableExtra("ConfirmOrderParam");
        if (orderExtra == null) {
            return super.onRequestFailed();
        }
        return super.checkPreconditions();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        et_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only at exactly 11 trimmed characters and only when
                // no countdown runs; 10 or 12 digits disable it. The selected state follows phone
                // length alone, so it can change while the button stays disabled.
                boolean phoneEnable = et_phone.getText().toString().trim().length() == 11;
                tv_send_verifycode.setEnabled(phoneEnable && !isCountingDown);
                tv_send_verifycode.setSelected(phoneEnable);
            }
        });
        // The describe text, trimmed, later becomes orderParam.message; the watcher is given this
        // field and a limit of 100.
        et_describe.addTextChangedListener(new MaxLengthWatcher(et_describe, 100));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        tv_tel_tip.setText("如需申请发票，请您在订单交易完成后拨打客服电话"
                + getResources().getString(R.string.customer_phone) + "索取");
        ImageLoader.loadImage(orderExtra.picture, iv_img);
        tv_title.setText(orderExtra.title);
        tv_num.setText("x" + orderExtra.num);
        tv_standard.setText("规格: " + orderExtra.standard);
        tv_price.setText("￥" + NumberUtils.formatPrice(orderExtra.price));
        // The total is unit price times quantity before formatting, e.g. price 50 and num 3 give
        // 150.
        tv_order_price.setText("￥" + NumberUtils.formatPrice(orderExtra.price * orderExtra.num));

        // Logged-in users see their phone and need no code; guests get the phone/code inputs and
        // the auto-register tip instead.
        if (UserManager.getInstance().isLoggedIn()) {
            orderParam.telephone = UserManager.getInstance().getLoginResult().phone;
            tv_login_phone.setText(UserManager.getInstance().getLoginResult().phone);
            ll_login.setVisibility(View.VISIBLE);
            ll_no_login.setVisibility(View.GONE);
            ll_auto_register_tip.setVisibility(View.GONE);
        } else {
            ll_login.setVisibility(View.GONE);
            ll_no_login.setVisibility(View.VISIBLE);
            ll_auto_register_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // The title-bar back button does not close the page directly; it opens the
        // leave-confirmation dialog in setupActionBar.
        return super.setTitleWithBack("确认订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupActionBar();
            }
        });
    }

    @OnClick({R.id.tv_send_verifycode, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verifycode:
                String phone = et_phone.getText().toString().trim();
                // Same 11-character rule as the watcher. The button is disabled before the request
                // so repeated taps cannot send twice; onError or the countdown's end enables it
                // again.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                tv_send_verifycode.setEnabled(false);
                sendSmsCode(phone);
                break;
            case R.id.tv_submit:
                submitOrder();

                break;
        }
    }

    /**
     * Builds the leave-confirmation dialog: onConfirm only dismisses it and keeps the user here,
     * while onCancel closes this activity.
     */
    public void setupActionBar() {
        final MessageConfirmDialog dialog = new MessageConfirmDialog(getActivity());
        dialog.setContent("这么好的服务，不去享受吗？");
        dialog.setRightText("我再想想");
        dialog.setLeftText("去意已决");
        dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                finishCurrentActivity();
            }
        });
        dialog.show();
    }

    private void sendSmsCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        new ApiClient(this)
                .postJson("https://www.service-platform.example/user/sendsmscode", params, 1,
                        new ActivityCallback<BaseResponse>() {

                            @Override
                            public void onError(ResponseException ex, int statusCode) {
                                super.onError(ex, statusCode);
                                tv_send_verifycode.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(BaseResponse obj, List<ResponseItem> validationItems, int seqNo) {
                                showToast("验证码已发送");
                                startCountDown();
                            }

                        });
    }

    private void submitOrder() {
        // Submit is disabled first; each validation early return enables it again, and after a
        // request the createOrder callback's onFinish does.
        tv_submit.setEnabled(false);
        // 未登录时需校验手机号和验证码
        if (!UserManager.getInstance().isLoggedIn()) {
            String code = et_verify_code.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                showToast("请输入正确的手机号码");
                tv_submit.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                tv_submit.setEnabled(true);
                return;
            }
            // Only guests get the typed phone and code copied in; logged-in users rely on the
            // telephone set in initViews.
            orderParam.smscode = code;
            orderParam.telephone = phone;
        }
        orderParam.skuId = orderExtra.skuId;
        orderParam.regionId = orderExtra.regionId;
        orderParam.userSymbolPath = orderExtra.userSymbolPath;
        orderParam.goodId = orderExtra.goodsId;
        orderParam.message = et_describe.getText().toString().trim();
        orderParam.number = orderExtra.num;

        createOrder(orderParam);
    }

    private void createOrder(ServerCreateOrderParam params) {
        new ApiClient(this)
                .postJson("https://www.service-platform.example/serverPay/createOrder", params, 0,
                        new ActivityCallback<BaseResponse<ServerCreateOrderResult>>() {

                            @Override
                            public void onSuccess(BaseResponse<ServerCreateOrderResult> obj, List<ResponseItem> validationItems, int seqNo) {
                                // The created order's id is captured for opening the detail page.
                                final String orderNo = obj.data.id;
                                // 未登录时先获取登录状态，再打开订单详情
                                if (!UserManager.getInstance().isLoggedIn()) {
                                    UserManager.getInstance().fetchLoginStatus(new ActivityCallback<BaseResponse<GetLoginStatus>>() {
                                        @Override
                                        public void onError(ResponseException ex, int statusCode) {
                                            showToast("请前往我的订单进行订单支付");
                                            finishCurrentActivity();
                                        }

                                        @Override
                                        public void onSuccess(BaseResponse<GetLoginStatus> result, List<ResponseItem> validationItems, int seqNo) {
                                            OrderDetailActivity.openOrderDetail(getActivity(), orderNo);
                                            finishCurrentActivity();
                                        }
                                    });
                                } else {
                                    OrderDetailActivity.openOrderDetail(getActivity(), orderNo);
                                    finishCurrentActivity();
                                }
                            }

                            @Override
                            public void onFinish(int seqNo) {
                                super.onFinish(seqNo);
                                tv_submit.setEnabled(true);
                            }
                        });
    }

    final void startCountDown() {
        // Runs 60,000 ms with 1,000 ms ticks; the label shows whole seconds left by integer
        // division, e.g. 59,990 ms left shows "59S".
        countDown = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_verifycode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // At the end the flag clears and the send button is enabled with resend text.
                isCountingDown = false;
                tv_send_verifycode.setEnabled(true);
                tv_send_verifycode.setText("重发验证码");
            }
        };
        // The flag is raised before start so the phone watcher sees it from the first tick.
        isCountingDown = true;
        countDown.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views of a destroyed screen.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
