/*
 * A bottom-anchored dialog where the user picks Alipay, WeChat or an offline bank transfer to pay
 * one order. showPayment stores the order id and amount and shows the dialog. Tapping a method row
 * checks its box and enables the submit button. Submit sends a PaymentParam to the payment
 * endpoint through ApiClient. For Alipay and WeChat, the server's reply is handed to PayHelper,
 * and its callbacks post showResult to the main thread, which slides a result panel over the
 * selection panel. A successful offline request instead closes the dialog and opens the
 * offline-order web page.
 */
package com.ixlero.tongke.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.NumberUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.common.core.widget.NoEventCheckBox;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.PayHelper;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.PaymentParam;
import com.ixlero.tongke.model.request.WXPaymentResult;
import com.common.core.dialog.BaseDialog;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import java.util.List;

/**
 * 支付方式选择Dialog
 */
public class PaymentDialog extends BaseDialog {
    /**
     * Set only by showResult. showPayment does not reset it, so it keeps the last result until
     * another payment attempt reports one.
     */
    public boolean success;
    @BindView(R.id.tv_price)
    TextView tv_price;//支付金额
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.btn_submit)
    Button btn_submit;//提交
    @BindView(R.id.btn_confirm)
    Button btn_confirm;//确认
    /**
     * The three method boxes are changed only through selectPayMethod, and initDialog reads them
     * to decide which payment call to make.
     */
    @BindView(R.id.cb_alipay)
    NoEventCheckBox cb_alipay;
    @BindView(R.id.cb_offline)
    NoEventCheckBox cb_offline;
    @BindView(R.id.cb_weixin)
    NoEventCheckBox cb_weixin;

    /**
     * Selection panel, shown while a method is chosen. showResult hides it and slides layout_item2
     * into the space it took.
     */
    @BindView(R.id.layout_item1)
    View layout_item1;
    @BindView(R.id.layout_item2)
    View layout_item2;

    @BindView(R.id.tv_payment_success_tip)
    TextView tv_payment_success_tip;
    @BindView(R.id.iv_payment_result)
    ImageView iv_payment_result;
    @BindView(R.id.tv_payment_result)
    TextView tv_payment_result;
    @BindView(R.id.tv_payment_result_tip)
    TextView tv_payment_result_tip;
    /**
     * Shown as the price by onDialogCreated. It is not sent with the payment request; only orderId
     * is.
     */
    private double amount;

    /**
     * Sent with every payment request, and also used to build the offline-order page URL.
     */
    private String orderId;

    /**
     * Lets PayHelper callbacks run showResult on the main looper, whatever thread the callback
     * itself runs on, because views must be changed there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills the result panel in one of three ways: online success, offline success with its own
     * title and button text, or failure. It then animates the panel in. The success tip is shown
     * only on success and hidden on failure, so a retry after a failure does not leave stale text.
     */
    private void showResult(boolean success, boolean isOffline) {
        this.success = success;
        tv_title.setText("支付结果");
        btn_confirm.setText("确认");
        if (success) {
            iv_payment_result.setImageResource(R.mipmap.zhifuchenggong);
            if (isOffline) {
                tv_payment_result.setVisibility(View.GONE);
                tv_title.setText("完成线下对公转账申请");
                btn_confirm.setText("确认完成线下对公转账");
                tv_payment_result_tip.setText("您已经完成线下对公转账申请，您等待平台确认到款，如有问题请拨打" + getContext().getResources().getString(R.string.customer_phone));
            } else {
                tv_payment_result.setText("订单支付成功");
                tv_payment_result.setVisibility(View.VISIBLE);
                tv_payment_result_tip.setText("平台将尽快与您联系，如有问题请拨打" + getContext().getResources().getString(R.string.customer_phone));
            }
            tv_payment_success_tip.setVisibility(View.VISIBLE);
        } else {
            iv_payment_result.setImageResource(R.mipmap.zhifushibai);
            tv_payment_result.setText("订单支付失败");
            tv_payment_result_tip.setText("请您重新尝试支付，如有问题请拨打" + getContext().getResources().getString(R.string.customer_phone));
            tv_payment_success_tip.setVisibility(View.GONE);
        }

        // The result panel takes layout_item1's measured height, so it fills the same space. For
        // example, a 600px selection panel gives a 600px result panel that starts at Y=600, just
        // below the visible area.
        ViewGroup.LayoutParams layoutParams = layout_item2.getLayoutParams();
        layoutParams.height = layout_item1.getMeasuredHeight();
        layout_item2.setLayoutParams(layoutParams);
        layout_item2.setY(layout_item1.getMeasuredHeight());
        layout_item2.setVisibility(View.VISIBLE);

        // The start value is read before layout_item1 is hidden below. The animator then moves the
        // panel from that height (e.g. 600) up to 0.
        Animator animator = ObjectAnimator.ofFloat(layout_item2, "Y", layout_item1.getMeasuredHeight(), 0);
        layout_item1.setVisibility(View.GONE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Snaps the panel to exactly 0 when the animation ends, so it never rests a
                // fraction of a pixel off.
                layout_item2.setY(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled animation also leaves the panel fully in place instead of partly
                // slid in.
                layout_item2.setY(0);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The slide-up takes half a second.
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_payment;
    }

    /**
     * Moves the window up by the bottom offset from ScreenUtils and stretches it to full width.
     * The dialog can be closed with back or by touching outside it.
     */
    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams params) {
        params.y = ScreenUtils.getBottomOffset(getContext());
        setFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    //选择支付方式
    public void selectPayMethod(CheckBox selected) {
        cb_alipay.setChecked(false);
        cb_offline.setChecked(false);
        cb_weixin.setChecked(false);
        selected.setChecked(true);
    }

    /**
     * The order id and amount are stored before onDialogCreated runs, because it formats amount
     * into the price. A non-null layout_item2 means the views are already bound, so the panels and
     * price are reset for the new order before the dialog is shown again.
     */
    public void showPayment(String orderId, double amount) {
        this.amount = amount;
        this.orderId = orderId;
        if (layout_item2 != null) {
            onDialogCreated();
        }
        super.show();
    }

    /**
     * Returns to the selection panel with the result panel hidden, and shows the amount with a
     * yuan sign in front.
     */
    @Override
    protected void onDialogCreated() {
        layout_item2.setVisibility(View.GONE);
        layout_item1.setVisibility(View.VISIBLE);
        tv_price.setText("￥" + NumberUtils.formatMoney(amount));
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    /**
     * Each method row enables submit and sets its label: an offline row asks the user to read the
     * transfer notes, the others read as a pay button. Submit starts the payment, and confirm only
     * closes the dialog. tv_how_offline opens the same offline-order page that a successful
     * offline request opens.
     */
    @OnClick({R.id.view_close, R.id.ll_alipay, R.id.ll_offline_pay, R.id.ll_weixin_pay, R.id.btn_submit, R.id.btn_confirm, R.id.tv_how_offline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close:
                dismiss();
                break;
            case R.id.ll_alipay:
                btn_submit.setEnabled(true);
                btn_submit.setText("去支付");
                selectPayMethod(cb_alipay);
                break;
            case R.id.ll_offline_pay:
                btn_submit.setEnabled(true);
                btn_submit.setText("阅读线下对公转账说明");
                selectPayMethod(cb_offline);
                break;
            case R.id.ll_weixin_pay:
                btn_submit.setEnabled(true);
                btn_submit.setText("去支付");
                selectPayMethod(cb_weixin);
                break;
            case R.id.btn_submit:
                initDialog();
                break;
            case R.id.btn_confirm:
                dismiss();
                break;
            case R.id.tv_how_offline:
                Intent intent = new Intent(getContext(), TkWebPageTitleActivity.class);
                intent.putExtra("url", UrlBuilder.offlineOrderUrl(orderId));
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * PayHelper.payAlipay needs an Activity, so it is kept here rather than only the dialog's
     * context.
     */
    private Activity activity;

    public PaymentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Checks offline first, then WeChat, then Alipay. If no box is checked, the tap does nothing.
     */
    private void initDialog() {
        if (cb_offline.isChecked()) {
            payOffline();
        } else if (cb_weixin.isChecked()) {
            payByWeChat();
        } else if (cb_alipay.isChecked()) {
            payByAlipay();
        }
    }

    /**
     * Posts an Alipay request for orderId, with a loading indicator shown from onStart to
     * onFinish. A server error only shows a toast. On success, the string in data.data goes to
     * PayHelper.payAlipay. Success or error from the payment step switches to the result panel.
     * onFailure only shows a toast, so the selection panel stays and the user can pick again.
     */
    private void payByAlipay() {
        PaymentParam param = new PaymentParam();
        param.channel = "app";
        param.mode = "once";
        param.platform = "alipay";
        param.orderId = orderId;
        param.openid = "";
        // The dialog itself is given to ApiClient as its owner, and every request here uses
        // request id 0.
        ApiClient client = new ApiClient(this);
        client.postJson("https://www.pay.example/serverPay/payment", param, 0, new DataCallback<BaseResponse<String>>() {

            @Override
            public void onStart(int requestId) {
                showLoading();
            }

            @Override
            public void onError(ResponseException error, int requestId) {
                ToastUtils.show(getContext(), error.getResult_msg());
            }

            @Override
            public void onSuccess(BaseResponse<String> data, List<ResponseItem> items, int requestId) {
                PayHelper.payAlipay(activity, data.data, "sdfsdfsdf", new PayHelper.AliPayCallback() {
                    @Override
                    public void onSuccess(String orderId) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResult(true, false);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String orderId, String error) {
                        ToastUtils.show(getContext(), error);
                    }

                    @Override
                    public void onError(String orderId, String error, String content) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResult(false, false);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish(int requestId) {
                hideLoading();
            }
        });
    }

    /**
     * Same flow as payByAlipay, but the reply is a WXPaymentResult. Its data and its qrCode field
     * go to PayHelper.payWeChat. Success or error shows the result panel; a cancel only shows a
     * toast and keeps the selection panel.
     */
    private void payByWeChat() {
        PaymentParam param = new PaymentParam();
        param.channel = "app";
        param.mode = "once";
        param.platform = "wechat";
        param.orderId = orderId;
        param.openid = "";
        ApiClient client = new ApiClient(this);
        client.postJson("https://www.pay.example/serverPay/payment", param, 0, new DataCallback<BaseResponse<WXPaymentResult>>() {

            @Override
            public void onStart(int requestId) {
                showLoading();
            }

            @Override
            public void onError(ResponseException error, int requestId) {
                ToastUtils.show(getContext(), error.getResult_msg());
            }

            @Override
            public void onSuccess(BaseResponse<WXPaymentResult> data, List<ResponseItem> items, int requestId) {
                PayHelper.payWeChat(getContext(), data.data, data.data.qrCode, new PayHelper.WxPayCallback() {
                    @Override
                    public void onSuccess(String orderId) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResult(true, false);
                            }
                        });
                    }

                    @Override
                    public void onError(String orderId, int code, String error) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResult(false, false);
                            }
                        });
                    }

                    @Override
                    public void onCancel(String orderId, String error) {
                        ToastUtils.show(getContext(), error);
                    }
                });
            }

            @Override
            public void onFinish(int requestId) {
                hideLoading();
            }
        });
    }

    /**
     * Offline requests set no openid. On success the dialog closes and the offline-order page
     * opens instead of the result panel, so showResult is not used on this path.
     */
    private void payOffline() {
        PaymentParam param = new PaymentParam();
        param.channel = "app";
        param.mode = "once";
        param.platform = "offline";
        param.orderId = orderId;
        ApiClient client = new ApiClient(this);
        client.postJson("https://www.pay.example/serverPay/payment", param, 0, new DataCallback<BaseResponse>() {

            @Override
            public void onStart(int requestId) {
                showLoading();
            }

            @Override
            public void onError(ResponseException error, int requestId) {
                ToastUtils.show(getContext(), error.getResult_msg());
            }

            @Override
            public void onSuccess(BaseResponse data, List<ResponseItem> items, int requestId) {
                dismiss();
                Intent intent = new Intent(getContext(), TkWebPageTitleActivity.class);
                intent.putExtra("url", UrlBuilder.offlineOrderUrl(orderId));
                getContext().startActivity(intent);
            }

            @Override
            public void onFinish(int requestId) {
                hideLoading();
            }
        });
    }
}
