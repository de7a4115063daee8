/*
 * Connects ServiceListFragment's six view fields to its layout and sends clicks on the
 * comprehensive-sort row, the release-count label and the filter row to the fragment's
 * onClick(View). Every lookup is required, so a missing id or a wrong view class throws during
 * construction rather than leaving a null field. unbind() nulls the fields, detaches the three
 * listeners and clears the target, so a second call throws.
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

public class ServiceListFragment_ViewBinding<T extends ServiceListFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here so unbind() can remove their listeners; the two rows have no
   * field on the fragment.
   */
  private View comprehensiveSortView;

  private View releaseCounterSortView;

  private View filtrateView;

  public ServiceListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_comprehensive_sort = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_sort, "field 'tv_comprehensive_sort'", TextView.class);
    // The release-count label is both a field and a click target, so one lookup serves both and is
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_release_counter_sort, "field 'tv_release_counter_sort' and method 'onClick'");
    target.tv_release_counter_sort = Utils.castView(view, R.id.tv_release_counter_sort, "field 'tv_release_counter_sort'", TextView.class);
    releaseCounterSortView = view;
    // Debouncing drops taps that follow too quickly on an earlier one, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    target.iv_comprehensive_arror = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive_arror, "field 'iv_comprehensive_arror'", ImageView.class);
    target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_sort, "method 'onClick'");
    comprehensiveSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate, "method 'onClick'");
    filtrateView = view;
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

    target.tv_comprehensive_sort = null;
    target.tv_release_counter_sort = null;
    target.tv_filtrate = null;
    target.iv_comprehensive_arror = null;
    target.refresh_view2 = null;
    target.recycler_view = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment through them.
    releaseCounterSortView.setOnClickListener(null);
    releaseCounterSortView = null;
    comprehensiveSortView.setOnClickListener(null);
    comprehensiveSortView = null;
    filtrateView.setOnClickListener(null);
    filtrateView = null;

    this.target = null;
  }
}
