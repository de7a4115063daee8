/*
 * Lists hot question titles. Tapping a title opens QuestionDetailActivity with the question's name
 * under "title" and its detail text under "content". The constructor accepts only a
 * HotQuestionListActivity, and the base adapter's context field is used to start the detail
 * screen.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.HotQuestionResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;
import com.ixlero.tongke.ui.feedback.HotQuestionListActivity;
import com.ixlero.tongke.ui.feedback.QuestionDetailActivity;

import java.util.ArrayList;

public class HotQuestionListAdapter extends SparseViewAdapter<HotQuestionResult.HotQuestionBeen> {


    public HotQuestionListAdapter(HotQuestionListActivity context, ArrayList<HotQuestionResult.HotQuestionBeen> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final HotQuestionResult.HotQuestionBeen item) {
        holder.setText(R.id.tv_adapter_hot_item, item.name);
          holder.setClickListener(R.id.tv_adapter_hot_item, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The fields are read at tap time, so the detail screen receives whatever the
                  // item holds when it is tapped, not when it was bound.
                  String name = item.name;
                  String detail = item.detail;

                  Intent intent = new Intent(context, QuestionDetailActivity.class);
                  intent.putExtra("content",detail);
                  intent.putExtra("title",name);
                  context.startActivity(intent);
              }
          });

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_hot_question;
    }
}
