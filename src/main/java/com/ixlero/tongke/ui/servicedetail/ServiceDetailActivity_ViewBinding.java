/*
 * Connects ServiceDetailActivity's fields to the views of its layout and routes eight clickable
 * views to the activity's single onClick. The constructor resolves every view by id in source. For
 * each clickable view it keeps a private reference so that unbind can later detach the listener.
 * unbind then nulls every bound field and those references. All eight listeners call the same
 * target.onClick(v), so the activity tells the click sources apart by the view passed in.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.CommonScrollView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.AutoWebView;
import com.ixlero.tongke.ui.component.RefreshView2;

public class ServiceDetailActivity_ViewBinding<T extends ServiceDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to detect a repeated call.
   */
  protected T target;

  /**
   * These eight fields exist only so unbind can remove each listener. ll_back, ll_bottom_consult,
   * fl_bottom_collect, ll_share, layout_location_select and layout_standard have no field on the
   * target, so these are the only references kept to those views.
   */
  private View bottomBuyView;
  private View moreCaseView;
  private View backView;
  private View consultView;
  private View bottomCollectView;
  private View shareView;
  private View locationSelectView;
  private View standardView;

  public ServiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into a target field where there
    // is one, stored, and given a listener.
    View view;
    // Any id missing from source, or bound to a view of another type, makes the constructor throw
    // with the quoted description, so the layout has to provide all of these ids.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_picture_ratio = Utils.findRequiredViewAsType(source, R.id.tv_picture_ratio, "field 'tv_picture_ratio'", TextView.class);
    target.ll_fdslkjmnfdskmjfds = Utils.findRequiredView(source, R.id.ll_fdslkjmnfdskmjfds, "field 'll_fdslkjmnfdskmjfds'");
    target.ll_standard_option = Utils.findRequiredView(source, R.id.ll_standard_option, "field 'll_standard_option'");
    target.ll_relative_case = Utils.findRequiredView(source, R.id.ll_relative_case, "field 'll_relative_case'");
    target.fl_title_bar = Utils.findRequiredView(source, R.id.fl_title_bar, "field 'fl_title_bar'");
    target.tv_bar_title = Utils.findRequiredView(source, R.id.tv_bar_title, "field 'tv_bar_title'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CommonScrollView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    // The description names both the field and onClick, so a missing view is reported for both
    // uses; castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tv_bottom_buy' and method 'onClick'");
    target.tv_bottom_buy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tv_bottom_buy'", TextView.class);
    bottomBuyView = view;
    // DebouncingOnClickListener shares one enabled flag across its listeners, so a second tap on
    // any of these views is ignored until the main thread re-enables clicks after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to this same method, so target.onClick must branch on the id of
        // v.
        target.onClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_describe = Utils.findRequiredViewAsType(source, R.id.tv_company_describe, "field 'tv_company_describe'", TextView.class);
    target.ll_webview = Utils.findRequiredView(source, R.id.ll_webview, "field 'll_webview'");
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    target.webview_service_produce = Utils.findRequiredViewAsType(source, R.id.webview_service_produce, "field 'webview_service_produce'", AutoWebView.class);
    target.refresh_service_empty = Utils.findRequiredViewAsType(source, R.id.refresh_service_empty, "field 'refresh_service_empty'", RefreshView2.class);
    target.recycler_view_service = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recycler_view_service'", RecyclerView.class);
    target.refresh_case_empty = Utils.findRequiredViewAsType(source, R.id.refresh_case_empty, "field 'refresh_case_empty'", RefreshView2.class);
    target.recycler_view_case = Utils.findRequiredViewAsType(source, R.id.recycler_view_case, "field 'recycler_view_case'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_collect, "field 'iv_bottom_collect'", ImageView.class);
    target.tv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect, "field 'tv_bottom_collect'", TextView.class);
    // Like tv_bottom_buy, tv_more_case is both a field on the target and a click source.
    view = Utils.findRequiredView(source, R.id.tv_more_case, "field 'tv_more_case' and method 'onClick'");
    target.tv_more_case = Utils.castView(view, R.id.tv_more_case, "field 'tv_more_case'", TextView.class);
    moreCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_case_title = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tv_case_title'", TextView.class);
    // The remaining views are click-only: the description names just the method, and nothing is
    // stored on target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_consult, "method 'onClick'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bottom_collect, "method 'onClick'");
    bottomCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_select, "method 'onClick'");
    locationSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_standard, "method 'onClick'");
    standardView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor: any field added there must also be nulled here, or the activity
    // keeps pointing at the view after unbind.
    target.viewpager = null;
    target.tv_picture_ratio = null;
    target.ll_fdslkjmnfdskmjfds = null;
    target.ll_standard_option = null;
    target.ll_relative_case = null;
    target.fl_title_bar = null;
    target.tv_bar_title = null;
    target.iv_back = null;
    target.iv_share = null;
    target.scrollView = null;
    target.tv_price = null;
    target.tv_collect = null;
    target.tv_bottom_buy = null;
    target.tv_name = null;
    target.tv_company_describe = null;
    target.ll_webview = null;
    target.tv_city = null;
    target.tv_standard = null;
    target.webview_service_produce = null;
    target.refresh_service_empty = null;
    target.recycler_view_service = null;
    target.refresh_case_empty = null;
    target.recycler_view_case = null;
    target.ll_bottom = null;
    target.iv_bottom_collect = null;
    target.tv_bottom_collect = null;
    target.tv_more_case = null;
    target.tv_case_title = null;

    // Each anonymous listener captures target, so removing it from the view breaks that link
    // before the reference is dropped.
    bottomBuyView.setOnClickListener(null);
    bottomBuyView = null;
    moreCaseView.setOnClickListener(null);
    moreCaseView = null;
    backView.setOnClickListener(null);
    backView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    bottomCollectView.setOnClickListener(null);
    bottomCollectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    locationSelectView.setOnClickListener(null);
    locationSelectView = null;
    standardView.setOnClickListener(null);
    standardView = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
