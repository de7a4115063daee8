/*
 * Looks up nine child views of a merchant row by resource id and stores each in the matching field
 * of the given holder. unbind later sets those fields to null and drops the holder, so the row's
 * views are no longer reachable through this binding. Construction must come first, and unbind may
 * run only once.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class MerchantRecommandAdapter$ViewHolder_ViewBinding<T extends MerchantRecommandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MerchantRecommandAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from view or if the view it finds is not
    // the given class. The quoted field name only appears in that error message.
    target.iv_img = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'iv_img'", LoaderImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_label3 = Utils.findRequiredViewAsType(view, R.id.tv_label3, "field 'tv_label3'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(view, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.tv_label1 = Utils.findRequiredViewAsType(view, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    target.tv_online_service_count = Utils.findRequiredViewAsType(view, R.id.tv_online_service_count, "field 'tv_online_service_count'", TextView.class);
    target.tv_release_counter = Utils.findRequiredViewAsType(view, R.id.tv_release_counter, "field 'tv_release_counter'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here with target already null, and this check makes it fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_city = null;
    target.tv_label3 = null;
    target.tv_label2 = null;
    target.tv_label1 = null;
    target.tv_online_service_count = null;
    target.tv_release_counter = null;
    target.tv_grade = null;

    this.target = null;
  }
}
