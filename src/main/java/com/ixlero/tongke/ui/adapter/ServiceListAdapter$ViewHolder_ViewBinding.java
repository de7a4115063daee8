/*
 * Looks up the service image, title, price and description views of a service-list row by id and
 * stores them on ServiceListAdapter.ViewHolder. Calling unbind nulls all four and then clears
 * target.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class ServiceListAdapter$ViewHolder_ViewBinding<T extends ServiceListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ServiceListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or not of the expected class, and the quoted
        // field name appears in the error.
        target.iv_service_img = Utils.findRequiredViewAsType(source, R.id.iv_service_img, "field 'iv_service_img'", LoaderImageView.class);
        target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
        target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
        target.tv_service_describe = Utils.findRequiredViewAsType(source, R.id.tv_service_describe, "field 'tv_service_describe'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guard against a repeated unbind, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_service_img = null;
        target.tv_service_title = null;
        target.tv_service_price = null;
        target.tv_service_describe = null;

        // Clearing target after the four fields is what lets the guard above catch a second call.
        this.target = null;
    }
}
