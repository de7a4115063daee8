/*
 * Lists services, each row showing a logo, a title, a description and a minimum price.
 * onBindViewHolder casts the raw item to ServerCnt and hands it to bindService. bindService loads
 * the logo from imageBaseUrl plus logoUrl or restores the default image, blanks an empty intro,
 * and formats the price according to the lowest flag. Holders are created from
 * adapter_service_list, and their views are bound by field annotation.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.SpanUtils;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServerCnt;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.List;

public class ServiceListAdapter extends BindingAdapter {


    /**
     * Must be set before binding; it is joined directly in front of each logoUrl.
     */
    public String imageBaseUrl;

    public ServiceListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder h, Object item) {
        // These casts assume every list item is a ServerCnt and every holder came from
        // createItemViewHolder; anything else throws ClassCastException.
        ViewHolder holder = (ViewHolder) h;
        ServerCnt temel = (ServerCnt) item;
        bindService(holder, temel);
    }

    protected void bindService(ViewHolder holder, ServerCnt temel) {
        if (!TextUtils.isEmpty(temel.logoUrl)) {
            ImageLoader.display(imageBaseUrl + temel.logoUrl, holder.iv_service_img, ImageLoader.DEFAULT_OPTIONS);
        } else {
            holder.iv_service_img.restoreDrawable();
        }
        // An empty or null intro becomes "", so a recycled row never shows an old description.
        holder.tv_service_describe.setText(TextUtils.isEmpty(temel.intro)?"":temel.intro);
        holder.tv_service_title.setText(temel.name);

        // When lowest is 0 the price is shown plain: an xminPrice of 199 gives "¥199".
        if (temel.lowest == 0) {
            holder.tv_service_price.setText("¥" + temel.xminPrice);
        } else {
            // Otherwise one character is appended and shrunk to 8dp. "¥199" plus that character
            // has length 5, so the span runs from index 4 to 5 and covers only the last character.
            String price = "¥" + temel.xminPrice + "起";
            holder.tv_service_price.setText(SpanUtils.sizeSpan(price, price.length() - 1, price.length(), DensityUtils.dp2px(context, 8)));
        }
    }

    /**
     * Public and static, so it needs no outer adapter instance; its annotated fields are filled by
     * ServiceListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends BindingViewHolder {
        @BindView(R.id.iv_service_img)
        LoaderImageView iv_service_img;
        @BindView(R.id.tv_service_title)
        TextView tv_service_title;
        @BindView(R.id.tv_service_price)
        TextView tv_service_price;
        @BindView(R.id.tv_service_describe)
        TextView tv_service_describe;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_service_list, parent, false));
    }
}
