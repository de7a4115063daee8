package com.ixlero.tongke.ui.setting;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class SystemSetActivity extends DefaultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    public void initViews() {
    }
}
