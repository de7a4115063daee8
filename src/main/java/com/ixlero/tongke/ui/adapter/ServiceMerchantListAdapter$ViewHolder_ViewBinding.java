/*
 * Looks up the nine views of a merchant row by id (logo, title, city, three labels, online service
 * count, release counter and grade) and stores them on ServiceMerchantListAdapter.ViewHolder.
 * Calling unbind clears all nine and then the target.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class ServiceMerchantListAdapter$ViewHolder_ViewBinding<T extends ServiceMerchantListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ServiceMerchantListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Any missing view or wrong class throws here, with the quoted field name, so the layout
        // must contain all nine ids.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", LoaderImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        // The labels are assigned here in the order 3, 2, 1; the holder's own labels list still
        // orders them 1, 2, 3.
        target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
        target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
        target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
        target.tv_online_service_count = Utils.findRequiredViewAsType(source, R.id.tv_online_service_count, "field 'tv_online_service_count'", TextView.class);
        target.tv_release_counter = Utils.findRequiredViewAsType(source, R.id.tv_release_counter, "field 'tv_release_counter'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_img = null;
        target.tv_title = null;
        target.tv_city = null;
        target.tv_label3 = null;
        target.tv_label2 = null;
        target.tv_label1 = null;
        target.tv_online_service_count = null;
        target.tv_release_counter = null;
        target.tv_grade = null;

        // Clearing target last makes any later unbind call hit the guard above.
        this.target = null;
    }
}
