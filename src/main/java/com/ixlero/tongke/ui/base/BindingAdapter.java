package com.ixlero.tongke.ui.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.common.core.adapter.BaseListAdapter;

import java.util.List;

/**
 * List adapter whose view holders bind their views with ButterKnife.
 */
public abstract class BindingAdapter<T> extends BaseListAdapter<T> {

    public BindingAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder holder, T item) {
        onBindViewHolder(holder, item);
    }

    /**
     * Binds one row; subclasses override this or bindItem.
     */
    protected void onBindViewHolder(BaseListAdapter.BaseViewHolder holder, T item) {
    }

    public static class BindingViewHolder extends BaseListAdapter.BaseViewHolder {
        public BindingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
