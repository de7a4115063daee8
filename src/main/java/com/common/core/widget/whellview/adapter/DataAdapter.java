/*
 * Contract a widget uses to get its item count, one view per index and a view for the empty state,
 * and to register data-change observers.
 */
package com.common.core.widget.whellview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DataAdapter {
    int getCount();
    View getView(int index, int recycleView, View contentView, ViewGroup parent);
    View getEmptyView(View recycleView, ViewGroup parent);
    void registerObserver(DataSetObserver observer);
    void unregisterObserver(DataSetObserver observer);
}
