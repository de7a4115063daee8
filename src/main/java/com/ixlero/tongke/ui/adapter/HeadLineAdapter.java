/*
 * Binds platform message entries to headline rows: two text lines, plus a banner image fetched
 * from imageBaseUrl joined with the entry's list image path, falling back to a placeholder banner.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.HeadLineResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.List;

public class HeadLineAdapter extends SparseViewAdapter<HeadLineResult.PlatformMessagesBean> {

    /**
     * Prefix joined in front of each listImage path; set it before binding.
     */
    public String imageBaseUrl;

    public HeadLineAdapter(Context context, List<HeadLineResult.PlatformMessagesBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SparseViewHolder holder, HeadLineResult.PlatformMessagesBean item) {
        holder.setText(R.id.textView1,item.introduce);
        holder.setText(R.id.textView2,item.messageName);
        ImageView iv_img=(ImageView) holder.findView(R.id.iv_img);
        // The view is reset to the placeholder before loading, so a recycled row whose entry has
        // an empty path does not show a stale banner.
        iv_img.setImageResource(R.mipmap.zwt_banner);
        if (!TextUtils.isEmpty(item.listImage)){
            ImageLoader.display(imageBaseUrl+item.listImage,iv_img);
        }

    }


    /**
     * Every position uses this single layout as its view type.
     */
    @Override
    public int getViewType(int position) {
        return R.layout.adapter_head_line;
    }
}
