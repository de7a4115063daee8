/*
 * Connects a collected-merchant row holder to ten views of its layout: the logo image, title,
 * city, three label texts, two counters, a grade text and a selection check box. The constructor
 * looks each one up by id in source and assigns it to the holder's field. unbind clears every one
 * of them and then the target reference.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class MerchantCollectAdapter$ViewHolder_ViewBinding<T extends MerchantCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MerchantCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must declare all ten views.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", LoaderImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    target.tv_online_service_count = Utils.findRequiredViewAsType(source, R.id.tv_online_service_count, "field 'tv_online_service_count'", TextView.class);
    target.tv_release_counter = Utils.findRequiredViewAsType(source, R.id.tv_release_counter, "field 'tv_release_counter'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // cb_select is always bound; the adapter hides it when rows are not selectable rather than
    // leaving it out of the layout.
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the end of the first call nulls target.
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
    target.cb_select = null;

    this.target = null;
  }
}
