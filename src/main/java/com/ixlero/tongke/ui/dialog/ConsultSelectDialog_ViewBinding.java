/*
 * Routes clicks on the cancel, call and consult views of ConsultSelectDialog's layout to its
 * single onClick, which tells them apart by view id. No views are stored on the dialog. The three
 * view fields here exist so unbind can detach their listeners, and unbind throws if it is called
 * after the target was cleared.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ConsultSelectDialog_ViewBinding<T extends ConsultSelectDialog> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View tvCallView;

  private View tvConsultView;

  public ConsultSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of the three ids fails at bind time.
    btnCancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // Debouncing drops a second tap that lands before the first is handled, so onClick's
    // dismiss-then-act does not run twice for one quick double tap.
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvCallView = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    tvCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvConsultView = Utils.findRequiredView(source, R.id.tv_consult, "method 'onClick'");
    tvConsultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is nulled last below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;

    this.target = null;
  }
}
