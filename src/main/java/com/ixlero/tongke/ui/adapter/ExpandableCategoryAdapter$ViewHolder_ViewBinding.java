/*
 * Binds and unbinds the three views of a top-level category row: the container, the expand arrow
 * image and the name text. Each id must exist in source or construction throws. unbind nulls all
 * three fields and then the target, so a later call fails.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ExpandableCategoryAdapter$ViewHolder_ViewBinding<T extends ExpandableCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ExpandableCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // container is looked up as an untyped View because its field is declared as View.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.iv_expend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'iv_expend'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.iv_expend = null;
    target.tv_name = null;

    this.target = null;
  }
}
