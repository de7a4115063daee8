/*
 * Asks the user to confirm a message with a left and a right button. Either button dismisses the
 * dialog, then the left one calls ConfirmListener.onCancel and the right one calls onConfirm. The
 * setters write text, colour and visibility straight into the bound views, so they need the
 * binding to have run.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class MessageConfirmDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.btn_left)
    TextView btn_left;
    private ConfirmListener listener;

    public MessageConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_messageconfirm;
    }

    public void setLeftTextColor(int color) {
        btn_left.setTextColor(color);
    }


    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attr) {
        super.onConfigureWindow(attr);
        // Touches outside the dialog no longer close it.
        setCanceledOnTouchOutside(false);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setRightVisible(boolean visible) {
        // GONE removes the right button from the layout as well as hiding it.
        btn_right.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftText(String text) {
        btn_left.setText(text);
    }

    public void setRightText(String text) {
        btn_right.setText(text);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        // dismiss runs for every click before the listener, so the callbacks see the dialog
        // closing; with no listener, a click only closes it.
        dismiss();
        switch (view.getId()) {
            case R.id.btn_left:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_right:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;

        }
    }

    public interface ConfirmListener {
        public void onConfirm();

        public void onCancel();
    }
}
