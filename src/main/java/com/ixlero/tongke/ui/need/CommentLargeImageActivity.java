package com.ixlero.tongke.ui.need;

import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class CommentLargeImageActivity extends DefaultActivity {
    AutoLinearLayout ll_back;
    TextView tv_current_index;
    AutoLinearLayout ll_remove;
    MultiTouchViewPager vp_large_image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_large_image;
    }

    @Override
    public void initViews() {
    }
}
