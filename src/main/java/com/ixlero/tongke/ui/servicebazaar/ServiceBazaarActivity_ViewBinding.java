/*
 * Connects four of ServiceBazaarActivity's view fields to its layout and sends clicks on the
 * service-name label, the back area and the filter label to the activity's one onClick(View). The
 * constructor does every lookup at once, and a missing id or a view of the wrong class makes
 * Butter Knife's Utils throw rather than leave a null field. unbind() nulls those fields, detaches
 * the three listeners and clears the target, so it can run only once per binding.
 */
package com.ixlero.tongke.ui.servicebazaar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;

public class ServiceBazaarActivity_ViewBinding<T extends ServiceBazaarActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, not only on the target, so unbind() can detach their listeners;
   * fl_back and tv_filter have no field on the activity at all.
   */
  private View serviceNameView;

  private View backView;

  private View filterView;

  public ServiceBazaarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_service_name is both a field and a click target, so it is found once as a plain View and
    // then cast, and that one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name' and method 'onClick'");
    target.tv_service_name = Utils.castView(view, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    serviceNameView = view;
    // The debouncing listener drops taps that follow too quickly on an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
    target.tv_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tv_search_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    filterView = view;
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
    // A second call finds the target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_service_name = null;
    target.refresh_view2 = null;
    target.recycler_view = null;
    target.tv_search_tip = null;

    serviceNameView.setOnClickListener(null);
    serviceNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
