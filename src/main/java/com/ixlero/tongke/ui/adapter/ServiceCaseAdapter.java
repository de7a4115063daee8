/*
 * Shows case entries as tiles with a logo, a project name and a price prefixed by a currency sign
 * and a space. The logo is loaded from imageBaseUrl plus logoUrl when that path is non-empty;
 * otherwise the image view goes back to its own default drawable.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.common.core.utils.ImageLoader;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.List;

public class ServiceCaseAdapter extends SparseViewAdapter<ServiceNewDetailResult.CaseBean> {
    public String imageBaseUrl;

    public ServiceCaseAdapter(Context context, List<ServiceNewDetailResult.CaseBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.CaseBean item) {
        LoaderImageView loaderImageView = (LoaderImageView) holder.findView(R.id.iv_img);
        if (!TextUtils.isEmpty(item.logoUrl)) {
            ImageLoader.display(imageBaseUrl + item.logoUrl, loaderImageView);
        } else {
            // Rows are recycled, so without this reset an empty logoUrl would leave the previous
            // case's image in place.
            loaderImageView.restoreDrawable();
        }
        holder.setText(R.id.tv_name, item.projectName);
        // For example, an xprojectPrice of 88 is shown as "￥ 88".
        holder.setText(R.id.tv_price, "￥ "+item.xprojectPrice);
    }

    @Override
    public int getViewType(int position) {
        return R.layout.view_case_item;
    }
}
