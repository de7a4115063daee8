/*
 * Connects ReleaseListFragment's annotated fields and its onClick method to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view and
 * casts it to the field's type. For the two sort tabs and the filter container it installs a
 * debouncing listener that forwards to target.onClick, and it keeps those three views so unbind
 * can remove their listeners.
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

public class ReleaseListFragment_ViewBinding<T extends ReleaseListFragment> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View comprehensiveSortView;

  private View priceSortView;

  private View filtrateView;

  public ReleaseListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive_sort, "field 'tv_comprehensive_sort' and method 'onClick'");
    target.tv_comprehensive_sort = Utils.castView(view, R.id.tv_comprehensive_sort, "field 'tv_comprehensive_sort'", TextView.class);
    comprehensiveSortView = view;
    // A debouncing listener drops rapid repeat clicks before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_price_sort, "field 'tv_release_price_sort' and method 'onClick'");
    target.tv_release_price_sort = Utils.castView(view, R.id.tv_release_price_sort, "field 'tv_release_price_sort'", TextView.class);
    priceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only get their fields bound; no listener is installed on them here.
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
    target.iv_release_price_arror = Utils.findRequiredViewAsType(source, R.id.iv_release_price_arror, "field 'iv_release_price_arror'", ImageView.class);
    // ll_filtrate has no field in the fragment, only the click binding, so filtrateView is its
    // only reference here.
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
    // Stops a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the fragment no longer holds the old view hierarchy.
    target.tv_comprehensive_sort = null;
    target.tv_release_price_sort = null;
    target.tv_filtrate = null;
    target.refresh_view2 = null;
    target.recycler_view = null;
    target.iv_release_price_arror = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the fragment.
    comprehensiveSortView.setOnClickListener(null);
    comprehensiveSortView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
    filtrateView.setOnClickListener(null);
    filtrateView = null;

    this.target = null;
  }
}
