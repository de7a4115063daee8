/*
 * Binds and unbinds the check box and name text of a child category row. The constructor fills
 * both fields from source, and unbind nulls them and then the target.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ExpandableCategoryAdapter$ChildViewHolder_ViewBinding<T extends ExpandableCategoryAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  public ExpandableCategoryAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cb_expend = Utils.findRequiredViewAsType(source, R.id.cb_expend, "field 'cb_expend'", CheckBox.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_expend = null;
    target.tv_name = null;

    this.target = null;
  }
}
