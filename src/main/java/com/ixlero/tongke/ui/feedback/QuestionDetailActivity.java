package com.ixlero.tongke.ui.feedback;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class QuestionDetailActivity extends DefaultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initViews() {
    }
}
