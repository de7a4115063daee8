/*
 * Shows a list of case items in a RecyclerView, one row per CaseItemBean. onCreateViewHolder
 * inflates every row from a single layout. The base adapter calls bindItem, which casts the row
 * and the data and passes them to bindCaseItem to fill the title, image, price, service days and
 * authentication badge. Image URLs are built by prefixing the public imageBaseUrl field, so it
 * needs a value before rows are bound.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.CaseItemBean;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.List;

public class CaseListAdapter extends BindingAdapter {

    public String imageBaseUrl;

    public CaseListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder holder, Object o) {
        // The casts are unchecked, so every data element must be a CaseItemBean and every holder
        // must be one created by inflateViewHolder.
        bindCaseItem((ViewHolder) holder, (CaseItemBean) o);
    }

    protected void bindCaseItem(ViewHolder holder, CaseItemBean bean) {

        holder.tv_title.setText(bean.projectName);

        // Rows are recycled, so an empty or null logo resets the image view instead of leaving the
        // previous row's picture in place.
        if (!TextUtils.isEmpty(bean.logoUrl)) {
            ImageLoader.load(imageBaseUrl + bean.logoUrl, holder.iv_top_img, ImageLoader.defaultImage);
        } else {
            holder.iv_top_img.restoreDrawable();
        }

        // The branch depends on projectPrice. A positive value shows a currency-prefixed price in
        // the value colour, while zero or a negative value shows fixed placeholder text in grey.
        if (bean.projectPrice > 0) {
            holder.tv_price.setText("¥" + bean.xprojectPrice);
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_service_value));
        } else {
            holder.tv_price.setText("金额保密");
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_999999));
        }
        // The text is set on every row, but the label and the value are both hidden when
        // serverDays is zero or negative. For example, 0 hides them and 30 shows them.
        holder.tv_server_days.setText(bean.serverDays + "天");

        if (bean.serverDays > 0) {
            holder.tv_days_label.setVisibility(View.VISIBLE);
            holder.tv_server_days.setVisibility(View.VISIBLE);
        } else {
            holder.tv_days_label.setVisibility(View.GONE);
            holder.tv_server_days.setVisibility(View.GONE);
        }

        // A dataType of 0 hides the badge; any other value, including a negative one, shows it.
        if (bean.dataType == 0) {
            holder.iv_authentication.setVisibility(View.GONE);
        } else {
            holder.iv_authentication.setVisibility(View.VISIBLE);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still applies the layout's parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_case_list, parent, false));
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.iv_authentication)
        View iv_authentication;

        @BindView(R.id.tv_days_label)
        TextView tv_days_label;

        @BindView(R.id.tv_title)
        TextView tv_title;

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

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
