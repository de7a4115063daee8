/*
 * Fills the popup's recycler_view and cb_no_limit fields from the inflated content, checking each
 * view's type. Clicks on the no-limit row are routed to the popup's onClick through a debouncing
 * listener. unbind nulls those fields and the kept row, removes the row's listener, and throws if
 * the binding was already cleared.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SingleChoicePopupWindow_ViewBinding<T extends SingleChoicePopupWindow> implements Unbinder {
    protected T target;
    private View noLimitView;

    public SingleChoicePopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        // The fields are written directly on the target, so they must stay visible to this class
        // rather than private.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.cb_no_limit = Utils.findRequiredViewAsType(source, R.id.cb_no_limit, "field 'cb_no_limit'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_no_limit, "method 'onClick'");
        this.noLimitView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view = null;
        target.cb_no_limit = null;

        // The listener holds the popup through target, so it is removed before the row reference
        // is dropped.
        noLimitView.setOnClickListener(null);
        this.noLimitView = null;

        this.target = null;
    }
}
