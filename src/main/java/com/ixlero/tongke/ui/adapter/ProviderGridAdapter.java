/*
 * Grid of image URL strings, each loaded into the cell's image view at a 100x100 target size.
 * setMaxCount caps how many cells the grid reports, however many items the list holds.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.List;

/**
 * 图片网格adapter，可限制显示的数量
 */

public class ProviderGridAdapter extends SparseViewAdapter {

    /**
     * Unlimited by default, so every item is shown until a caller sets a cap.
     */
    private int maxCount = Integer.MAX_VALUE;

    public ProviderGridAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder viewHolder, Object data) {
        // Each item is cast to String, so the list must hold image URLs.
        bindImage((SparseViewHolder) viewHolder, (String) data);
    }

    protected void bindImage(SparseViewHolder viewHolder, String imageUrl) {
        ImageLoader.displayImage(imageUrl, (ImageView) viewHolder.findView(R.id.iv_adapter_gridview),new ImageSize(100,100));
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // Smaller of item count and cap. For example, 9 items with a cap of 6 give 6 cells, and 4
        // items give 4.
        return super.getItemCount() >= maxCount ? maxCount : super.getItemCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_gridview_to_provider;
    }

    @Override
    protected Object getItem(int position) {
        return getStringItem(position);
    }

    protected String getStringItem(int position) {
        // A position equal to the list size yields null instead of reading past the end of the
        // list.
        return position == items.size() ? null : (String) super.getItem(position);
    }

}
