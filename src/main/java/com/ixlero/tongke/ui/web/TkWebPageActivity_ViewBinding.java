/*
 * Connects the web page activity's fields to views in the given root and sends taps on the share,
 * close and back areas to the activity's onClick. The constructor looks up each view by id and
 * stores it. It keeps its own handles to the three clickable views so that unbind can detach their
 * listeners after it has cleared the activity's fields. unbind may run only once per binding.
 */
package com.ixlero.tongke.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

/**
 * The type parameter lets the same binding serve TkWebPageActivity and its subclasses, such as
 * TkWebPageTitleActivity, which inherit the bound fields.
 */
public class TkWebPageActivity_ViewBinding<T extends TkWebPageActivity> implements Unbinder {
    protected T target;
    private View viewLlShare;
    private View viewLlClose;
    private View viewLlBack;

    /**
     * Each lookup is required, so a layout that lacks one of these ids fails here, when the
     * activity is created, rather than later with a null field. The quoted text names the field or
     * method in that failure.
     */
    public TkWebPageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.contentWb = Utils.findRequiredViewAsType(source, R.id.content_wb, "field 'contentWb'", WebView.class);
        target.fl_title = Utils.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
        View view;
        // The share, close and back areas all route to the same onClick, which must tell them
        // apart by view id. The debouncing listener drops a second tap that arrives before the
        // first has been handled.
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = view;
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'onClick'");
        target.ll_close = view;
        viewLlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Back is only clicked and never stored on the activity, so the handle kept here is the
        // only reference used to detach it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and then the click listeners, so neither side keeps the
     * other's views alive. A second call finds target null and throws.
     */
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.contentWb = null;
        t.fl_title = null;
        t.ll_share = null;
        t.ll_close = null;
        t.iv_back = null;
        t.tv_title = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewLlClose.setOnClickListener(null);
        viewLlClose = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        target = null;
    }
}
