/*
 * Adds an optional cell outline to the grid spacing: offsets come unchanged from
 * GridSpacingDecoration, and after the children are drawn onDrawOver strokes each laid-out child's
 * bounds in light grey when drawBorder is set.
 */
package com.common.core.widget.xrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridSpacingDecoration that, with drawBorder, also outlines every cell with a thin grey line.
 */
public class GridItemDecoration extends GridSpacingDecoration {
    public boolean drawBorder;
    private final Paint paint = new Paint();

    public GridItemDecoration(Rect spacing, int spanCount) {
        super(spacing, spanCount);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!drawBorder) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Right and bottom are pulled in by one pixel so the line sits on the child's last
            // column and row, not just past them.
            c.drawRect(child.getLeft(), child.getTop(), child.getRight() - 1, child.getBottom() - 1, paint);
        }
    }
}
