/*
 * Binds ChangeNickNameActivity's text field and clear icon, and routes back and commit clicks,
 * debounced, to its onClick; unbind clears the fields and listeners and may be called only once.
 */
package com.ixlero.tongke.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View commitView;

  public ChangeNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_change_nickname = Utils.findRequiredViewAsType(source, R.id.et_change_nickname, "field 'et_change_nickname'", EditText.class);
    target.iv_delete_nickname = Utils.findRequiredViewAsType(source, R.id.iv_delete_nickname, "field 'iv_delete_nickname'", ImageView.class);
    // Both ids share one onClick, which switches on the view id; a missing id throws here with the
    // quoted description in the message.
    backView = Utils.findRequiredView(source, R.id.iv_updata_name_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    commitView = Utils.findRequiredView(source, R.id.tv_updata_name_commit, "method 'onClick'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_change_nickname = null;
    target.iv_delete_nickname = null;

    // Listeners are removed before the view fields are dropped, because each listener captures
    // target.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
