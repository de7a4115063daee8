/*
 * Binds each background-check result entry to one row of adapter_background_check, filling in the
 * name, province, city and three numeric counters. A tap on the row container passes that row's
 * entry to an optional callback, and taps do nothing while no callback is set.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.BackgroundCheckResult;
import com.ixlero.tongke.ui.backgroundcheck.BackgroundCheckActivity;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.List;

public class BackgroundCheckAdapter extends SparseViewAdapter<BackgroundCheckResult.ServerListBean> {


    private final BackgroundCheckActivity activity;
    /**
     * Callback that receives row taps; while it stays null, clicks on rows are ignored.
     */
    private ValueCallback2<BackgroundCheckResult.ServerListBean> listener;

    public BackgroundCheckAdapter(BackgroundCheckActivity activity, List<BackgroundCheckResult.ServerListBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final BackgroundCheckResult.ServerListBean item) {
        holder.setText(R.id.tv_service_names, item.name);
        holder.setText(R.id.tv_province, item.provinceName);
        holder.setText(R.id.tv_cityname, item.cityName);
        // The numbers go through String.valueOf so setText receives text.
        holder.setText(R.id.tv_saleServeCntCount, String.valueOf(item.saleServeCntCount));
        holder.setText(R.id.tv_salesVolumn, String.valueOf(item.salesVolumn));
        holder.setText(R.id.tv_avgScore, String.valueOf(item.avgScore));
        // A new click listener is installed on every bind, so a recycled row reports the item it
        // shows now, not the item it was first created for.
        holder.setClickListener(R.id.ll_adapter_background_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, not at bind time, so a callback
                // assigned after rows are bound still receives taps.
                if (listener != null) {
                    listener.onValue(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_background_check;
    }
}
