/*
 * Looks up recycler_view in source and assigns it to the fragment's mRecyclerView, failing if the
 * view is missing or is not an AutoXRecyclerView. unbind clears that field and throws if it is
 * called a second time.
 */
package com.ixlero.tongke.ui.recommand;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.AutoXRecyclerView;

public class SimpleLoadListFragment_ViewBinding<T extends SimpleLoadListFragment> implements Unbinder {
    protected T target;

    public SimpleLoadListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", AutoXRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
