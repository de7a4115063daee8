/*
 * Binds each butler service entry into a list row built on the shared sparse-view adapter base.
 * Each row gets a title made of a fixed prefix plus the item name, a remark line, and an icon
 * whose URL is imageBaseUrl joined to the item's listPageIco. A tap on the row's phone view passes
 * the bound item to the listener, if one is set.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.GetButlerService;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class ButlerServiceAdapter extends SparseViewAdapter<GetButlerService> {
    private ValueCallback2<GetButlerService> listener;
    /**
     * Prepended verbatim to each item's listPageIco when a row binds, so set it before the list is
     * shown; rows bound earlier keep the URL built at that time.
     */
    public String imageBaseUrl;

    public ButlerServiceAdapter(Context context, List<GetButlerService> list) {
        super(context, list);
    }

    public void setListener(ValueCallback2<GetButlerService> listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final GetButlerService item) {

        holder.setText(R.id.tv_one_category_item, "我要" + item.name);
        holder.setText(R.id.tv_detail,item.remark);
        ImageView view = (ImageView) holder.findView(R.id.iv_butler_icon);
        ImageLoader.displayImage(imageBaseUrl + item.listPageIco, view, ImageLoader.DEFAULT_SIZE);

        holder.setClickListener(R.id.iv_refer_item_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The listener is read when the tap happens, not when the row binds, so a
                    // listener set after binding still receives clicks.
                    if (listener != null) {
                        listener.onValue(item);
                    }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_refer;
    }


}
