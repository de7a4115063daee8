/*
 * Shows an upgrade prompt whose title and content text the caller fills in. It has an upgrade
 * button and a close button that can be hidden. Both buttons go through onClick, which first
 * dismisses the dialog and then reports the choice to the UpgradeListener if one was set. The text
 * and visibility setters write straight to the bound views, so they work only once binding has
 * filled those fields.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

/**
 * 提示升级Dialog
 */
public class PromptedToUpgradeDialog extends BaseDialog {

    @BindView(R.id.btn_close)
    Button btn_close;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.view_line_1)
    View view_line_1;

    /**
     * Optional and may stay null. Taps then still dismiss but report nothing.
     */
    private UpgradeListener listener;

    public PromptedToUpgradeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promptedtoupgrade;
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * Writes to tv_title directly, which is null until the binding has run.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * The close button and view_line_1 are hidden or shown together. GONE also frees the space
     * they took in the layout.
     */
    public void setCloseVisible(boolean visible) {
        btn_close.setVisibility(visible ? View.VISIBLE : View.GONE);
        view_line_1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    @OnClick({R.id.btn_close, R.id.btn_upgrade})
    public void onClick(View v) {
        // Dismissal comes first for both buttons, so a listener's callback runs after this dialog
        // has already been told to close.
        this.dismiss();
        switch (v.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
            case R.id.btn_upgrade:
                if (listener != null) {
                    listener.onUpgradeClick();
                }
                break;
        }
    }

    public interface UpgradeListener {

        void onCloseClick();

        void onUpgradeClick();
    }

}
