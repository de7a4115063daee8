/*
 * Connects the popup's three option views to its onClick method and later undoes that. The
 * constructor looks up each view by id and fails if it is absent. It keeps a reference to each
 * view so unbind can reach it, and installs a debouncing listener that forwards the click to the
 * target. unbind clears the listeners and references and may only be called once.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SearchTypeSelectPopupWindow_ViewBinding<T extends SearchTypeSelectPopupWindow> implements Unbinder {
    protected T target;

    private View serviceOptionView;
    private View merchantOptionView;
    private View releaseOptionView;

    public SearchTypeSelectPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only shows up in the error raised when no view with this id
        // exists in source.
        view = Utils.findRequiredView(source, R.id.tv_service_option, "method 'onClick'");
        serviceOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_merchant_option, "method 'onClick'");
        merchantOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release_option, "method 'onClick'");
        releaseOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        serviceOptionView.setOnClickListener(null);
        serviceOptionView = null;
        merchantOptionView.setOnClickListener(null);
        merchantOptionView = null;
        releaseOptionView.setOnClickListener(null);
        releaseOptionView = null;
        this.target = null;
    }
}
