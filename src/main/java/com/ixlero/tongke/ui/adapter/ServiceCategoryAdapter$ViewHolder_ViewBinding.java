/*
 * Connects a ServiceCategoryAdapter.ViewHolder to its title TextView and inner RecyclerView. Both
 * are looked up by id in source, and unbind nulls them. A second unbind throws.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServiceCategoryAdapter$ViewHolder_ViewBinding<T extends ServiceCategoryAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public ServiceCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The views are looked up before the holder's constructor uses recycler_view.
    this.target = target;

    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title,
        "field 'tv_service_title'", TextView.class);
    target.recycler_view =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'",
            RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so repeating it fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_service_title = null;
    target.recycler_view = null;

    this.target = null;
  }
}
