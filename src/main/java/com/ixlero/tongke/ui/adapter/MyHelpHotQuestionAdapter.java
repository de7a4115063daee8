/*
 * Lists hot question titles inside MyHelpActivity. Tapping a title starts QuestionDetailActivity
 * through the stored activity, with the name under "title" and the detail under "content".
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.HotQuestionResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;
import com.ixlero.tongke.ui.feedback.MyHelpActivity;
import com.ixlero.tongke.ui.feedback.QuestionDetailActivity;

import java.util.List;

public class MyHelpHotQuestionAdapter extends SparseViewAdapter<HotQuestionResult.HotQuestionBeen> {

    /**
     * Kept as the typed activity so the Intent is built and started from MyHelpActivity directly
     * rather than from the base adapter's context.
     */
    private final MyHelpActivity  helpActivity;

    public MyHelpHotQuestionAdapter(MyHelpActivity context, List<HotQuestionResult.HotQuestionBeen> list) {
        super(context, list);
       this.helpActivity=context;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final HotQuestionResult.HotQuestionBeen item) {
          holder.setText(R.id.tv_adapter_hot_item, item.name);
          holder.setClickListener(R.id.tv_adapter_hot_item, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Name and detail are read at tap time, so the detail screen sees the item's
                  // current values.
                  final String name = item.name;
                  String detail = item.detail;
                  Intent intent = new Intent(helpActivity, QuestionDetailActivity.class);
                  intent.putExtra("content",detail);
                  intent.putExtra("title",name);
                  helpActivity.startActivity(intent);
              }
          });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_hot_question;
    }
}
