/*
 * Shows a grid of image URLs followed by one extra "add" cell until maxCount is reached.
 * getItemCount reports one more than the list size, and getItem returns null for that extra
 * position. For that null item, bindItem draws a placeholder icon with the delete button hidden.
 * Real URLs get a 100x100 thumbnail and a visible delete button that passes the URL to the
 * listener.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class GridImageAdapter extends SparseViewAdapter<String> {

    private ValueCallback2<String> listener;
    /**
     * Caps the total number of cells, counting the add cell; the default leaves the grid
     * effectively unbounded.
     */
    private int maxCount = Integer.MAX_VALUE;

    public GridImageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected String getItem(int position) {
        return getStringItem(position);
    }

    // the slot after the last image is the add placeholder and has no item
    protected String getStringItem(int position) {
        // For the add cell, position equals the list size, so returning null here keeps the base
        // getItem from being asked for an index past the end.
        return position == items.size() ? null : super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 3: two images give 2 + 1 = 3 cells including the add cell. Three
        // images give 3 cells and no add cell, and five images still give 3 cells, so only the
        // first three show.
        return super.getItemCount() >= maxCount ? maxCount : super.getItemCount() + 1;
    }

    public void setListener(ValueCallback2<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final String url) {
        // isEmpty catches both the null of the add cell and any empty URL string in the list, and
        // both are drawn as the add placeholder.
        if (TextUtils.isEmpty(url)) {
            holder.setVisible(R.id.iv_adapter_dels, false);
            holder.setImageResource(R.id.iv_adapter_gridview, R.mipmap.release_demand_icon12);
        } else {
            holder.setVisible(R.id.iv_adapter_dels, true);
            ImageLoader.displayImage(url, (ImageView) holder.findView(R.id.iv_adapter_gridview), new ImageSize(100, 100));

            // if show del
            holder.setClickListener(R.id.iv_adapter_dels, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onValue(url);
                    }
                }
            });
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_gridview;
    }
}
