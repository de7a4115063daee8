/*
 * Adapter that fills each row of collected release cases from a CaseCollect item and keeps one set
 * of selected items shared by all rows. bindItem sets the texts and images, shows a checkbox only
 * in select mode, and syncs that checkbox with the shared set. Tapping a checkbox updates the set
 * and passes a copy of it to the selection listener. Image paths on items are joined to baseUrl
 * before loading.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.model.response.CaseCollectListResult;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ReleaseCollectListAdapter extends BindingAdapter {

    /**
     * Joined by plain string concatenation in front of every logo path, so it must be set before
     * any row binds.
     */
    public String baseUrl;

    private boolean selectMode;
    /**
     * Membership uses CaseCollect equals/hashCode, so an equal item is held once.
     */
    private Set<CaseCollectListResult.CaseCollect> selectedItems = new HashSet<>();
    /**
     * May stay null; in that case changes are kept only in selectedItems.
     */
    private ListCallback<CaseCollectListResult.CaseCollect> selectionListener;
    /**
     * When true, each row adds its item to the set as it binds. With ten items and four rows
     * bound, for example, the set holds four until the rest are bound, and these adds never notify
     * the listener.
     */
    private boolean selectAll;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseListAdapter.BaseViewHolder holder, Object item) {
        bindItem((ViewHolder) holder, (CaseCollectListResult.CaseCollect) item);
    }

    protected void bindItem(ViewHolder holder, final CaseCollectListResult.CaseCollect item) {
        holder.tv_title.setText(item.projectName);

        // TextUtils.isEmpty treats null and empty alike, and both branches act on iv_img, so a
        // recycled holder is updated for every item.
        if (!TextUtils.isEmpty(item.libLogoUrl)) {
            ImageLoader.load(baseUrl + item.libLogoUrl, holder.iv_img, ImageLoader.defaultOptions);
        } else {
            holder.iv_img.restoreDrawable();
        }

        if (!TextUtils.isEmpty(item.caselogoUrl)) {
            holder.tv_outcome_text.setVisibility(View.VISIBLE);
            holder.iv_effect_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_outcome_text.setVisibility(View.INVISIBLE);
            holder.iv_effect_icon.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(item.logoUrl)) {
            ImageLoader.load(baseUrl + item.logoUrl, holder.iv_top_img, ImageLoader.defaultOptions);
        } else {
            holder.iv_top_img.restoreDrawable();
        }

        holder.tv_company.setText(item.libName);


        // projectPrice decides the branch, but xprojectPrice is the value shown. A price of 0 or
        // below shows a fixed confidential-amount text in grey instead.
        if (item.projectPrice > 0) {
            holder.tv_price.setText("¥" + item.xprojectPrice);
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_money));
        } else {
            holder.tv_price.setText("金额保密");
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_999999));
        }

        //累计发布
        holder.tv_release_counter.setText(String.valueOf(item.salesVolumn));

        //服务天数
        holder.tv_server_days.setText(item.serverDays + "天");



        holder.cb_select.setVisibility(selectMode ? View.VISIBLE : View.GONE);

        // Cleared first because a recycled holder still carries the listener for its previous
        // item, and setChecked below would fire it and add or remove that old item.
        holder.cb_select.setOnCheckedChangeListener(null);
        boolean contains = selectedItems.contains(item);
        if (selectAll && !contains) {
            contains = true;
            selectedItems.add(item);
        }
        // If selectAll is true and the item is not yet in the set, it is added and the box shows
        // checked. Unchecking it later removes the item, but the next bind adds it back while
        // selectAll stays true.
        holder.cb_select.setChecked(contains);

        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(item);
                }else {
                    selectedItems.remove(item);
                }

                if (selectionListener != null) {
                    // The listener gets a fresh copy, so changing that list leaves the selection
                    // as it is. Element order follows the HashSet and is unspecified.
                    selectionListener.onList(new ArrayList<>(selectedItems));
                }
            }
        });

        // A serverDays of 0 or below hides both the days label and the value. For example, 0
        // leaves the text set but hidden.
        if (item.serverDays > 0) {
            holder.tv_days_label.setVisibility(View.VISIBLE);
            holder.tv_server_days.setVisibility(View.VISIBLE);
        }else{
            holder.tv_days_label.setVisibility(View.GONE);
            holder.tv_server_days.setVisibility(View.GONE);
        }

        // Only a dataType of 0 hides the badge; any other value, negatives included, shows it.
        if (item.dataType == 0) {
            holder.iv_authentication.setVisibility(View.GONE);
        }else{
            holder.iv_authentication.setVisibility(View.VISIBLE);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_release_collect_list, parent, false);
        return new ViewHolder(view);
    }

    protected ReleaseCollectListAdapter() {
        super(null, null);
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.iv_img)      LoaderImageView iv_img;
        @BindView(R.id.tv_title)    TextView tv_title;
        @BindView(R.id.tv_outcome_text) TextView tv_outcome_text;

        @BindView(R.id.iv_effect_icon) ImageView iv_effect_icon;
        @BindView(R.id.iv_top_img)  LoaderImageView iv_top_img;
        @BindView(R.id.tv_price)    TextView tv_price;
        @BindView(R.id.tv_server_days) TextView tv_server_days;
        @BindView(R.id.tv_company)  TextView tv_company;
        @BindView(R.id.tv_release_counter) TextView tv_release_counter;

        @BindView(R.id.cb_select) CheckBox cb_select;
        @BindView(R.id.iv_authentication) View iv_authentication;
        @BindView(R.id.tv_days_label) TextView tv_days_label;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
