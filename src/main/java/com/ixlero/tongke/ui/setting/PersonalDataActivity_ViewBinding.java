/*
 * Binds PersonalDataActivity's nickname and phone text views, and sends clicks on the nickname row
 * and back icon, debounced, to its single onClick; unbind reverses this once.
 */
package com.ixlero.tongke.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  private View nicknameView;

  private View backView;

  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_system_phone = Utils.findRequiredViewAsType(source, R.id.tv_system_phone, "field 'tv_system_phone'", TextView.class);
    // The click target is the row rl_nickname, not the tv_nickname text bound above; a lookup
    // failure names onClick in its message.
    nicknameView = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    backView = Utils.findRequiredView(source, R.id.iv_personal_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.tv_system_phone = null;

    // Detaching the listeners means the views no longer reach target through them.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
