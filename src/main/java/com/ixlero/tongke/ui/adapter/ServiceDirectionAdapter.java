/*
 * Shows a side list of service directions with one selected row, defaulting to the first item.
 * setOnItemClickListener wraps the caller's listener, so a click first notifies it, then records
 * the clicked item and refreshes. bindItem styles the selected row, compared by object identity,
 * with a visible line, a highlight text color and a white background. All other rows get dark grey
 * text and a tinted background.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class ServiceDirectionAdapter extends SparseViewAdapter<ServerAttrListBean> {

    /**
     * Compared by reference in bindItem, so it must be an instance from the list for any row to
     * highlight.
     */
    private ServerAttrListBean selectedItem;

    public ServiceDirectionAdapter(Context context, List<ServerAttrListBean> list) {
        super(context, list);
        // A null or empty list leaves no row selected.
        if (items != null && items.size() > 0) {
            selectedItem = items.get(0);
        }
    }

    @Override
    public void setOnItemClickListener(final BaseListAdapter.OnItemClickListener<ServerAttrListBean> listener) {
        super.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerAttrListBean>() {
            @Override
            public void onItemClick(View view, ServerAttrListBean item) {
                // The caller's listener is invoked without a null check and before selectedItem
                // changes, so at that moment the old selection is still recorded.
                listener.onItemClick(view, item);
                selectedItem = item;
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectedItem(ServerAttrListBean bean) {
        // Does not refresh; call notifyDataSetChanged afterwards for visible rows to restyle.
        selectedItem = bean;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, ServerAttrListBean item) {
        holder.setText(R.id.tv_service_direction, item.name);
        holder.setVisible(R.id.iv_hot, item.isHotCategory());

        if (item == selectedItem) {
            //选中的
            holder.setVisible(R.id.view_line_1, true);
            holder.setTextColor(R.id.tv_service_direction, DensityUtils.getColor(context, R.color.color_nav_bg));
            holder.setBackground(context, R.id.ll_root, DensityUtils.getColor(context, R.color.white));
        } else {
            //未选中
            holder.setVisible(R.id.view_line_1, false);
            holder.setTextColor(R.id.tv_service_direction, DensityUtils.getColor(context, R.color.color_333333));
            holder.setBackground(context, R.id.ll_root, DensityUtils.getColor(context, R.color.color_e7efed));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_service_direction;
    }
}
