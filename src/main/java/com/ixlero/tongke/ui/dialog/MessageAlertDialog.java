/*
 * Shows a title, a content text and a single OK button; pressing OK dismisses the dialog and then
 * calls the optional OkListener.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class MessageAlertDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private OkListener listener;

    public void setOkListener(OkListener listener) {
        this.listener = listener;
    }

    protected MessageAlertDialog() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message_alert;
    }


    /**
     * The override writes the title into the layout's tv_title view instead of the window title,
     * so it needs the views to be bound first.
     */
    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }




    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_ok:
                // Dismissal is requested first, so the listener runs after the dialog has been
                // told to close.
                dismiss();
                if (listener != null) {
                    listener.onOk();
                }
                break;
        }
    }

    public interface OkListener {
        public void onOk();
    }
}
