/*
 * Looks up ServiceDetailFragment's three views by id in the given root and assigns them to its
 * fields. unbind nulls them and marks the binding as cleared, throwing if it is called a second
 * time.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServiceDetailFragment_ViewBinding<T extends ServiceDetailFragment> implements Unbinder {
  protected T target;

  public ServiceDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted description if any of these ids is missing, or if the view for
    // webview is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.refresh_view2 = Utils.findRequiredView(source, R.id.refresh_view2, "field 'refresh_view2'");
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.refresh_view2 = null;
    target.ll_bottom = null;

    this.target = null;
  }
}
