package com.ixlero.tongke.ui.feedback;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class HotQuestionListActivity extends DefaultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_question_list;
    }

    @Override
    public void initViews() {
    }
}
