/*
 * Binds SearchActivity's views for ButterKnife: the constructor fills the nine view fields from
 * the layout and attaches debounced click listeners to the type label, search button, clear-text
 * icon and clear-history icon, each forwarding to SearchActivity.onClick. Views that are both a
 * field and a click target are looked up once and then cast. Those four click targets are kept so
 * unbind can detach them; unbind nulls every field and listener and may run only once.
 */
package com.ixlero.tongke.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder
{
    protected T target;

    /**
     * These four fields keep the click targets so unbind can remove their listeners;
     * clearHistoryView has no matching activity field.
     */
    private View searchTypeView;

    private View searchButtonView;

    private View deleteView;

    private View clearHistoryView;

    public SearchActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // Looked up once with a message naming both uses, then castView checks it is a TextView; a
        // missing id or a wrong type throws while binding.
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'onClick'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        searchTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.et_service_name = Utils.findRequiredViewAsType(source, R.id.et_service_name, "field 'et_service_name'", EditText.class);
        // ll_guide_search and ll_history are plain View fields in the activity, so no type check
        // or cast is needed.
        target.ll_guide_search = Utils.findRequiredView(source, R.id.ll_guide_search, "field 'll_guide_search'");
        target.ll_history = Utils.findRequiredView(source, R.id.ll_history, "field 'll_history'");
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
        target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
        // iv_del is also a plain View field, so the found view is assigned without castView.
        target.iv_del = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.rv_search_hint = Utils.findRequiredViewAsType(source, R.id.rv_search_hint, "field 'rv_search_hint'", RecyclerView.class);
        target.rv_history_search = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'rv_history_search'", RecyclerView.class);
        target.rv_hot_search = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rv_hot_search'", RecyclerView.class);
        // Click-only binding: the clear-history icon has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        final T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_search_type = null;
        target.et_service_name = null;
        target.ll_guide_search = null;
        target.ll_history = null;
        target.btn_search = null;
        target.iv_del = null;
        target.rv_search_hint = null;
        target.rv_history_search = null;
        target.rv_hot_search = null;

        // The anonymous listeners capture target, so removing them after the fields are nulled
        // ends the views' hold on the activity.
        searchTypeView.setOnClickListener(null);
        searchTypeView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;

        this.target = null;
    }
}
