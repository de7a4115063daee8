/*
 * Shows the customer-service phone number on a call button and, when that button is tapped, opens
 * the phone dialer with the number filled in; cancel just closes the dialog. The customer_phone
 * string resource feeds both the label and the dial URI, so changing it changes both. The dialog
 * is full width, cancellable, and uses the translate animation style.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class CustomerTelDialog extends BaseDialog {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_call)
    TextView tv_call;
    public CustomerTelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_tel;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attributes) {
        attributes.y = ScreenUtils.getScreenHeight(getContext());

        setFullWidth();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onDialogCreated() {
        // The label is a fixed prefix followed by the number resource, set once the dialog's views
        // are available.
        tv_call.setText("呼叫"+getContext().getResources().getString(R.string.customer_phone));
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    @OnClick({R.id.tv_call, R.id.btn_cancel})
    public void onClick(View view) {
        // The dialog closes before the dialer is launched, for either button.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_call:
                // ACTION_DIAL with a tel: URI only opens the dialer with the number entered, and
                // the user still places the call, so no call permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getContext().getResources().getString(R.string.customer_phone)));
                getContext().startActivity(intent1);
                break;
        }
    }
}
