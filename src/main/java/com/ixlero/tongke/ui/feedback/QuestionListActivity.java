/*
 * Shows the help questions under one category: the id passed in the intent is read, then a single
 * request fetches that category's questions and fills a vertical RecyclerView through
 * TypeQuestionListAdapter. initViews reads the extra before the request is built so the id can go
 * into the URL, and the back icon closes the screen with a slide-out.
 */
package com.ixlero.tongke.ui.feedback;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.xrecyclerview.AutoLinearLayoutManager;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.TypeQuestionListResult;
import com.ixlero.tongke.ui.adapter.TypeQuestionListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends DefaultActivity {
    @BindView(R.id.rv_list_recycleview)
    RecyclerView rv_list_recycleview;

    /**
     * Created in setupActionBar; the request callback writes into its item list, so it must be
     * assigned before any response is delivered.
     */
    TypeQuestionListAdapter adapter;

    private String questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initViews() {
        readIntentExtras();
        setupActionBar();
    }

    private void setupActionBar() {
        ApiClient client = new ApiClient(this);
        // The category id is appended as the last path segment and no body parameters are sent.
        // The callback uses adapter, which is assigned just below, so any change here must keep
        // the adapter and list set up before a response can arrive.
        client.postParam("https://www.portal.example/help/question/list/"+questionId, null, 0, new ActivityCallback<BaseResponse<List<TypeQuestionListResult>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TypeQuestionListResult>> response, List<ResponseItem> originData, int msgWhat) {
                // A null data field leaves the current list untouched; otherwise the whole list is
                // replaced, e.g. 3 items shown and 5 returned gives 5 rows, not 8.
                if (response.data!=null) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(response.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter = new TypeQuestionListAdapter(this, new ArrayList<TypeQuestionListResult>());
        rv_list_recycleview.setLayoutManager(new AutoLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rect(0, 0, 0, 1) gives each item a bottom inset of 1 and no inset on the other sides.
        rv_list_recycleview.addItemDecoration(new RecyclerDividerDecoration(this, new Rect(0, 0, 0, 1)));
        rv_list_recycleview.setAdapter(adapter);
    }

    private void readIntentExtras() {

        questionId  = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.iv_type_list_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_type_list_back:
                finishWithSlideOut();
                break;
            default:
        }
    }
}
