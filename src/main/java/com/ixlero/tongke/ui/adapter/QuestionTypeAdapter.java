/*
 * Lists question types, each showing its name and an icon loaded from iconBaseUrl followed by the
 * item's icoImg. Tapping a row opens QuestionListActivity for that type, passing its id under the
 * extra "id".
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.TypeQuestionResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.feedback.MyHelpActivity;
import com.ixlero.tongke.ui.feedback.QuestionListActivity;

import java.util.List;

/**
 * 问题类型的adapter
 */

public class QuestionTypeAdapter extends SparseViewAdapter<TypeQuestionResult.TypeQuestionListBean> {

    private final MyHelpActivity activity;
    /**
     * Public and set by the caller before rows bind. If it is still null, string concatenation
     * puts the text "null" in front of each icon path.
     */
    public String iconBaseUrl;

    public QuestionTypeAdapter(MyHelpActivity activity,List<TypeQuestionResult.TypeQuestionListBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected void bindItem(SparseViewHolder viewHolder, TypeQuestionResult.TypeQuestionListBean item) {
        viewHolder.setText(R.id.tv_adapter_type_text,item.name);
        ImageView iv_adapter_type_icon = (ImageView) viewHolder.findView(R.id.iv_adapter_type_icon);
        ImageLoader.displayImage(iconBaseUrl+item.icoImg,iv_adapter_type_icon,ImageLoader.DEFAULT_OPTIONS);
        // The listener is set again on every bind, so a recycled row opens the list of the item it
        // currently shows.
        viewHolder.setClickListener(R.id.ll_adapter_type_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionListActivity.class);
                // QuestionListActivity reads the type under this key.
                intent.putExtra("id",item.id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_type_question;
    }
}
