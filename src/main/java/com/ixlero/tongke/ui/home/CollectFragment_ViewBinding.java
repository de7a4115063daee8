/*
 * Connects CollectFragment's annotated fields to views in its inflated layout and routes taps on
 * the header label and the delete button to its onClick, and unbind reverses every assignment.
 * Lookups fail fast when a required id is missing from the layout.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View viewRightOperation;

  private View viewDelete;

  public CollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_operation, "field 'tv_right_operation' and method 'onClick'");
    target.tv_right_operation = Utils.castView(view, R.id.tv_right_operation, "field 'tv_right_operation'", TextView.class);
    viewRightOperation = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewDelete = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_right_operation = null;
    target.bottom = null;
    target.cb_all = null;

    viewRightOperation.setOnClickListener(null);
    viewRightOperation = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}
