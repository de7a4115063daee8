/*
 * Connects a ReleaseRecommandAdapter.ViewHolder to its row views. The constructor looks up eleven
 * views by id within source and assigns each one to the matching holder field. unbind nulls them
 * all. This is the same set as the release list binding, without ll_show_merchant.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class ReleaseRecommandAdapter$ViewHolder_ViewBinding<T extends ReleaseRecommandAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run.
   */
  protected T target;

  /**
   * Utils throws if an id is absent from source, or if a typed lookup finds a view of another
   * class. The message names the field.
   */
  public ReleaseRecommandAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Only the id is checked here, since the field is a plain View.
    target.iv_authentication = Utils.findRequiredView(source, R.id.iv_authentication,
        "field 'iv_authentication'");
    target.tv_days_label = Utils.findRequiredViewAsType(source, R.id.tv_days_label,
        "field 'tv_days_label'", TextView.class);
    target.tv_title =
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img =
        Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", LoaderImageView.class);
    target.iv_effect_icon =
        Utils.findRequiredViewAsType(source, R.id.iv_effect_icon, "field 'iv_effect_icon'",
            ImageView.class);
    target.tv_outcome_text = Utils.findRequiredViewAsType(source, R.id.tv_outcome_text,
        "field 'tv_outcome_text'", TextView.class);
    target.iv_top_img = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'iv_top_img'",
        LoaderImageView.class);
    target.tv_price =
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_server_days = Utils.findRequiredViewAsType(source, R.id.tv_server_days,
        "field 'tv_server_days'", TextView.class);
    target.tv_company =
        Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_release_counter =
        Utils.findRequiredViewAsType(source, R.id.tv_release_counter, "field 'tv_release_counter'",
            TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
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

    // This cleared reference is what the check above tests.
    this.target = null;
  }
}
