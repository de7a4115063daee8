/*
 * Connects a HomeCategoryV to its views. The constructor finds the view for each id inside source
 * and assigns it, checking the type where a TextView or ImageView is expected, and unbind clears
 * every field and then the target.
 */
package com.ixlero.tongke.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class HomeCategoryLayout$HomeCategoryV_ViewBinding<T extends HomeCategoryLayout.HomeCategoryV> implements Unbinder {
  protected T target;

  public HomeCategoryLayout$HomeCategoryV_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the field name in the message
    // identifies which binding failed.
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    // The AsType variants also throw when the found view is not of the requested class.
    target.tv_first_category = Utils.findRequiredViewAsType(source, R.id.tv_first_category, "field 'tv_first_category'", TextView.class);
    target.tv_category_1 = Utils.findRequiredViewAsType(source, R.id.tv_category_1, "field 'tv_category_1'", TextView.class);
    target.tv_category_2 = Utils.findRequiredViewAsType(source, R.id.tv_category_2, "field 'tv_category_2'", TextView.class);
    target.tv_category_3 = Utils.findRequiredViewAsType(source, R.id.tv_category_3, "field 'tv_category_3'", TextView.class);
    target.tv_category_4 = Utils.findRequiredViewAsType(source, R.id.tv_category_4, "field 'tv_category_4'", TextView.class);
    target.iv_category_1 = Utils.findRequiredViewAsType(source, R.id.iv_category_1, "field 'iv_category_1'", ImageView.class);
    target.iv_category_2 = Utils.findRequiredViewAsType(source, R.id.iv_category_2, "field 'iv_category_2'", ImageView.class);
    target.iv_category_3 = Utils.findRequiredViewAsType(source, R.id.iv_category_3, "field 'iv_category_3'", ImageView.class);
    target.iv_category_4 = Utils.findRequiredViewAsType(source, R.id.iv_category_4, "field 'iv_category_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the inflated views.
    target.ll_root = null;
    target.tv_first_category = null;
    target.tv_category_1 = null;
    target.tv_category_2 = null;
    target.tv_category_3 = null;
    target.tv_category_4 = null;
    target.iv_category_1 = null;
    target.iv_category_2 = null;
    target.iv_category_3 = null;
    target.iv_category_4 = null;

    this.target = null;
  }
}
