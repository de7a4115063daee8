/*
 * Connects WebPageActivity's WebView and progress bar to the views with the matching ids in the
 * given root. unbind clears both fields. A second call to unbind throws, because the first call
 * has already set target to null.
 */
package com.ixlero.tongke.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class WebPageActivity_ViewBinding<T extends WebPageActivity> implements Unbinder {
    protected T target;

    public WebPageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.contentWb = Utils.findRequiredViewAsType(source, R.id.content_wb, "field 'contentWb'", WebView.class);
        target.progressView = Utils.findRequiredView(source, R.id.web_load_progress_view, "field 'progressView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.contentWb = null;
        target.progressView = null;

        this.target = null;
    }
}
