/*
 * Connects CitySelectDialog2 to its inflated view tree. The constructor looks up the indicator and
 * both recycler views by id, stores them in the dialog's fields, and routes clicks on the close
 * layout to the dialog's onClick. Every lookup is required, so a missing id or a wrong view type
 * fails while binding rather than later. unbind reverses all of this and may run only once.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.indicator.SelectIndicator;
import com.ixlero.tongke.R;

public class CitySelectDialog2_ViewBinding<T extends CitySelectDialog2> implements Unbinder {
  protected T target;

  private View layoutCloseView;

  public CitySelectDialog2_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlePageIndicator = Utils.findRequiredViewAsType(source, R.id.titlePageIndicator, "field 'titlePageIndicator'", SelectIndicator.class);
    target.recycler_view_city = Utils.findRequiredViewAsType(source, R.id.recycler_view_city, "field 'recycler_view_city'", RecyclerView.class);
    target.recycler_view_area = Utils.findRequiredViewAsType(source, R.id.recycler_view_area, "field 'recycler_view_area'", RecyclerView.class);
    // The close view is kept only so unbind can detach its listener; it is not stored on the
    // dialog.
    layoutCloseView = Utils.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread.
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
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlePageIndicator = null;
    target.recycler_view_city = null;
    target.recycler_view_area = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;

    this.target = null;
  }
}
