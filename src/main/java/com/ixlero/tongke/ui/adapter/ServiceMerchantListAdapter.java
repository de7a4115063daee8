/*
 * Lists service merchants, each row showing a logo, a name, province and city, up to three project
 * labels, two counters and an average score. onBindViewHolder casts the item to ServerMerchant and
 * calls bindMerchant. bindMerchant loads the logo from imageBaseUrl plus logoUrl or restores the
 * default image, then fills the text views. Each holder keeps its three label views in a list, so
 * bindLabels can show the first projects and hide the rest.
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

import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServerMerchant;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceMerchantListAdapter extends BindingAdapter {

    /**
     * Prefix joined directly in front of each merchant logoUrl; it must be set before binding.
     */
    public String imageBaseUrl;

    public ServiceMerchantListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder h, Object item) {
        ViewHolder holder = (ViewHolder) h;
        // Assumes every item is a ServerMerchant and every holder was made by
        // createItemViewHolder; otherwise a ClassCastException is thrown.
        ServerMerchant temel = (ServerMerchant) item;
        bindMerchant(holder, temel);
    }

    protected void bindMerchant(ViewHolder holder, ServerMerchant temel) {
        if (!TextUtils.isEmpty(temel.logoUrl)) {
            ImageLoader.display(imageBaseUrl + temel.logoUrl, holder.iv_img, ImageLoader.DEFAULT_OPTIONS);
        } else {
            // Resets recycled rows, so a merchant without a logo does not show the previous
            // merchant's image.
            holder.iv_img.restoreDrawable();
        }
        holder.tv_title.setText(temel.name);
        // Joined with no separator: province "A" and city "B" are shown as "AB".
        holder.tv_city.setText(temel.provinceName + temel.cityName);
        holder.bindLabels(temel.serveProjects);
        // Counts are turned into decimal text, because setText with an int argument would be read
        // as a resource id.
        holder.tv_online_service_count.setText(String.valueOf(temel.saleServeCntCount));
        holder.tv_release_counter.setText(String.valueOf(temel.salesVolumn));
        holder.tv_grade.setText(temel.getAvgScore());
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

        /**
         * Ordered label1, label2, label3, so project i is shown in label i+1.
         */
        List<TextView> labels = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            // The list copies the field values at this moment, so the label views must already be
            // bound when super returns.
            labels.add(tv_label1);
            labels.add(tv_label2);
            labels.add(tv_label3);
        }


        /**
         * Shows at most three of the ';'-separated projects as labels.
         */
        public void bindLabels(String serveProjects) {
            // All three are hidden first, so a row that showed three labels and is rebound with
            // one does not keep two stale ones.
            for (TextView view : labels) {
                view.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(serveProjects)) {
                // split drops trailing empty strings: "a;b;" gives two labels, "a;;b" gives three
                // with an empty middle one, and "a;b;c;d" shows a, b and c.
                String[] ts = serveProjects.split(";");
                if (ts != null) {
                    // The i < 3 bound matches the three-entry labels list; without it a fourth
                    // project would index past the end.
                    for (int i = 0; i < ts.length && i < 3; i++) {
                        TextView text = labels.get(i);
                        text.setVisibility(View.VISIBLE);
                        text.setText(ts[i]);
                    }
                }
            }
        }

    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_service_merchant_list, parent, false));
    }
}
