/*
 * Binds ShopDetailActivity's thirteen view fields from its inflated layout and forwards clicks on
 * tv_extend to the activity's onClick(View). Every lookup is required, so building the binding
 * fails on a layout that is missing any of these ids or holds the wrong view type. unbind clears
 * the fields and detaches the one listener, and a second call throws.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.CustScrollView;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener from the expand toggle.
     */
    private View viewExtend;

    public ShopDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_shop_produce = Utils.findRequiredViewAsType(source, R.id.tv_shop_produce, "field 'tv_shop_produce'", TextView.class);
        // Looked up once as a View to receive the listener, then cast to TextView for the field.
        viewExtend = Utils.findRequiredView(source, R.id.tv_extend, "field 'tv_extend' and method 'onClick'");
        target.tv_extend = Utils.castView(viewExtend, R.id.tv_extend, "field 'tv_extend'", TextView.class);
        // Debounced: a repeat click that comes before the previous click's reset has run on the
        // main thread is dropped.
        viewExtend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_company_person = Utils.findRequiredViewAsType(source, R.id.tv_company_person, "field 'tv_company_person'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_next_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_next_page_tip, "field 'tv_next_page_tip'", TextView.class);
        target.tv_previous_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_previous_page_tip, "field 'tv_previous_page_tip'", TextView.class);
        // view_background and ll_atitude are bound as plain View, which is enough because the
        // shown code only changes their visibility.
        target.view_background = Utils.findRequiredView(source, R.id.view_background, "field 'view_background'");
        target.ll_atitude = Utils.findRequiredView(source, R.id.ll_atitude, "field 'll_atitude'");
        target.iv_shop_aptitude = Utils.findRequiredViewAsType(source, R.id.iv_shop_aptitude, "field 'iv_shop_aptitude'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustScrollView.class);
        target.recycler_view_environment = Utils.findRequiredViewAsType(source, R.id.recycler_view_environment, "field 'recycler_view_environment'", RecyclerView.class);
        target.recycler_view_atitude = Utils.findRequiredViewAsType(source, R.id.recycler_view_atitude, "field 'recycler_view_atitude'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_shop_produce = null;
        target.tv_extend = null;
        target.tv_company = null;
        target.tv_company_person = null;
        target.tv_service_time = null;
        target.tv_next_page_tip = null;
        target.tv_previous_page_tip = null;
        target.view_background = null;
        target.ll_atitude = null;
        target.iv_shop_aptitude = null;
        target.scrollView = null;
        target.recycler_view_environment = null;
        target.recycler_view_atitude = null;

        // The listener is removed so the toggle no longer refers back to the activity through the
        // click handler.
        viewExtend.setOnClickListener(null);
        viewExtend = null;

        this.target = null;
    }
}
