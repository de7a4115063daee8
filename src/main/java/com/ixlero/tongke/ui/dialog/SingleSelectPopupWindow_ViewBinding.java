/*
 * Looks up the popup's list, background and root views by id in the inflated content and stores
 * them in its fields, failing at once if any view is missing; recycler_view is also checked to be
 * a RecyclerView. No click listeners are set here, so unbind only clears the three fields and the
 * target, and throws on a second call.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SingleSelectPopupWindow_ViewBinding<T extends SingleSelectPopupWindow> implements Unbinder {
    protected T target;

    public SingleSelectPopupWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.view_background = Utils.findRequiredView(source, R.id.view_background, "field 'view_background'");
        target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view = null;
        target.view_background = null;
        target.ll_root = null;

        this.target = null;
    }
}
