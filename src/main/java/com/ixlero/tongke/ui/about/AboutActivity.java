/*
 * Shows the about screen, with the version label filled in by initViews. A single click handler
 * routes the back button and three rows: back closes the screen, the other rows open a web page,
 * open the WeChat follow screen, or dial the support number.
 */
package com.ixlero.tongke.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class AboutActivity extends DefaultActivity {

    @BindView(R.id.iv_about_icon)
    ImageView ivAboutIcon;

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @BindView(R.id.rl_about_tongke)
    RelativeLayout rlAboutTongke;

    @BindView(R.id.rl_about_weixin)
    RelativeLayout rlAboutWeixin;

    @BindView(R.id.tv_about_phone)
    TextView tvAboutPhone;

    @BindView(R.id.rl_about_hotline)
    RelativeLayout rlAboutHotline;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        // The version text is a literal string here, so it changes only when this line is edited.
        tvAboutVersion.setText("1.3.6");
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_tongke, R.id.rl_about_weixin, R.id.rl_about_hotline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:       // 返回键
                finishWithSlideOut();
            break;
            case R.id.rl_about_tongke:
                // Opens the page that UrlBuilder.staticContentUrl builds from the two fixed codes,
                // with an empty title.
                openWebPage("", UrlBuilder.staticContentUrl("001", "202"));
            break;
            case R.id.rl_about_weixin:     // 关注微信公众号
                openActivityRightToLeft(AttentionWXActivity.class);
            break;
            case R.id.rl_about_hotline:    // 拨打联系电话
                // The number comes from a string resource, so it can be changed without touching
                // this code.
                dial(getString(R.string.customer_phone));
            break;
            default:break;
        }
    }
}
