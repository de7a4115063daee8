/*
 * Shows a list of service categories, optionally headed by a single advertisement row. When
 * adInformation is set, position 0 gets view type 200 and an image-only holder, the item count
 * grows by one, and getItem shifts later positions back by one. Each category row shows its name
 * above an inner three-column grid of its serverAttrList, run by its own ServiceTitleAdapter. Ad
 * clicks go to adClickListener. Category-title clicks, and the inner grid through its own adapter,
 * go to the stored item click listener.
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
import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.AdInformationResult;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.base.BindingAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选列表，服务类目
 */

public class ServiceCategoryAdapter extends BindingAdapter {

    /**
     * Prefix for the icon paths in the inner grids. The ad image uses adInformation.imgRootPath
     * instead.
     */
    public String imgRootPath;
    /**
     * Non-null turns on the ad row. Count, view type, binding and position mapping all read it, so
     * refresh the list after changing it.
     */
    public AdInformationResult adInformation;
    public ValueCallback2<AdInformationResult.AdInformationBean> adClickListener;
    /**
     * Kept here instead of in the base adapter, so that the holders and inner grids can read it.
     */
    private BaseListAdapter.OnItemClickListener<ServerAttrListBean> itemClickListener;

    public ServiceCategoryAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // Example: 5 categories plus an ad gives 6 rows; without an ad it gives 5.
        return super.getItemCount() + (adInformation == null ? 0 : 1);
    }


    @Override
    public int getItemViewType(int position) {
        if (adInformation != null && position == 0) {
            // createHolder matches this same value 200 to choose the ad layout.
            return 200;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder t, int i, List list) {
        // Every bind is routed through bindAd, so the ad row is handled before the base binding
        // runs.
        bindAd((BaseListAdapter.BaseViewHolder) t, i, list);
    }

    @Override
    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void bindAd(BaseListAdapter.BaseViewHolder baseViewHolder, int i, List<Object> list) {
        // adInformation.list must hold at least one entry. Only the first is shown and reported on
        // click.
        if (adInformation != null && i == 0) {
            SparseViewAdapter.SparseViewHolder sparseViewHolder = (SparseViewAdapter.SparseViewHolder) baseViewHolder;
            ImageView iv_advertisement = (ImageView) sparseViewHolder.findView(R.id.iv_advertisement);
            ImageLoader.display(adInformation.imgRootPath + adInformation.list.get(0).cover_url, iv_advertisement);
            iv_advertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set after binding.
                    if (adClickListener != null)
                        adClickListener.onValue(adInformation.list.get(0));
                }
            });
        } else {
            // Category rows go to the base binding with the unshifted adapter position.
            super.onBindViewHolder(baseViewHolder, i, list);
        }
    }

    protected void bindServiceItem(BaseListAdapter.BaseViewHolder holder, ServerAttrListBean item) {
        // Non-ad rows are always created as ViewHolder by createHolder, so the cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_service_title.setText(item.name);
        viewHolder.bind(item);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder baseViewHolder, Object obj) {
        bindServiceItem(baseViewHolder, (ServerAttrListBean) obj);
    }

    public BaseListAdapter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only 200 gives the ad holder; every other type gets a category holder.
        return viewType == 200 ? new SparseViewAdapter.SparseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_advertisement_img, parent, false)) : new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_service_category, parent, false));
    }

    @Override
    protected Object getItem(int position) {
        // Routes the base adapter's lookups through the shifted mapping.
        return getServiceItem(position);
    }

    // the advertisement takes the first row, so later rows are shifted by one
    protected ServerAttrListBean getServiceItem(int position) {
        // Example with an ad: position 3 reads list index 2. Without an ad it reads index 3. With
        // an ad, position 0 also maps to index 0, but bindAd draws that row itself.
        return (ServerAttrListBean) super.getItem(adInformation != null && position > 0 ? position - 1 : position);
    }

    class ViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_service_title)
        TextView tv_service_title;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;

        /**
         * One inner adapter per holder, created with an empty list and reused on every bind.
         */
        private ServiceTitleAdapter titleAdapter = new ServiceTitleAdapter(context, new ArrayList<>());

        public ViewHolder(View v) {
            super(v);
            // recycler_view must already be set when super(v) returns, because it is used straight
            // away.
            recycler_view.setLayoutManager(new AutoGridLayoutManager(context, 3));
            recycler_view.setAdapter(titleAdapter);
            // The listener is read once, when the holder is made. Call setOnItemClickListener
            // before rows are created, or existing inner grids stay without it.
            if (itemClickListener != null)
                titleAdapter.setOnItemClickListener(itemClickListener);
        }

        public void bind(final ServerAttrListBean item) {
            // Clear-then-refill stops a recycled holder from showing the previous category's
            // entries. A null serverAttrList leaves the grid empty.
            titleAdapter.getItems().clear();
            if (item.serverAttrList != null)
                titleAdapter.getItems().addAll(item.serverAttrList);
            titleAdapter.notifyDataSetChanged();
            // A fresh listener on each bind captures the current item and replaces the one from
            // the holder's last item.
            tv_service_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(view, item);
                }
            });
        }
    }

    class ServiceTitleAdapter extends SparseViewAdapter<ServerAttrListBean> {

        public ServiceTitleAdapter(Context context, List<ServerAttrListBean> items) {
            super(context, items);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServerAttrListBean item) {
            holder.setText(R.id.tv_service_title, item.name);
            LoaderImageView iv_img = (LoaderImageView) holder.findView(R.id.iv_img);
            // A missing icon path skips loading and calls restoreDrawable instead. imgRootPath is
            // read from the outer adapter at bind time.
            if (!TextUtils.isEmpty(item.icoImg))
                ImageLoader.display(imgRootPath + item.icoImg, iv_img, ImageLoader.defaultOptions);
            else
                iv_img.restoreDrawable();
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_service_title;
        }

    }
}
