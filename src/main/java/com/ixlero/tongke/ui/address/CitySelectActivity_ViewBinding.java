/*
 * Butter Knife binding that assigns the activity's two RecyclerView fields from the source view
 * and sets them back to null in unbind. Because unbind also drops its target, a second unbind
 * throws IllegalStateException.
 */
package com.ixlero.tongke.ui.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

// Generated code from Butter Knife. Do not modify!
public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  public CitySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: Butter Knife throws if the layout lacks this id, using the quoted field
    // name in the message.
    target.recycler_view_invalidate = Utils.findRequiredViewAsType(source, R.id.recycler_view_invalidate, "field 'recycler_view_invalidate'", RecyclerView.class);
    target.recycler_view_validate = Utils.findRequiredViewAsType(source, R.id.recycler_view_validate, "field 'recycler_view_validate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_invalidate = null;
    target.recycler_view_validate = null;

    this.target = null;
  }
}
