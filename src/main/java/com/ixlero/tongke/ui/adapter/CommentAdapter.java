/*
 * Renders one user comment per row. Each row gets a star rating scaled from the comment's level,
 * an avatar loaded from imageBaseUrl plus the user's image path, the time, the text, and a
 * nickname that falls back to fixed text when the name is empty.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.Comment;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.component.StarView;

import java.util.List;

public class CommentAdapter extends SparseViewAdapter<Comment> {
    /**
     * Prefix joined directly in front of each avatar path; it must be set before rows are bound.
     */
    public String imageBaseUrl;

    public CommentAdapter(Context context, List<Comment> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SparseViewHolder holder, Comment item) {
        ImageView rl_img=((ImageView) holder.findView(R.id.rl_img));
        StarView sv_evaluate=((StarView) holder.findView(R.id.sv_evaluate));
        // Dividing by 5 gives the star view a fraction, so a level of 4 becomes 0.8 and a level of
        // 5 becomes 1.0.
        sv_evaluate.setAvgScore(item.integrationLevel/5.0f);


        // The placeholder is set first, so a recycled row never keeps the previous comment's
        // avatar when this comment has no image or while its image is loading.
        rl_img.setImageResource(R.mipmap.touxiangzhanwei);
        if (!TextUtils.isEmpty(item.userImge)){
            ImageLoader.display(imageBaseUrl+item.userImge,rl_img);
        }
        holder.setText(R.id.tv_time,item.createTime);
        holder.setText(R.id.tv_content,item.detail);
        holder.setText(R.id.tv_nickname,TextUtils.isEmpty(item.name)?"匿名用户":item.name);

    }

    /**
     * Every position returns the same layout resource as its view type.
     */
    @Override
    public int getViewType(int position) {
        return R.layout.adapter_evaluate;
    }
}
