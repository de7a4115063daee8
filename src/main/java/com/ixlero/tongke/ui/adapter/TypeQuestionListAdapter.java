/*
 * Lists the questions of one type. Tapping a title opens QuestionDetailActivity with only the
 * item's id under "id", unlike the hot-question adapters, which pass title and content. The
 * constructor takes a QuestionListActivity, kept in a final field and used for the launch.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.TypeQuestionListResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;
import com.ixlero.tongke.ui.feedback.QuestionDetailActivity;
import com.ixlero.tongke.ui.feedback.QuestionListActivity;

import java.util.List;

public class TypeQuestionListAdapter extends SparseViewAdapter<TypeQuestionListResult> {

    private final QuestionListActivity activity;

    public TypeQuestionListAdapter(QuestionListActivity context, List<TypeQuestionListResult> list) {
        super(context, list);
       this.activity=context;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final TypeQuestionListResult item) {
        holder.setText(R.id.tv_adapter_type_item, item.name);
        holder.setClickListener(R.id.tv_adapter_type_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionDetailActivity.class);
                // Only the id is sent, so the detail screen receives no title or content extras
                // from this list.
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_type_question_list;
    }
}
