/*
 * Subclasses inflate rows in onCreateViewHolder and fill them in bindItem, and onBindViewHolder
 * passes each row's item to bindItem and attaches the click listeners. The items list is the
 * caller's own object, so a caller changes it and then calls notifyDataChanged, refresh or
 * refreshData, which all do the same thing.
 */
package com.common.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list the caller may change in place (getItems); each row is bound
 * by bindItem, and a click or long click on a row reports its item to the listeners.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list is replaced by a new empty one, so getItems and the item count never meet
        // null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public List<T> getItems() {
        return items;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    /** The items alone, where getItemCount may add extra rows. */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is captured when the row is bound, so a click reports the item that row is
        // showing.
        final T item = getItem(position);
        // onCreateViewHolder in a subclass must return a BaseViewHolder, or this cast throws
        // ClassCastException.
        bindItem((BaseViewHolder) holder, item);
        // Listeners are read at bind time, so a listener set after rows are bound takes effect
        // when they are next bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, item);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(v, item);
                    // Returning true consumes the long click, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    protected abstract void bindItem(BaseViewHolder holder, T item);

    /**
     * All three refresh methods redraw every row.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
