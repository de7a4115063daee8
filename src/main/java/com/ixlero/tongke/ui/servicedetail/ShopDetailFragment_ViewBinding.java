/*
 * Connects a `ShopDetailFragment` to its inflated layout. The constructor looks up each annotated
 * field's view by ID in `source`, and the lookup fails with the quoted field description if the
 * view is missing or of the wrong type. It also routes taps on `tv_extend` to `target.onClick`
 * through a debouncing listener. `unbind` can run once: it nulls every bound field and detaches
 * that listener, and a second call throws.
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

public class ShopDetailFragment_ViewBinding<T extends ShopDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the `tv_extend` view separately so `unbind` can remove its click listener after the
   * target's field has been nulled.
   */
  private View extendView;

  public ShopDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_shop_produce = Utils.findRequiredViewAsType(source, R.id.tv_shop_produce, "field 'tv_shop_produce'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings that depend on this ID.
    view = Utils.findRequiredView(source, R.id.tv_extend, "field 'tv_extend' and method 'onClick'");
    target.tv_extend = Utils.castView(view, R.id.tv_extend, "field 'tv_extend'", TextView.class);
    extendView = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment's `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company_person = Utils.findRequiredViewAsType(source, R.id.tv_company_person, "field 'tv_company_person'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_next_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_next_page_tip, "field 'tv_next_page_tip'", TextView.class);
    target.tv_previous_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_previous_page_tip, "field 'tv_previous_page_tip'", TextView.class);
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
    // `target` being null means `unbind` already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later `unbind` call hits the check above.
    this.target = null;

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

    // Detaching the listener stops the view from holding a reference back into the fragment
    // through the anonymous listener.
    extendView.setOnClickListener(null);
    extendView = null;
  }
}
