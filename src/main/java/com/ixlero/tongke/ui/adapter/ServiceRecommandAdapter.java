/*
 * Renders recommended services with the same row layout as the service list. Each row gets a logo
 * from imageBaseUrl plus logoUrl (or the view's default drawable), the name in both the title and
 * description views, and a price that gains a shrunken trailing character when the lowest flag is
 * non-zero. The only constructor is protected and passes null for both context and list.
 */
package com.ixlero.tongke.ui.adapter;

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

public class ServiceRecommandAdapter extends BindingAdapter {


    /**
     * Prefix joined directly in front of each logoUrl; it must be set before binding.
     */
    public String imageBaseUrl;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder h, Object item) {
        ViewHolder holder = (ViewHolder) h;
        // Every item must be a ServerCnt and every holder must come from createItemViewHolder, or
        // the casts throw.
        ServerCnt temel = (ServerCnt) item;
        bindService(holder, temel);
    }

    protected void bindService(ViewHolder holder, ServerCnt temel) {
        if (!TextUtils.isEmpty(temel.logoUrl)) {
            ImageLoader.display(imageBaseUrl + temel.logoUrl, holder.iv_service_img, ImageLoader.DEFAULT_OPTIONS);
        } else {
            // Rows are recycled, so an empty logoUrl must reset the image rather than leave the
            // previous one.
            holder.iv_service_img.restoreDrawable();
        }
        holder.tv_service_title.setText(temel.name);
        holder.tv_service_describe.setText(temel.name);

        // When lowest is 0 the price is plain, so 50 shows "¥50". Otherwise one character is
        // appended, giving length 4, and the span from index 3 to 4 shrinks just that character to
        // 8dp.
        if (temel.lowest == 0) {
            holder.tv_service_price.setText("¥" + temel.xminPrice);
        } else {
            String price = "¥" + temel.xminPrice + "起";
            holder.tv_service_price.setText(SpanUtils.sizeSpan(price, price.length() - 1, price.length(), DensityUtils.dp2px(context, 8)));
        }
    }

    /**
     * Its fields are set by ServiceRecommandAdapter$ViewHolder_ViewBinding. As a non-static inner
     * class, each holder keeps a reference to its adapter.
     */
    class ViewHolder extends BindingViewHolder {
        @BindView(R.id.iv_service_img)
        LoaderImageView iv_service_img;
        @BindView(R.id.tv_service_describe)
        TextView tv_service_describe;
        @BindView(R.id.tv_service_title)
        TextView tv_service_title;
        @BindView(R.id.tv_service_price)
        TextView tv_service_price;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Protected, so only subclasses or code in the same package can create instances; both
     * arguments to super are null.
     */
    protected ServiceRecommandAdapter() {
        super(null, null);
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses adapter_service_list, the same layout and view ids as ServiceListAdapter, inflated
        // without attaching to the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_service_list, parent, false));
    }
}
