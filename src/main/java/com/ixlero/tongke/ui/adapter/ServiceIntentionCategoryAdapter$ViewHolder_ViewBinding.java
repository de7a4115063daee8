/*
 * Looks up the category title and the nested attribute list in an inflated row and stores them on
 * a ServiceIntentionCategoryAdapter.ViewHolder. Calling unbind clears both references so the
 * holder no longer points at those views.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ServiceIntentionCategoryAdapter$ViewHolder_ViewBinding<T extends ServiceIntentionCategoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ServiceIntentionCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has a different class, and names the quoted
        // field in the message.
        target.tv_recycleview_two = Utils.findRequiredViewAsType(source, R.id.tv_recycleview_two, "field 'tv_recycleview_two'", RecyclerView.class);
        target.tv_category_one = Utils.findRequiredViewAsType(source, R.id.tv_category_one, "field 'tv_category_one'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_recycleview_two = null;
        target.tv_category_one = null;

        // Clearing target last is what makes the guard above fire on any later call.
        this.target = null;
    }
}
