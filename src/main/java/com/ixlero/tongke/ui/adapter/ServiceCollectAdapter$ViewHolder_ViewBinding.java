/*
 * Extends the service list row binding by also looking up the cb_select checkbox, and clears it on
 * unbind.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServiceCollectAdapter$ViewHolder_ViewBinding<T extends ServiceCollectAdapter.ViewHolder>
    extends ServiceListAdapter$ViewHolder_ViewBinding<T> {
  public ServiceCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.cb_select =
        Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override public void unbind() {
    // target is copied first because super.unbind sets this.target to null.
    T target = this.target;
    super.unbind();

    target.cb_select = null;
  }
}
