package com.ixlero.tongke.ui;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class MainActivity extends DefaultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
    }
}
