package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid of spanCount columns: the horizontal gap is the spacing's
 * left + right, the vertical gap its top + bottom, and every cell keeps the same width. With
 * includeEdge the outer edges get the gaps too.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;
    public boolean includeEdge;

    public GridSpacingDecoration(Rect spacing, int spanCount) {
        this.spanCount = spanCount;
        horizontal = spacing.left + spacing.right;
        vertical = spacing.top + spacing.bottom;
    }

    /**
     * A one-column list with spacingDp between rows; SpacingDecoration.SHOW_END in flags also
     * puts it above the first and below the last row.
     */
    public GridSpacingDecoration(Context context, int spacingDp, int flags) {
        this(new Rect(0, Math.round(spacingDp * context.getResources().getDisplayMetrics().density), 0, 0), 1);
        includeEdge = (flags & SpacingDecoration.SHOW_END) != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / spanCount;
            outRect.right = (column + 1) * horizontal / spanCount;
            outRect.top = position < spanCount ? vertical : 0;
            outRect.bottom = vertical;
        } else {
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            outRect.top = position >= spanCount ? vertical : 0;
        }
    }
}
