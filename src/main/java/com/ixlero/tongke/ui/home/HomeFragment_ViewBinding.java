/*
 * Fills HomeFragment's annotated view fields from its inflated layout and routes taps on six views
 * (city, help icon, back-to-top, search, scan and all categories) to HomeFragment.onClick. Each
 * clicked view is also kept in a field so unbind can detach its listener, after which the target's
 * view fields are nulled. A required id missing from the layout makes the constructor throw,
 * naming the field or method involved.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.DocContainerView;
import com.ixlero.tongke.ui.component.HomeCategoryLayout;
import com.ixlero.tongke.ui.component.TkPullRefreshView;
import com.ixlero.tongke.ui.component.TkScrollView;
import com.ixlero.tongke.ui.component.TkViewPager;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; the city, help icon and back-to-top entries hold the same View
   * object as the target's matching field.
   */
  private View viewCity;

  private View viewTel;

  private View viewBackTop;

  private View viewSearchService;

  private View viewScan;

  private View viewAllCategory;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views get no click handler; only ids listed in onClick's annotation receive listeners.
    target.fl_title_bar = Utils.findRequiredView(source, R.id.fl_title_bar, "field 'fl_title_bar'");
    target.viewpager_img = Utils.findRequiredViewAsType(source, R.id.viewpager_img, "field 'viewpager_img'", TkViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", TkScrollView.class);
    target.doc_container = Utils.findRequiredViewAsType(source, R.id.doc_container, "field 'doc_container'", DocContainerView.class);
    target.tk_pull_refresh = Utils.findRequiredViewAsType(source, R.id.tk_pull_refresh, "field 'tk_pull_refresh'", TkPullRefreshView.class);
    // castView checks that the found view is a TextView before it is assigned to tv_city.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewCity = view;
    // Debounced so a rapid double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'iv_tel' and method 'onClick'");
    target.iv_tel = view;
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'iv_back_top' and method 'onClick'");
    target.iv_back_top = view;
    viewBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_top__recommend = Utils.findRequiredView(source, R.id.ll_top__recommend, "field 'll_top__recommend'");
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.layout_home_category = Utils.findRequiredViewAsType(source, R.id.layout_home_category, "field 'layout_home_category'", HomeCategoryLayout.class);
    // Search, scan and all-category ids have no field on the target; only the view reference for
    // its listener is kept here.
    view = Utils.findRequiredView(source, R.id.tv_search_service, "method 'onClick'");
    viewSearchService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saoyisaoicon, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_category, "method 'onClick'");
    viewAllCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_title_bar = null;
    target.viewpager_img = null;
    target.scrollView = null;
    target.doc_container = null;
    target.tk_pull_refresh = null;
    target.tv_city = null;
    target.iv_tel = null;
    target.iv_back_top = null;
    target.ll_top__recommend = null;
    target.ll_recommend = null;
    target.layout_home_category = null;

    // Listeners are removed so the views no longer call back into the fragment.
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
    viewSearchService.setOnClickListener(null);
    viewSearchService = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewAllCategory.setOnClickListener(null);
    viewAllCategory = null;

    this.target = null;
  }
}
