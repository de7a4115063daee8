/*
 * Binds the four views of CommentLargeImageActivity by id into that activity's fields and clears
 * them again on unbind.
 */
package com.ixlero.tongke.ui.need;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CommentLargeImageActivity_ViewBinding<T extends CommentLargeImageActivity> implements Unbinder {
    protected T target;

    public CommentLargeImageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, and the
        // message names the field.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", AutoLinearLayout.class);
        target.tv_current_index = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'tv_current_index'", TextView.class);
        target.ll_remove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'll_remove'", AutoLinearLayout.class);
        target.vp_large_image = Utils.findRequiredViewAsType(source, R.id.vp_large_image, "field 'vp_large_image'", MultiTouchViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_back = null;
        target.tv_current_index = null;
        target.ll_remove = null;
        target.vp_large_image = null;

        // Dropping the target marks the binding as cleared and releases the activity.
        this.target = null;
    }
}
