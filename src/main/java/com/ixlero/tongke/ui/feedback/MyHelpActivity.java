package com.ixlero.tongke.ui.feedback;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class MyHelpActivity extends DefaultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_help;
    }

    @Override
    public void initViews() {
    }
}
