/*
 * Reserves room under chosen rows of a vertical list and paints a divider bar into it:
 * getItemOffsets and onDraw ask the same hasDivider test, so a row gets a line only where it also
 * got the room. The settings live in a SpacingConfig held by reference; height, flags, margin and
 * row counts are read again on every layout and draw, while the paint's color is taken in the
 * constructor.
 */
package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider line below the data rows of a vertical list, leaving out the first headerCount
 * and the last footCount rows. The flags say where lines go: SHOW_MIDDLE (16) between data rows,
 * SHOW_END (256) also below the last one; 272 is both. The margin insets the line (left, right)
 * and adds room above (top) and below (bottom) it; spacing is extra room below each line.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int SHOW_MIDDLE = 16;
    public static final int SHOW_END = 256;
    private final int spacing;
    private final SpacingConfig config;
    private final Paint paint = new Paint();

    public SpacingDecoration(Context context, int spacing, SpacingConfig config) {
        this.spacing = spacing;
        this.config = config;
        paint.setColor(config.color);
    }

    public SpacingDecoration(Context context, int spacing, int dividerHeight, int color) {
        this(context, spacing, new SpacingConfig(0, 0));
        config.setDivider(color, dividerHeight);
        // The fresh config starts with color 0, which the delegated constructor copied into the
        // paint, so the paint's color is set again once the divider is configured.
        paint.setColor(color);
    }

    private boolean hasDivider(int position, int count) {
        // last is the adapter position of the final data row; rows before headerCount or after
        // last never get a line.
        int last = count - config.footCount - 1;
        if (position < config.headerCount || position > last) {
            return false;
        }
        // Example: 10 items, 1 header and 2 foot rows give last 7; rows 1 to 6 need SHOW_MIDDLE
        // and row 7 needs SHOW_END, so with the default flags 16 row 7 gets no line, and rows 0, 8
        // and 9 never do.
        return (config.flags & (position == last ? SHOW_END : SHOW_MIDDLE)) != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), state.getItemCount())) {
            // The room below the row is the margin above the bar, the bar, the margin below it and
            // the extra spacing: margin top 4, height 2, bottom 4 and spacing 6 give 16.
            outRect.bottom = config.margin.top + config.height + config.margin.bottom + spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + config.margin.left;
        // The bar spans the list's content width, inset by the margin's left and right.
        int right = parent.getWidth() - parent.getPaddingRight() - config.margin.right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar starts below the child's bottom margin and follows its translationY, so
                // it moves with a row while it animates.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY()) + config.margin.top;
                c.drawRect(left, top, right, top + config.height, paint);
            }
        }
    }

    /**
     * What SpacingDecoration draws; the screens name the same settings in several ways.
     */
    public static class SpacingConfig {
        final int headerCount;
        final int footCount;
        int color;
        int height;
        /**
         * Lines between data rows only, until setFlags or one of its aliases changes it.
         */
        int flags = SHOW_MIDDLE;
        Rect margin = new Rect();

        public SpacingConfig(int headerCount, int footCount) {
            this.headerCount = headerCount;
            this.footCount = footCount;
        }

        public void setDivider(int color, int height) {
            this.color = color;
            this.height = height;
        }

        /**
         * Every setter from here down forwards to setDivider, setFlags or setMargin; only the
         * names differ. setMargin keeps the Rect as given, not a copy.
         */
        public void setColor(int color, int height) {
            setDivider(color, height);
        }

        public void setStyle(int color, int height) {
            setDivider(color, height);
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setSpacing(int flags) {
            setFlags(flags);
        }

        public void setMode(int flags) {
            setFlags(flags);
        }

        public void setSize(int flags) {
            setFlags(flags);
        }

        public void setOffset(int flags) {
            setFlags(flags);
        }

        public void setMargin(Rect margin) {
            this.margin = margin;
        }

        public void setDividerMargin(Rect margin) {
            setMargin(margin);
        }

        public void setDividerInsets(Rect margin) {
            setMargin(margin);
        }

        public void setInsets(Rect margin) {
            setMargin(margin);
        }

        public void setPadding(Rect margin) {
            setMargin(margin);
        }

        public void setOffsets(Rect margin) {
            setMargin(margin);
        }
    }
}
