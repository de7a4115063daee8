/*
 * Connects a case-list row holder to the views of its inflated layout and later disconnects it,
 * following Butter Knife's Unbinder contract. The constructor looks up eight views by resource id
 * in the given root and writes each one into the matching holder field. unbind clears those same
 * fields and the stored target, so it can succeed only once after construction.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class CaseListAdapter$ViewHolder_ViewBinding<T extends CaseListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent from source, and the AsType variant also fails when the
   * view is not of the requested class. iv_authentication is fetched as a plain View to match its
   * field type.
   */
  public CaseListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_authentication = Utils.findRequiredView(source, R.id.iv_authentication, "field 'iv_authentication'");
    target.tv_days_label = Utils.findRequiredViewAsType(source, R.id.tv_days_label, "field 'tv_days_label'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_effect_icon = Utils.findRequiredViewAsType(source, R.id.iv_effect_icon, "field 'iv_effect_icon'", ImageView.class);
    target.tv_outcome_text = Utils.findRequiredViewAsType(source, R.id.tv_outcome_text, "field 'tv_outcome_text'", TextView.class);
    target.iv_top_img = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'iv_top_img'", LoaderImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_server_days = Utils.findRequiredViewAsType(source, R.id.tv_server_days, "field 'tv_server_days'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the end of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_authentication = null;
    target.tv_days_label = null;
    target.tv_title = null;
    target.iv_effect_icon = null;
    target.tv_outcome_text = null;
    target.iv_top_img = null;
    target.tv_price = null;
    target.tv_server_days = null;

    this.target = null;
  }
}
