/*
 * Connects ShowImageActivity's three view fields to views found by id under the given root view.
 * unbind nulls those fields and the target again.
 */
package com.ixlero.tongke.ui.image;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  public ShowImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and casts the view to the field's type. The quoted
    // string names the field in the error raised when the view is absent.
    target.viewpager_image = Utils.findRequiredViewAsType(source, R.id.viewpager_image, "field 'viewpager_image'", ViewPager.class);
    target.tv_current_number = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tv_current_number'", TextView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager_image = null;
    target.tv_current_number = null;
    target.layout_root = null;

    this.target = null;
  }
}
