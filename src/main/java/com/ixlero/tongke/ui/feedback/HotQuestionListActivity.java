/*
 * Shows the full hot-question list. One request without paging parameters fills a
 * HotQuestionListAdapter that starts out empty.
 */
package com.ixlero.tongke.ui.feedback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.HotQuestionResult;
import com.ixlero.tongke.ui.adapter.HotQuestionListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门问题: every hot question; a tap opens its detail.
 */
public class HotQuestionListActivity extends DefaultActivity {
    HotQuestionListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_question_list;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return setTitleWithBack("热门问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public void initViews() {
        RecyclerView rv_hot_question = (RecyclerView) findViewById(R.id.rv_hot_question);
        // Starts empty so the list can be attached now and filled when the response arrives.
        adapter = new HotQuestionListAdapter(this, new ArrayList<HotQuestionResult.HotQuestionBeen>());
        rv_hot_question.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_question.setAdapter(adapter);
        // Null params asks for the list unpaged, unlike MyHelpActivity, which asks only for the
        // first five.
        new ApiClient(this).postParam("https://www.portal.example/help/question/hot", null, 0, new ActivityCallback<BaseResponse<HotQuestionResult>>() {
            @Override
            public void onSuccess(BaseResponse<HotQuestionResult> response, List<ResponseItem> items, int id) {
                // Clearing first means the response replaces the rows instead of adding to them.
                adapter.getItems().clear();
                adapter.getItems().addAll(response.data.list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
