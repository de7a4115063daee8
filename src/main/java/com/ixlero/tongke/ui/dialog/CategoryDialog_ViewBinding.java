/*
 * View binding for CategoryDialog: the constructor requires the recycler view and the back control
 * in source, assigns the list to the target and routes debounced back clicks to target.onClick.
 * unbind clears that field, the click listener and the target, and can run only once.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class CategoryDialog_ViewBinding<T extends CategoryDialog> implements Unbinder {
  protected T target;

  private View backView;

  public CategoryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
