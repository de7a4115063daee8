/*
 * Shows proof images in a list, loading each item's source at the default size into the row's
 * image view, with no click handling.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.TradeCaseDetailResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class ProofPicAdapter extends SparseViewAdapter<TradeCaseDetailResult.ProofdataListBean> {

    public ProofPicAdapter(Context context, List<TradeCaseDetailResult.ProofdataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(SparseViewHolder holder, TradeCaseDetailResult.ProofdataListBean item) {
        ImageView iv_img = (ImageView) holder.findView(R.id.iv_img);
        // source is passed unchanged, with no base URL prepended, so it has to be a complete
        // address the loader accepts.
        ImageLoader.displayImage(item.source, iv_img, ImageLoader.DEFAULT_SIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_prove_pic_info;
    }
}
