/*
 * Builds the help screen from two independent requests on one ApiClient: request code 0 for the
 * question types and 1 for the hot questions. Either may answer first. Each callback fills and
 * redraws only its own adapter, and the inherited ActivityCallback handles errors for each.
 */
package com.ixlero.tongke.ui.feedback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.HotQuestionResult;
import com.ixlero.tongke.model.response.TypeQuestionResult;
import com.ixlero.tongke.ui.adapter.MyHelpHotQuestionAdapter;
import com.ixlero.tongke.ui.adapter.QuestionTypeAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助: the question types (each opens its question list) and the first hot questions, with the
 * whole hot list behind "更多".
 */
public class MyHelpActivity extends DefaultActivity {
    QuestionTypeAdapter typeAdapter;
    MyHelpHotQuestionAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_help;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return setTitleWithBack("帮助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @Override
    public void initViews() {
        RecyclerView rv_question_type = (RecyclerView) findViewById(R.id.rv_question_type);
        RecyclerView rv_hot_question = (RecyclerView) findViewById(R.id.rv_hot_question);
        // Only a few hot questions are shown here, so the more link opens HotQuestionListActivity,
        // which loads the whole list.
        findViewById(R.id.tv_hot_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityRightToLeft(HotQuestionListActivity.class);
            }
        });
        typeAdapter = new QuestionTypeAdapter(this, new ArrayList<TypeQuestionResult.TypeQuestionListBean>());
        // Question types are laid out four to a row.
        rv_question_type.setLayoutManager(new GridLayoutManager(this, 4));
        rv_question_type.setAdapter(typeAdapter);
        hotAdapter = new MyHelpHotQuestionAdapter(this, new ArrayList<HotQuestionResult.HotQuestionBeen>());
        rv_hot_question.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_question.setAdapter(hotAdapter);
        ApiClient client = new ApiClient(this);
        client.postParam("https://www.portal.example/help/question/type", null, 0, new ActivityCallback<BaseResponse<TypeQuestionResult>>() {
            @Override
            public void onSuccess(BaseResponse<TypeQuestionResult> response, List<ResponseItem> items, int id) {
                // Set before notifyDataSetChanged, so the rows bound by the redraw already have
                // the image root path.
                typeAdapter.iconBaseUrl = response.data.strImgrootpath;
                typeAdapter.getItems().clear();
                typeAdapter.getItems().addAll(response.data.list);
                typeAdapter.notifyDataSetChanged();
            }
        });
        Map<String, String> params = new HashMap<>();
        // Page 1 with a page size of 5 gives the first five hot questions; the values are sent as
        // strings.
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        client.postParam("https://www.portal.example/help/question/hot", params, 1, new ActivityCallback<BaseResponse<HotQuestionResult>>() {
            @Override
            public void onSuccess(BaseResponse<HotQuestionResult> response, List<ResponseItem> items, int id) {
                // The previous rows are cleared so the response replaces them.
                hotAdapter.getItems().clear();
                hotAdapter.getItems().addAll(response.data.list);
                hotAdapter.notifyDataSetChanged();
            }
        });
    }
}
