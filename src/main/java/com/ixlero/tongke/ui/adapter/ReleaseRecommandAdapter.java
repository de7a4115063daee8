/*
 * Adapter for rows inflated from adapter_release_list, with a holder exposing the same views as
 * ReleaseListAdapter minus the merchant block. The base bindItem hook passes each holder and item
 * on to a typed bindItem that writes nothing to the views, so rows keep the layout's own content.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.BindingAdapter;

//发布列表
public class ReleaseRecommandAdapter extends BindingAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder baseViewHolder, Object obj) {
        // The holder is cast to this adapter's ViewHolder. The item is passed on without a cast.
        bindItem((ViewHolder) baseViewHolder, obj);
    }

    protected void bindItem(ViewHolder holder, Object item) {
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_release_list, parent, false));
    }

    /**
     * Protected, so only subclasses or code in this package can create it. Both the context and
     * the list passed to the base are null.
     */
    protected ReleaseRecommandAdapter() {
        super(null, null);
    }

    /**
     * Fields are filled by ReleaseRecommandAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BindingViewHolder {
        @BindView(R.id.iv_authentication)
        View iv_authentication;
        @BindView(R.id.tv_days_label)
        TextView tv_days_label;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_img)
        LoaderImageView iv_img;
        @BindView(R.id.iv_effect_icon)
        ImageView iv_effect_icon;
        @BindView(R.id.tv_outcome_text)
        TextView tv_outcome_text;
        @BindView(R.id.iv_top_img)
        LoaderImageView iv_top_img;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_server_days)
        TextView tv_server_days;
        @BindView(R.id.tv_company)
        TextView tv_company;
        @BindView(R.id.tv_release_counter)
        TextView tv_release_counter;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
