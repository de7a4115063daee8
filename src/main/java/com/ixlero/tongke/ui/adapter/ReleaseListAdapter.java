/*
 * Fills the rows of a RecyclerView list of case items. onCreateViewHolder inflates
 * adapter_release_list into a ViewHolder. The base adapter's bindItem hook then casts the holder
 * and item and hands them to the typed bindItem, which writes text, images and visibility. Image
 * URLs are built by putting imgRootPath in front of each item's relative path. showMerchant
 * decides whether the merchant block appears. Both are public fields read at bind time, so set
 * them before the list is refreshed.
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
import com.ixlero.tongke.model.response.CaseListResult;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.List;

//发布列表
public class ReleaseListAdapter extends BindingAdapter {

    /**
     * Prefix joined to libLogoUrl and logoUrl. A change only shows once rows are rebound.
     */
    public String imgRootPath;
    /**
     * When false, the merchant block is hidden and its company, counter and logo views are left as
     * they were.
     */
    public boolean showMerchant = true;

    public ReleaseListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder baseViewHolder, Object obj) {
        // The list must hold CollectServiceResult.CaseItem objects, or the cast throws
        // ClassCastException.
        bindItem((ViewHolder) baseViewHolder, (CaseListResult.CaseItem) obj);
    }

    protected void bindItem(ViewHolder holder, CaseListResult.CaseItem item) {
        holder.tv_title.setText(item.projectName);

        // Each branch below sets visibility both ways, because a recycled holder keeps whatever
        // the last item left on it.
        if (showMerchant) {
            holder.ll_show_merchant.setVisibility(View.VISIBLE);
            holder.tv_company.setText(item.libName);
            holder.tv_release_counter.setText(String.valueOf(item.salesVolumn));
            // An empty or null logo path skips loading and calls restoreDrawable on the view
            // instead.
            if (!TextUtils.isEmpty(item.libLogoUrl))
                ImageLoader.display(imgRootPath + item.libLogoUrl, holder.iv_img, ImageLoader.defaultOptions);
            else holder.iv_img.restoreDrawable();
        } else holder.ll_show_merchant.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the outcome row's space, so rows line up whether or not
        // caselogoUrl is set.
        if (!TextUtils.isEmpty(item.caselogoUrl)) {
            holder.tv_outcome_text.setVisibility(View.VISIBLE);
            holder.iv_effect_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_outcome_text.setVisibility(View.INVISIBLE);
            holder.iv_effect_icon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.logoUrl))
            ImageLoader.display(imgRootPath + item.logoUrl, holder.iv_top_img, ImageLoader.defaultOptions);
        else holder.iv_top_img.restoreDrawable();

        // The test reads projectPrice, but the text shows xprojectPrice. For example, projectPrice
        // 500 with xprojectPrice "500.00" shows "¥500.00" in the service colour. A value of 0 or
        // below shows the fixed placeholder text in grey.
        if (item.projectPrice > 0) {
            holder.tv_price.setText("¥" + item.xprojectPrice);
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_service_value));
        } else {
            holder.tv_price.setText("金额保密");
            holder.tv_price.setTextColor(DensityUtils.getColor(context, R.color.color_999999));
        }
        // The text is set even for 0 days ("0天"), but both views are then hidden.
        holder.tv_server_days.setText(item.serverDays + "天");
        if (item.serverDays > 0) {
            holder.tv_days_label.setVisibility(View.VISIBLE);
            holder.tv_server_days.setVisibility(View.VISIBLE);
        } else {
            holder.tv_days_label.setVisibility(View.GONE);
            holder.tv_server_days.setVisibility(View.GONE);
        }

        // dataType 0 hides the badge; any other value shows it.
        if (item.dataType == 0)
            holder.iv_authentication.setVisibility(View.GONE);
        else
            holder.iv_authentication.setVisibility(View.VISIBLE);
    }

    /**
     * viewType is ignored. attachToRoot is false because RecyclerView attaches the row itself.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_release_list, parent, false));
    }

    /**
     * The fields are filled and cleared by ReleaseListAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.ll_show_merchant)
        View ll_show_merchant;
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
