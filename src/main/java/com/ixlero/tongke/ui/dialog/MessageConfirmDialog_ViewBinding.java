/*
 * Binds MessageConfirmDialog's content text and its two buttons with ButterKnife, storing the
 * views in the dialog's fields and forwarding left and right clicks to its onClick. unbind clears
 * them once and throws if it is called again.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class MessageConfirmDialog_ViewBinding<T extends MessageConfirmDialog> implements Unbinder {
  protected T target;

  private View rightView;

  private View leftView;

  public MessageConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Each button view is found once, cast to TextView for the dialog field, and kept here so that
    // unbind can remove its click listener.
    rightView = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(rightView, R.id.btn_right, "field 'btn_right'", TextView.class);
    // The debouncing listener lets a single tap through once and ignores a repeat that comes
    // before the first is handled.
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    leftView = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(leftView, R.id.btn_left, "field 'btn_left'", TextView.class);
    leftView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tv_content = null;
    target.btn_right = null;
    target.btn_left = null;

    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
