package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space around every row, leaving out the first headerCount and the last
 * footCount rows; the list's background shows through the gaps.
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private final Rect offsets;
    private final int headerCount;
    private final int footCount;

    public RecyclerDividerDecoration(Context context, Rect offsets) {
        this(context, offsets, 0, 0);
    }

    public RecyclerDividerDecoration(Context context, Rect offsets, int headerCount, int footCount) {
        this.offsets = offsets;
        this.headerCount = headerCount;
        this.footCount = footCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= headerCount && position < state.getItemCount() - footCount) {
            outRect.set(offsets);
        }
    }
}
