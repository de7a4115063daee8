/*
 * Finds OnlineUpgradeDialog's content text, file-size and progress labels and progress bar by id
 * with ButterKnife, and stores them in the dialog's fields; no click listeners are wired. unbind
 * sets those fields back to null and throws IllegalStateException on a second call.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class OnlineUpgradeDialog_ViewBinding<T extends OnlineUpgradeDialog> implements Unbinder {
  protected T target;

  public OnlineUpgradeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with an error naming the
    // quoted field.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.tv_file_size = null;
    target.tv_progress = null;
    target.progressBar = null;

    this.target = null;
  }
}
