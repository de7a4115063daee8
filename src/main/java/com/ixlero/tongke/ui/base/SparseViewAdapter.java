/*
 * Binds list rows without a holder class for each row. onCreateViewHolder inflates the layout that
 * getViewType gives for the row's view type and wraps it in a SparseViewHolder. bindItem narrows
 * the library's holder to that type and hands it to the subclass's bindItem, which fills the row
 * through the holder's setters by view id.
 */
package com.ixlero.tongke.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.adapter.BaseListAdapter;

import java.util.List;

/**
 * List adapter without holder classes: each row's layout comes from getViewType (by default
 * getLayoutId), and the generic holder finds and caches its views by id.
 */
public abstract class SparseViewAdapter<T> extends BaseListAdapter<T> {

    public SparseViewAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * The row layout for a view type.
     */
    public int getViewType(int viewType) {
        // The view type is ignored by default, so every row uses getLayoutId's layout; override
        // this to map view types to different layouts.
        return getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the row takes its layout params from parent, but RecyclerView
        // adds the row itself.
        return new SparseViewHolder(LayoutInflater.from(context).inflate(getViewType(viewType), parent, false));
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder holder, T item) {
        // The cast holds because onCreateViewHolder creates every holder as a SparseViewHolder.
        bindItem((SparseViewHolder) holder, item);
    }

    protected void bindItem(SparseViewHolder holder, T item) {
    }

    public static class SparseViewHolder extends BaseListAdapter.BaseViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public SparseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The first lookup of an id searches itemView and caches the result in views, and later
         * lookups of that id read the cache. V comes from the caller, so a wrong type fails with
         * ClassCastException where the result is used.
         */
        public <V extends View> V findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) findView(id)).setText(text);
        }

        public void setTextColor(int id, int color) {
            ((TextView) findView(id)).setTextColor(color);
        }

        public void setTextColorResource(int id, int colorRes) {
            setTextColor(id, itemView.getResources().getColor(colorRes));
        }

        public void setVisible(int id, boolean visible) {
            // GONE rather than INVISIBLE, so a hidden view gives up its space in the row.
            findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setBackground(Context context, int id, int color) {
            findView(id).setBackgroundColor(color);
        }

        public void setChecked(int id, boolean checked) {
            ((Checkable) findView(id)).setChecked(checked);
        }

        public void setSelected(int id, boolean selected) {
            findView(id).setSelected(selected);
        }

        public void setImageResource(int id, int resId) {
            ((ImageView) findView(id)).setImageResource(resId);
        }

        public void setClickListener(int id, View.OnClickListener listener) {
            findView(id).setOnClickListener(listener);
        }
    }
}
