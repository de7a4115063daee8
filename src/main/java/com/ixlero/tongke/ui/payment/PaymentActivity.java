/*
 * Lets the user pay an order, identified by the number typed into et_order_no, with either WeChat
 * or Alipay. A click on either button builds a PaymentParam that differs only in platform and
 * posts it to the payment endpoint. On success the returned data goes to PayHelper, which runs
 * that platform's payment and reports back through callbacks that show toasts. The order number is
 * read when the button is clicked, so it is whatever the field holds at that moment.
 */
package com.ixlero.tongke.ui.payment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.PayHelper;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.PaymentParam;
import com.ixlero.tongke.model.request.WXPaymentResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

public class PaymentActivity extends DefaultActivity {
    @BindView(R.id.et_order_no)
    EditText et_order_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // The back action in the title bar finishes this activity, and the boolean from
        // setTitleWithBack is returned as this method's result.
        return super.setTitleWithBack("支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentActivity();
            }
        });
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.btn_weixin_pay, R.id.btn_alipay})
    public void onClick(View v) {
        // Both pay buttons share this handler through @OnClick, and the view id picks the
        // platform. Any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_weixin_pay:
                payWechat();
                break;
            case R.id.btn_alipay:
                payAlipay();
                break;
            default:
                break;
        }
    }

    private void payAlipay() {
        ApiClient client = new ApiClient(PaymentActivity.this);
        PaymentParam paymentParam = new PaymentParam();
        paymentParam.channel = "app";
        paymentParam.mode = "once";
        paymentParam.platform = "alipay";
        // Trimmed, so spaces typed around the order number are not sent.
        paymentParam.orderId = et_order_no.getText().toString().trim();
        paymentParam.openid = "";
        // Only onSuccess is overridden, so start, error and finish handling come from
        // ActivityCallback. The reply's data is typed as a plain String.
        client.postJson("https://www.service.example/serverPay/payment", paymentParam, 0, new ActivityCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data, List<ResponseItem> cacheList, int returnType) {
                // The String from the reply goes straight to the Alipay flow. Success shows a
                // confirmation toast, and an error shows resultMemo.
                PayHelper.payAlipay(getActivity(), data.data, "sdfsdfsdf", new PayHelper.AliPayCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("支付成功");
                    }

                    @Override
                    public void onFailure(String resultInfo, String resultStatus) {

                    }

                    @Override
                    public void onError(String resultInfo, String resultStatus, String resultMemo) {
                        showToast(resultMemo);
                    }
                });
            }
        });
    }

    private void payWechat() {
        ApiClient client = new ApiClient(PaymentActivity.this);
        PaymentParam paymentParam = new PaymentParam();
        paymentParam.channel = "app";
        paymentParam.mode = "once";
        paymentParam.platform = "wechat";
        paymentParam.orderId = et_order_no.getText().toString().trim();
        paymentParam.openid = "";
        // Same request as payAlipay except for the platform value. The reply's data is parsed as a
        // WXPaymentResult instead of a String.
        client.postJson("https://www.service.example/serverPay/payment", paymentParam, 0, new ActivityCallback<BaseResponse<WXPaymentResult>>() {
            @Override
            public void onSuccess(BaseResponse<WXPaymentResult> data, List<ResponseItem> cacheList, int returnType) {
                // Both the whole WXPaymentResult and its qrCode field are passed to the WeChat
                // flow.
                PayHelper.payWeChat(getActivity(), data.data, data.data.qrCode, new PayHelper.WxPayCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("支付成功");
                    }

                    @Override
                    public void onCancel(String resultInfo, String resultStatus) {

                    }

                    @Override
                    public void onError(String resultInfo, int resultStatus, String resultMemo) {
                        showToast(resultMemo);
                    }
                });
            }
        });
    }
}
