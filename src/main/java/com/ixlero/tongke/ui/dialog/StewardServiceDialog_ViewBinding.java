/*
 * ButterKnife binding that sets StewardServiceDialog's circle menu field from the inflated view;
 * unbind clears the field and throws if called twice.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.CircleMenuLayout;

public class StewardServiceDialog_ViewBinding<T extends StewardServiceDialog> implements Unbinder {
  protected T target;

  public StewardServiceDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no circle_menu view or it is not a CircleMenuLayout.
    target.circleMenuLayout = Utils.findRequiredViewAsType(source, R.id.circle_menu, "field 'circleMenuLayout'", CircleMenuLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleMenuLayout = null;

    this.target = null;
  }
}
