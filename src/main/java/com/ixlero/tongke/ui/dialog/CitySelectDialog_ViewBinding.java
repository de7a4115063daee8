/*
 * Wires CitySelectDialog to its layout. The province, city and area recycler views are found by
 * required id lookups and written into the dialog's fields, and clicks on the close layout are
 * forwarded to the dialog's onClick through a debouncing listener. unbind nulls those fields and
 * detaches the listener, clearing the target last so that a second call throws.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class CitySelectDialog_ViewBinding<T extends CitySelectDialog> implements Unbinder {
  protected T target;

  private View layoutCloseView;

  public CitySelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler_view_province = Utils.findRequiredViewAsType(source, R.id.recycler_view_province, "field 'recycler_view_province'", RecyclerView.class);
    target.recycler_view_city = Utils.findRequiredViewAsType(source, R.id.recycler_view_city, "field 'recycler_view_city'", RecyclerView.class);
    target.recycler_view_area = Utils.findRequiredViewAsType(source, R.id.recycler_view_area, "field 'recycler_view_area'", RecyclerView.class);
    // Held only so unbind can remove the listener again; the dialog has no field for it.
    layoutCloseView = Utils.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    layoutCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is nulled at the very end below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_province = null;
    target.recycler_view_city = null;
    target.recycler_view_area = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;

    this.target = null;
  }
}
