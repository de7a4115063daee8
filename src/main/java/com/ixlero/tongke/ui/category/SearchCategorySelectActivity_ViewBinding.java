/*
 * Butter Knife binding for SearchCategorySelectActivity: the constructor places both RecyclerViews
 * into the activity and routes clicks on fl_back and tv_service_name through debouncing listeners
 * to the single onClick method. That method tells the two apart by view id. unbind nulls both list
 * fields, removes both listeners and clears the target, so any second call throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SearchCategorySelectActivity_ViewBinding<T extends SearchCategorySelectActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View serviceNameView;

  public SearchCategorySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if either RecyclerView id is missing from the layout or has
    // another type.
    target.recycler_service_direction = Utils.findRequiredViewAsType(source, R.id.recycler_service_direction, "field 'recycler_service_direction'", RecyclerView.class);
    target.recycler_service_category = Utils.findRequiredViewAsType(source, R.id.recycler_service_category, "field 'recycler_service_category'", RecyclerView.class);
    // Both views get their own listener but reach the same target method; the view argument
    // carries the id the activity switches on.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_name, "method 'onClick'");
    serviceNameView = view;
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

    // The activity's list fields are nulled, so code running on the activity after unbind must not
    // touch them.
    target.recycler_service_direction = null;
    target.recycler_service_category = null;

    // Each listener holds the target, so clearing them lets the views stop referring to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    serviceNameView.setOnClickListener(null);
    serviceNameView = null;

    this.target = null;
  }
}
