/*
 * Binds MessageAlertDialog's title, content and OK views with ButterKnife and sends OK clicks to
 * its onClick; unbind clears those fields and the listener, and a second call throws.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class MessageAlertDialog_ViewBinding<T extends MessageAlertDialog> implements Unbinder {
  protected T target;

  private View okView;

  public MessageAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The OK view is looked up once and serves two roles: it becomes the btn_ok field after a
    // checked cast to Button, and it is kept in okView as the click source so that unbind can
    // remove its listener.
    okView = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(okView, R.id.btn_ok, "field 'btn_ok'", Button.class);
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;
    target.btn_ok = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
