/*
 * Copies four views of a ServicePurposeActivity out of a source view into its fields and later
 * clears them. The constructor looks up each id with ButterKnife's findRequiredViewAsType, which
 * fails with an error naming the field if the view is missing or has another type. unbind nulls
 * those fields and the stored target, so the activity no longer holds the views.
 */
package com.ixlero.tongke.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServicePurposeActivity_ViewBinding<T extends ServicePurposeActivity> implements Unbinder {
    protected T target;

    public ServicePurposeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
        target.tv_most = Utils.findRequiredViewAsType(source, R.id.tv_most, "field 'tv_most'", TextView.class);
        target.rv_already_purpose = Utils.findRequiredViewAsType(source, R.id.rv_already_purpose, "field 'rv_already_purpose'", RecyclerView.class);
        target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_selected = null;
        target.tv_most = null;
        target.rv_already_purpose = null;
        target.rv_services = null;

        this.target = null;
    }
}
