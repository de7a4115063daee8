/*
 * Wires the merchant-list fragment to its layout. It looks up seven views by id and stores them in
 * the fragment's fields, and it routes clicks on three header containers to the fragment's
 * onClick. unbind reverses this: it nulls those fields, detaches the click listeners and clears
 * the target. A second unbind fails instead of running twice.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;

/**
 * 自动生成的服务超市商家列表使用的ViewBinding类
 */
public class ServiceMerchantListFragment_ViewBinding<T extends ServiceMerchantListFragment> implements Unbinder {
    /**
     * The target is kept so unbind can null its fields. Setting it to null marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * The container views are held only so unbind can detach their click listeners.
     */
    private View comprehensiveSortView;
    private View releaseCounterSortView;
    private View filtrateView;

    public ServiceMerchantListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type. The string
        // names the field so that error can point to it.
        target.tv_comprehensive_sort = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_sort, "field 'tv_comprehensive_sort'", TextView.class);
        target.tv_release_counter_sort = Utils.findRequiredViewAsType(source, R.id.tv_release_counter_sort, "field 'tv_release_counter_sort'", TextView.class);
        target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
        target.iv_release_counter_arror = Utils.findRequiredViewAsType(source, R.id.iv_release_counter_arror, "field 'iv_release_counter_arror'", ImageView.class);
        target.iv_comprehensive_arror = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive_arror, "field 'iv_comprehensive_arror'", ImageView.class);
        target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);


        comprehensiveSortView = Utils.findRequiredView(source, R.id.ll_comprehensive_sort, "method 'onClick'");
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // open a menu or dialog twice.
        comprehensiveSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        releaseCounterSortView = Utils.findRequiredView(source, R.id.ll_release_counter_sort, "method 'onClick'");
        releaseCounterSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        filtrateView = Utils.findRequiredView(source, R.id.ll_filtrate, "method 'onClick'");
        filtrateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is used for the null check: a second call finds the target already null and
        // throws.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tv_comprehensive_sort = null;
        target.tv_release_counter_sort = null;
        target.tv_filtrate = null;
        target.iv_release_counter_arror = null;
        target.iv_comprehensive_arror = null;
        target.refresh_view2 = null;
        target.recycler_view = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call into the fragment.
        comprehensiveSortView.setOnClickListener(null);
        comprehensiveSortView = null;
        releaseCounterSortView.setOnClickListener(null);
        releaseCounterSortView = null;
        filtrateView.setOnClickListener(null);
        filtrateView = null;

        this.target = null;
    }


}
