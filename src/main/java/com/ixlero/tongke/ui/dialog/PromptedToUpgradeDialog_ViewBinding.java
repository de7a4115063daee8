/*
 * Wires a PromptedToUpgradeDialog to its inflated layout. The constructor looks up each required
 * view in source and stores the button and text views in the dialog's fields. It also attaches
 * debounced click listeners that forward to the dialog's onClick. References to the two clickable
 * views are kept so unbind can detach their listeners later. unbind clears the dialog's fields and
 * these references and may run only once; a second call throws IllegalStateException.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class PromptedToUpgradeDialog_ViewBinding<T extends PromptedToUpgradeDialog> implements Unbinder {
  protected T target;

  private View btnCloseView;

  private View btnUpgradeView;

  public PromptedToUpgradeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_close is both a field and a click source, so it is looked up once, cast to Button for
    // the field and reused for the listener. A missing or wrongly typed view throws with the given
    // description in the message.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // view_line_1 is kept as a plain View, so no cast is needed.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    // btn_upgrade is only a click source; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this is what rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_close = null;
    target.tv_title = null;
    target.tv_content = null;
    target.view_line_1 = null;

    // Removing the listeners stops these views from calling onClick on the dialog after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;

    this.target = null;
  }
}
