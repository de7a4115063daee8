/*
 * Adapter whose rows are all inflated from the service-merchant list layout, whatever the view
 * type. Binding a row does nothing yet, so each row shows the layout's own content. The holder
 * also gathers its three label views into a list in the order label1, label2, label3.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class MerchantRecommandAdapter extends BindingAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but ignored, so every row gets the same kind of holder.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseListAdapter.BaseViewHolder holder, Object item) {
        // The cast holds only because every holder comes from inflateViewHolder.
        bindItem((ViewHolder) holder, item);
    }

    protected void bindItem(ViewHolder holder, Object item) {
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_service_merchant_list, parent, false);
        return new ViewHolder(view);
    }

    protected MerchantRecommandAdapter() {
        super(null, null);
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.iv_img)      LoaderImageView iv_img;
        @BindView(R.id.tv_title)    TextView tv_title;
        @BindView(R.id.tv_city)     TextView tv_city;
        @BindView(R.id.tv_label3)   TextView tv_label3;
        @BindView(R.id.tv_label2)   TextView tv_label2;
        @BindView(R.id.tv_label1)   TextView tv_label1;

        @BindView(R.id.tv_online_service_count) TextView tv_online_service_count;
        @BindView(R.id.tv_release_counter)      TextView tv_release_counter;
        @BindView(R.id.tv_grade)                TextView tv_grade;

        /**
         * Java creates this list only after super(itemView) returns, so the adds below read
         * whatever the bound fields hold at that moment.
         */
        List<TextView> labels = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);

            labels.add(tv_label1);
            labels.add(tv_label2);
            labels.add(tv_label3);
        }
    }

}
