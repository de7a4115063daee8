/*
 * Routes clicks on the dialog's two share views and its cancel button to the dialog's onClick.
 * Each view gets a debouncing listener, so taps arriving in quick succession are not all
 * delivered. The constructor requires every view to exist in the source view and keeps a reference
 * to each. unbind removes the listeners, drops the views and the target, and throws if it is
 * called again.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;

    private View weixinCircleView;
    private View weixinFriendsView;
    private View cancelView;

    public ShareDialog_ViewBinding(final T target, View source) {
        // The same target is captured by every listener below and is later used by unbind to tell
        // whether it has already run.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onClick'");
        weixinCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin_friends, "method 'onClick'");
        weixinFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        weixinCircleView.setOnClickListener(null);
        weixinCircleView = null;
        weixinFriendsView.setOnClickListener(null);
        weixinFriendsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        // Clearing target last marks the binding as used up, which is what the guard at the start
        // of unbind checks.
        this.target = null;
    }
}
