/*
 * Binds CustomerTelDialog's time label and call button into its fields and sends clicks on the
 * call and cancel views to the dialog's onClick through debouncing listeners. unbind clears the
 * fields and listeners, and it throws if the bindings are already gone.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class CustomerTelDialog_ViewBinding<T extends CustomerTelDialog> implements Unbinder {
  protected T target;

  private View tvCallView;

  private View btnCancelView;

  public CustomerTelDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The call view is looked up once and used twice: it is cast to TextView for the tv_call field
    // and given the click listener.
    tvCallView = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    // castView fails here if the view with this id is not a TextView.
    target.tv_call = Utils.castView(tvCallView, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnCancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tv_time = null;
    // tv_call is nulled on the dialog while tvCallView still holds the same view, so its listener
    // can be removed below.
    target.tv_call = null;

    tvCallView.setOnClickListener(null);
    tvCallView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
