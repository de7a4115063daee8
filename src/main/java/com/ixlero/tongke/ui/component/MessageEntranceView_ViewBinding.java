/*
 * ButterKnife binding that assigns the two view fields of a MessageEntranceView from its inflated
 * tree and clears them again. The constructor fails if either id is missing or has the wrong view
 * type, and unbind may run only once.
 */
package com.ixlero.tongke.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

import io.rong.imkit.widget.AsyncImageView;

public class MessageEntranceView_ViewBinding<T extends MessageEntranceView> implements
        Unbinder {
    
    protected T target;

    public MessageEntranceView_ViewBinding(T target, View view) {
        this.target = target;
        target.tv_unready_count = Utils.findRequiredViewAsType(view, R.id.tv_unready_count, "field 'tv_unready_count'", TextView.class);
        target.rc_left = Utils.findRequiredViewAsType(view, R.id.rc_left, "field 'rc_left'", AsyncImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tv_unready_count = null;
        target.rc_left = null;
        // Dropping the reference releases the view and marks the binding as used.
        this.target = null;
    }

}
