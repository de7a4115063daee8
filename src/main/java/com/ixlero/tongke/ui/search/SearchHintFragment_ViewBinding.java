/*
 * Fills SearchHintFragment's recycler_view from the given root view, throwing if the id is missing
 * or is not a RecyclerView; unbind nulls the field and then the target.
 */
package com.ixlero.tongke.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SearchHintFragment_ViewBinding<T extends SearchHintFragment> implements Unbinder
{
    protected T target;

    public SearchHintFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view = null;

        this.target = null;
    }
}
