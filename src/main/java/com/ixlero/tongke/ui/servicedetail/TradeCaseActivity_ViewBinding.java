/*
 * Wires a TradeCaseActivity to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It then attaches debounced click
 * listeners to seven views, and all seven forward to the activity's single onClick. unbind undoes
 * both steps by nulling the activity's fields and detaching the listeners, and it may run only
 * once per instance. The constructor needs the layout to already exist under source, and the
 * activity's fields hold views only between construction and unbind.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.HeadZoomScrollView;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

/**
 * Generic over T so a subclass of TradeCaseActivity can reuse these bindings; the activity's
 * fields are assigned directly from this class, so they cannot be private.
 */
public class TradeCaseActivity_ViewBinding<T extends TradeCaseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These seven fields keep the clicked views only so unbind can detach their listeners; the
   * activity gets no field for them.
   */
  private View bottomCollectView;

  private View bottomConsultView;

  private View goShopView;

  private View bottomGoShopView;

  private View backView;

  private View shareView;

  private View serviceItemView;

  /**
   * Every lookup is required: if source lacks an id, ButterKnife throws an IllegalStateException
   * whose message carries the quoted description. A layout change that drops any of these ids
   * therefore fails here rather than later as a null field.
   */
  public TradeCaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fl_title_bar = Utils.findRequiredView(source, R.id.fl_title_bar, "field 'fl_title_bar'");
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    // The AsType lookups also cast to the given class and throw if the view has another type, for
    // example if scrollView were not a HeadZoomScrollView; the plain lookups above store the view
    // as a View.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HeadZoomScrollView.class);
    target.iv_top_img = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'iv_top_img'", ImageView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", ViewGroup.class);
    target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_project_cycle = Utils.findRequiredViewAsType(source, R.id.tv_project_cycle, "field 'tv_project_cycle'", TextView.class);
    target.tv_project_date = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'tv_project_date'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.ll_documentary_evidence = Utils.findRequiredView(source, R.id.ll_documentary_evidence, "field 'll_documentary_evidence'");
    target.ll_project_produce = Utils.findRequiredView(source, R.id.ll_project_produce, "field 'll_project_produce'");
    target.ll_platform_declare = Utils.findRequiredView(source, R.id.ll_platform_declare, "field 'll_platform_declare'");
    target.iv_platform_authentication = Utils.findRequiredViewAsType(source, R.id.iv_platform_authentication, "field 'iv_platform_authentication'", ImageView.class);
    target.ll_recommend_service = Utils.findRequiredView(source, R.id.ll_recommend_service, "field 'll_recommend_service'");
    target.recycler_documentary_evidence = Utils.findRequiredViewAsType(source, R.id.recycler_documentary_evidence, "field 'recycler_documentary_evidence'", RecyclerView.class);
    target.tv_project_produce = Utils.findRequiredViewAsType(source, R.id.tv_project_produce, "field 'tv_project_produce'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_platform_declare = Utils.findRequiredViewAsType(source, R.id.tv_platform_declare, "field 'tv_platform_declare'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_service_img = Utils.findRequiredViewAsType(source, R.id.iv_service_img, "field 'iv_service_img'", LoaderImageView.class);
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
    target.tv_active_label = Utils.findRequiredViewAsType(source, R.id.tv_active_label, "field 'tv_active_label'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_release_counter = Utils.findRequiredViewAsType(source, R.id.tv_release_counter, "field 'tv_release_counter'", TextView.class);
    target.tv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect, "field 'tv_bottom_collect'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.iv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_collect, "field 'iv_bottom_collect'", ImageView.class);
    // The description names a method rather than a field, so a missing ll_back is reported as
    // being needed for onClick.
    backView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post. A fast double tap, or taps on two of these views within one
    // frame, therefore reach onClick only once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the activity's onClick has to tell the seven
        // sources apart by v.getId().
        target.onClick(v);
      }
    });
    shareView = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bottomCollectView = Utils.findRequiredView(source, R.id.fl_bottom_collect, "method 'onClick'");
    bottomCollectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bottomConsultView = Utils.findRequiredView(source, R.id.fl_bottom_consult, "method 'onClick'");
    bottomConsultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_go_shop and tv_bottom_go_shop get separate listeners but reach the same onClick; whether
    // they behave alike is decided there.
    goShopView = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onClick'");
    goShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bottomGoShopView = Utils.findRequiredView(source, R.id.tv_bottom_go_shop, "method 'onClick'");
    bottomGoShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    serviceItemView = Utils.findRequiredView(source, R.id.item_service, "method 'onClick'");
    serviceItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once when the activity is torn down; afterwards none of the activity's bound fields hold
   * views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which flags a duplicate unbind instead
    // of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views so these fields no longer keep them alive after
    // unbind.
    target.fl_title_bar = null;
    target.ll_content = null;
    target.ll_bottom = null;
    target.scrollView = null;
    target.iv_top_img = null;
    target.tv_bar_title = null;
    target.ll_label = null;
    target.tv_label1 = null;
    target.tv_label2 = null;
    target.tv_label3 = null;
    target.tv_price = null;
    target.tv_project_cycle = null;
    target.tv_project_date = null;
    target.iv_logo = null;
    target.tv_shop_name = null;
    target.tv_city = null;
    target.tv_customer = null;
    target.ll_documentary_evidence = null;
    target.ll_project_produce = null;
    target.ll_platform_declare = null;
    target.iv_platform_authentication = null;
    target.ll_recommend_service = null;
    target.recycler_documentary_evidence = null;
    target.tv_project_produce = null;
    target.webview = null;
    target.tv_platform_declare = null;
    target.tv_title = null;
    target.iv_service_img = null;
    target.tv_service_title = null;
    target.tv_active_label = null;
    target.tv_service_price = null;
    target.iv_back = null;
    target.iv_share = null;
    target.tv_release_counter = null;
    target.tv_bottom_collect = null;
    target.tv_grade = null;
    target.tv_label = null;
    target.iv_bottom_collect = null;

    // Each anonymous listener captures target, so detaching them removes the path from the views
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    bottomCollectView.setOnClickListener(null);
    bottomCollectView = null;
    bottomConsultView.setOnClickListener(null);
    bottomConsultView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    bottomGoShopView.setOnClickListener(null);
    bottomGoShopView = null;
    serviceItemView.setOnClickListener(null);
    serviceItemView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
