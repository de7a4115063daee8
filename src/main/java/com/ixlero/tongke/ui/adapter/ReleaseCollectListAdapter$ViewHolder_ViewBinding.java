/*
 * Looks up twelve child views of a collected-release row by id and stores each in the matching
 * field of the given holder. unbind sets all of them back to null and releases the holder. Binding
 * happens once, in the constructor, and unbind is allowed only once because a second call throws.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class ReleaseCollectListAdapter$ViewHolder_ViewBinding<T extends ReleaseCollectListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReleaseCollectListAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // iv_authentication is looked up without a type, so any view class is accepted; a missing id
    // still throws.
    target.iv_authentication = Utils.findRequiredView(view, R.id.iv_authentication, "field 'iv_authentication'");
    target.tv_days_label = Utils.findRequiredViewAsType(view, R.id.tv_days_label, "field 'tv_days_label'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'iv_img'", LoaderImageView.class);
    target.iv_effect_icon = Utils.findRequiredViewAsType(view, R.id.iv_effect_icon, "field 'iv_effect_icon'", ImageView.class);
    target.tv_outcome_text = Utils.findRequiredViewAsType(view, R.id.tv_outcome_text, "field 'tv_outcome_text'", TextView.class);
    // iv_top_img and iv_img must both be LoaderImageView in the layout, or the typed lookup
    // throws.
    target.iv_top_img = Utils.findRequiredViewAsType(view, R.id.iv_top_img, "field 'iv_top_img'", LoaderImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_server_days = Utils.findRequiredViewAsType(view, R.id.tv_server_days, "field 'tv_server_days'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_release_counter = Utils.findRequiredViewAsType(view, R.id.tv_release_counter, "field 'tv_release_counter'", TextView.class);
    // cb_select must be a CheckBox, because the adapter sets its checked state and listener.
    target.cb_select = Utils.findRequiredViewAsType(view, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of the first unbind, so this check turns a repeated call
    // into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_authentication = null;
    target.tv_days_label = null;
    target.tv_title = null;
    target.iv_img = null;
    target.iv_effect_icon = null;
    target.tv_outcome_text = null;
    target.iv_top_img = null;
    target.tv_price = null;
    target.tv_server_days = null;
    target.tv_company = null;
    target.tv_release_counter = null;
    target.cb_select = null;

    this.target = null;
  }
}
