/*
 * Lets a user send a consultation request for one chosen service, which arrives through the launch
 * intent. Logged-in users get their stored phone locked in and skip the SMS code row. Other users
 * must type an 11-character phone, request a code and enter it before they can submit. The
 * counting flag is shared by the phone watcher, the send-code request and a 60-second timer, so
 * the send button stays disabled while a code request or countdown is active. A successful submit
 * shows a dialog, and both of its choices close the screen.
 */
package com.ixlero.tongke.ui.need;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SubmitRequireParam;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务咨询
 */
public class ServiceConsultActivity extends DefaultActivity {

	@BindView(R.id.et_describe)
	EditText et_describe;

	@BindView(R.id.et_phone)
	EditText et_phone;

	@BindView(R.id.et_verify_code)
	EditText et_verify_code;

	@BindView(R.id.tv_send_verifycode)
	TextView tv_send_verifycode;

	@BindView(R.id.tv_service_name)
	TextView tv_service_name;

	@BindView(R.id.tv_submit)
	TextView tv_submit;

	@BindView(R.id.tv_tip)
	TextView tv_tip;

	@BindView(R.id.ll_verify_code_item)
	View ll_verify_code_item;

	/**
	 * Filled in stages: service and type in initViews, the name for logged-in users, then phone,
	 * code and detail just before submitting.
	 */
	private SubmitRequireParam submitParam;

	/**
	 * True from the moment a code is requested until the request fails or the countdown ends.
	 */
	private boolean counting;

	private CountDownTimer timer;

	public ServiceConsultActivity() {
		submitParam = new SubmitRequireParam();
	}

	/**
	 * initViews reads these extras back under the same keys. A missing service name makes the
	 * label end in the text null, and a missing id leaves serviceId null.
	 */
	public static final void launch(Context context, String serviceId, String serviceName) {
		Intent intent = new Intent(context, ServiceConsultActivity.class);
		intent.putExtra("service_id", serviceId);
		intent.putExtra("service_name", serviceName);
		if (context instanceof DefaultActivity) {
			((DefaultActivity) context).startActivityMaybeFinish(intent, false);
		} else {
			context.startActivity(intent);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		et_describe.addTextChangedListener(new MaxLengthWatcher(et_describe, 100));
		et_phone.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the ends are trimmed, so inner spaces count toward the 11. With 10
				// characters the button is disabled and unselected.
				String text = et_phone.getText().toString().trim();
				boolean correct = text.length() == 11;
				// Selected tracks only the length, while enabled also waits for any countdown to
				// finish.
				tv_send_verifycode.setEnabled(correct && !counting);
				tv_send_verifycode.setSelected(correct);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_consult;
	}

	@Override
	public void initViews() {
		submitParam.demandTypeId = "1";
		tv_tip.setText("如需申请发票，请拨打" + getResources().getString(R.string.customer_phone));
		if (UserManager.getInstance().isLoggedIn()) {
			ll_verify_code_item.setVisibility(View.GONE);
			// Submit still checks this stored number for 11 characters, so a shorter stored phone
			// blocks submission.
			et_phone.setText(UserManager.getInstance().getLoginResult().phone);
			et_phone.setEnabled(false);
			submitParam.realName = UserManager.getInstance().getLoginResult().realname;
		} else {
			ll_verify_code_item.setVisibility(View.VISIBLE);
			et_phone.setEnabled(true);
		}
		submitParam.serviceId = getIntent().getStringExtra("service_id");
		String serviceName = getIntent().getStringExtra("service_name");
		tv_service_name.setText("已选择服务:" + serviceName);
	}

	@OnClick({ R.id.fl_back, R.id.tv_submit, R.id.tv_send_verifycode })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_back:
				finishCurrentActivity();
				break;
			case R.id.tv_send_verifycode:
				String inputPhone = et_phone.getText().toString().trim();
				if (TextUtils.isEmpty(inputPhone) || inputPhone.length() != 11) {
					showToast("请输入正确的手机号码");
					return;
				}
				// Disabling the button and setting counting before the request stops the watcher
				// from re-enabling the button while the request is in flight.
				tv_send_verifycode.setEnabled(false);
				counting = true;
				sendVerifyCode(inputPhone);
				break;
			case R.id.tv_submit:
				validateAndSubmit();
				break;
		}
	}

	private void sendVerifyCode(String phone) {
		Map<String, String> param = new HashMap<>();
		param.put("telephone", phone);

		ApiClient apiClient = new ApiClient(this);
		apiClient.postJson("https://www.api.example/user/sendsmscode", param, 1, new ActivityCallback<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse response, List<ResponseItem> errors, int opCode) {
				showToast("验证码已发送");
				startCountdown();
			}

			@Override
			public void onError(ResponseException e, int opCode) {
				super.onError(e, opCode);
				// On failure the button is released at once, because no countdown was started.
				counting = false;
				tv_send_verifycode.setEnabled(true);
			}
		});
	}

	private void validateAndSubmit() {
		boolean nativeCheck = true;
		String inputPhone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(inputPhone) || inputPhone.length() != 11) {
			nativeCheck = false;
		}
		if (!nativeCheck) {
			showToast("请输入正确的手机号码");
			return;
		}
		// Only guests send an SMS code; for logged-in users smscode is left unchanged.
		if (!UserManager.getInstance().isLoggedIn()) {
			String code = et_verify_code.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				showToast("请输入验证码");
				return;
			}
			submitParam.smscode = code;
		}

		submitParam.telephone = inputPhone;
		// The description is not required, so an empty box is sent as an empty string.
		submitParam.detail = et_describe.getText().toString().trim();
		submitRequirement();
	}

	private void submitRequirement() {
		ApiClient apiClient = new ApiClient(this);
		apiClient.postJson("https://www.api.example/mobile/submitRequirementForUser", submitParam, 1, new ActivityCallback<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse response, List<ResponseItem> errors, int opCode) {
				showSuccessDialog();
			}

			@Override
			public void onError(ResponseException e, int opCode) {
				super.onError(e, opCode);
			}
		});
	}

	final void startCountdown() {
		counting = true;
		// Ticks every second for 60 seconds. A tick with 59,400 ms left shows 59S, because the
		// integer division truncates.
		timer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long l) {
				long time = l / 1000;
				tv_send_verifycode.setText(time + "S");
			}

			@Override
			public void onFinish() {
				// Clearing counting here lets the phone watcher enable the button again on later
				// edits.
				counting = false;
				tv_send_verifycode.setEnabled(true);
				tv_send_verifycode.setText("重发验证码");
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Stops ticks from writing to the button after the screen is gone.
			timer.cancel();
		}
		super.onDestroy();
	}

	final void showSuccessDialog() {
		MessageConfirmDialog dialog = new MessageConfirmDialog(this);
		dialog.setContent("需求发布成功，平台管家会尽快与您联系！");
		dialog.setLeftText("返回");
		dialog.setRightText("查看需求");
		dialog.setLeftTextColor(DensityUtils.getColor(getActivity(), R.color.color_00b1bb));
		// Viewing requirements is offered only to logged-in users; guests can only go back.
		dialog.setRightVisible(UserManager.getInstance().isLoggedIn());
		dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				openWebPage("", "http://m.api.example/usercenter/request");
				finishCurrentActivity();
			}

			@Override
			public void onCancel() {
				finishWithSlideOut();
			}
		});
		dialog.show();
	}

}
