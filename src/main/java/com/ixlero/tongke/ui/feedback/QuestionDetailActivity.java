/*
 * Shows one help question's title and content. Without an "id" extra, it shows the passed "title"
 * and "content" extras and sends no request. With an id, it fetches the question and fills the
 * same two views from the response's name and detail.
 */
package com.ixlero.tongke.ui.feedback;

import android.view.View;
import android.widget.TextView;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.QuestionDetailResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

/**
 * One help question: shown from the "title" and "content" extras of the hot lists, or fetched by
 * the "id" extra of a type's question list.
 */
public class QuestionDetailActivity extends DefaultActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return setTitleWithBack("问题详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public void initViews() {
        // Final so the callback below can write to them when the response arrives.
        final TextView tv_question_title = (TextView) findViewById(R.id.tv_question_title);
        final TextView tv_question_content = (TextView) findViewById(R.id.tv_question_content);
        String id = getIntent().getStringExtra("id");
        // A missing id means the caller already passed the text, so no request is made.
        if (id == null) {
            tv_question_title.setText(getIntent().getStringExtra("title"));
            tv_question_content.setText(getIntent().getStringExtra("content"));
            return;
        }
        // The id becomes the last path segment of the detail request, so id 12 ends the path in
        // detail/12.
        new ApiClient(this).postParam("https://www.portal.example/help/question/detail/" + id, null, 0, new ActivityCallback<BaseResponse<QuestionDetailResult>>() {
            @Override
            public void onSuccess(BaseResponse<QuestionDetailResult> response, List<ResponseItem> items, int code) {
                tv_question_title.setText(response.data.name);
                tv_question_content.setText(response.data.detail);
            }
        });
    }
}
