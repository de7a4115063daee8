/*
 * Lists collected merchants with an optional multi-select mode. bindItem passes each
 * MerchantCollect to bindCollect, which fills the texts and logo and lets the holder show up to
 * three service labels. bindCollect also wires the row's check box to the adapter-wide
 * selectedItems set. selectable decides whether check boxes appear, selectAll adds rows to the set
 * as they are bound, and every user toggle sends a fresh list copy of the set to
 * selectionListener.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.model.response.MerchantCollectResult;
import com.ixlero.tongke.model.response.MerchantCollectResult.MerchantCollect;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MerchantCollectAdapter extends BindingAdapter {

    protected MerchantCollectAdapter() {
        super(null, null);
    }

    /**
     * Both flags are read only during binding, so a change shows only on rows bound afterwards.
     */
    private boolean selectable;
    private boolean selectAll;
    /**
     * Selection survives view recycling because it is kept here rather than in the check boxes.
     * Membership depends on how HashSet compares MerchantCollect instances.
     */
    private Set<MerchantCollect> selectedItems = new HashSet<>();

    public String imageBaseUrl;

    /**
     * Receives a new ArrayList of the current selection after each user toggle.
     */
    private ListCallback<MerchantCollect> selectionListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder holder, Object o) {
        bindCollect((ViewHolder) holder, (MerchantCollect) o);
    }

    protected void bindCollect(ViewHolder holder, final MerchantCollect collect) {
        // An empty or null logo resets the image view through restoreDrawable, so a recycled row
        // drops the earlier image.
        if (!TextUtils.isEmpty(collect.logoUrl)) ImageLoader.load(imageBaseUrl + collect.logoUrl, holder.iv_img, ImageLoader.defaultImage);
        else holder.iv_img.restoreDrawable();

        holder.tv_title.setText(collect.name);
        // Province and city are joined with no separator.
        holder.tv_city.setText(collect.provinceName + collect.cityName);
        holder.setServeProjects(collect.serveProjects);
        holder.tv_online_service_count.setText(String.valueOf(collect.salesVolumn));
        holder.tv_release_counter.setText(String.valueOf(collect.salesVolumn));
        holder.tv_grade.setText(collect.getAvgScore());

        holder.cb_select.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The old listener captured the merchant of the row bound before, so it is removed first.
        // Otherwise setChecked below would fire it and add or remove the wrong merchant in
        // selectedItems.
        holder.cb_select.setOnCheckedChangeListener(null);
        boolean isSelected = selectedItems.contains(collect);

        // With selectAll set, each row is added to selectedItems as it is bound, so the set grows
        // as rows scroll into view. Adding here does not notify selectionListener.
        if (selectAll && !isSelected) {
            isSelected = true;
            selectedItems.add(collect);
        }
        holder.cb_select.setChecked(isSelected);

        // The new listener captures this row's collect, so a user tap updates the set for the
        // right merchant. It then reports a copy, which receivers can keep without seeing later
        // changes.
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) selectedItems.add(collect);
                else selectedItems.remove(collect);
                if(selectionListener != null) selectionListener.onList(new ArrayList<>(selectedItems));
            }
        });
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_merchant_collect_list, parent, false));
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.iv_img)
        LoaderImageView iv_img;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_city)
        TextView tv_city;

        @BindView(R.id.tv_label3)
        TextView tv_label3;

        @BindView(R.id.tv_label2)
        TextView tv_label2;

        @BindView(R.id.tv_label1)
        TextView tv_label1;

        @BindView(R.id.tv_online_service_count)
        TextView tv_online_service_count;

        @BindView(R.id.tv_release_counter)
        TextView tv_release_counter;

        @BindView(R.id.tv_grade)
        TextView tv_grade;

        @BindView(R.id.cb_select)
        CheckBox cb_select;

        /**
         * The order is fixed as label 1, 2, 3, so entry i of serveProjects always goes to
         * labelViews.get(i).
         */
        List<TextView> labelViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            // The label fields are read right after super(itemView) returns, so they must already
            // be bound at that point for the list to hold the views.
            labelViews.add(tv_label1);
            labelViews.add(tv_label2);
            labelViews.add(tv_label3);
        }

        public void setServeProjects(List<MerchantCollectResult.ServeProjectsBean> serveProjects) {
            // All three labels are hidden first so a recycled row does not keep its previous
            // merchant's labels. Null or empty input leaves them all hidden.
            for (TextView tv : labelViews) tv.setVisibility(View.GONE);
            if (serveProjects == null || serveProjects.size() == 0) return;

            // Only the first three projects are shown. Example: five projects fill labels 1 to 3
            // with entries 0 to 2, while a single project shows only tv_label1.
            for (int i = 0; i < serveProjects.size(); i++) {
                if (i >= 3) break;
                TextView label = labelViews.get(i);
                label.setVisibility(View.VISIBLE);
                label.setText(serveProjects.get(i).typeName);
            }
        }
    }
}
