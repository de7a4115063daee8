/*
 * Shows the WeChat follow screen. The back button closes it with a slide-out. The copy button puts
 * the account id shown in the number label onto the system clipboard and confirms with a toast.
 */
package com.ixlero.tongke.ui.about;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class AttentionWXActivity extends DefaultActivity {

    @BindView(R.id.iv_attentionwx_icon)
    ImageView ivAttentionwxIcon;

    @BindView(R.id.tv_attentionwx_number)
    TextView   tvAttentionwxNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attentionwx;
    }

    /**
     * Nothing is set here, so the copy button copies whatever text the label already shows.
     */
    @Override
    public void initViews() {

    }

    @OnClick({R.id.iv_weixin_back, R.id.btn_attention_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin_back:      // 返回键
                finishWithSlideOut();
            break;
            case R.id.btn_attention_copy:  // 微信号复制
                //  获取到微信号数据
                String number = tvAttentionwxNumber.getText().toString().trim();

                /**
                 *  CopyBoard 剪切板
                 */
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed label text, so surrounding whitespace is left out; an empty
                // label puts an empty string on the clipboard.
                clipboardManager.setText(number);   // 设置需要粘贴的内容

                // 显示Toast
                showToast("微信号已复制到剪切板，快去关注吧~");
            break;
            default:break;
        }
    }
}
