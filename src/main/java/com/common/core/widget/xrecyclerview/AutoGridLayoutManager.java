/*
 * Grid layout manager whose onMeasure sizes the RecyclerView to fit its content. onMeasure walks
 * every adapter position in rows of span size and measures each child through
 * measureChildWithInsets. That method adds margins and decoration insets, and it gives
 * MATCH_PARENT children an equal share of the width. The result is the widest row by the sum of
 * the row heights, where a row's height is its tallest child; an EXACTLY spec overrides either
 * value. The decoration-inset lookup is resolved by reflection in onAttachedToWindow, so insets
 * count as zero in the width split until the manager is attached or if the lookup fails.
 */
package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class AutoGridLayoutManager extends GridLayoutManager {

    /**
     * Reflected RecyclerView method that returns a child's decoration insets; it stays null until
     * attach, or if the lookup fails.
     */
    private Method insetsMethod;
    /**
     * RecyclerView that the reflected method is invoked on; it is set on attach.
     */
    private RecyclerView recyclerView;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the child's decoration insets through the reflected method. It returns an empty Rect
     * when the method was never found or the call throws, so callers never get null.
     */
    private Rect getItemInsets(RecyclerView.Recycler recycler, int index) {
        Rect rect = null;
        try {
            if(insetsMethod == null) {
                rect = new Rect();
            }else {
                rect = (Rect) insetsMethod.invoke(recyclerView, recycler.getViewForPosition(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
            rect = new Rect();
        }
        return rect;
    }

    /**
     * Measures the child at index and writes its width and height into sizeInfo[0] and
     * sizeInfo[1], including margins and decoration insets.
     */
    private void measureChildWithInsets(RecyclerView.Recycler recycler, int index,
                                        int parentWidthSpec, int parentHeightSpec,
                                        int[] sizeInfo, int width, int height) {

        View childView = recycler.getViewForPosition(index);

        // a GONE child adds nothing to sizeInfo
        if (childView.getVisibility() == View.GONE || null == childView) {
            sizeInfo[0] = 0;
            sizeInfo[1] = 0;
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, getPaddingLeft() + getPaddingRight(),
                layoutParams.width);
        // example: width 300, inset width 10 and getSpanCount() at 3 give (300 - 10 * 3) / 3 = 90, measured
        // exactly
        if (layoutParams.width == RecyclerView.LayoutParams.MATCH_PARENT) {
            // split the available width evenly across the spans
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    (width - getItemInsets(recycler, index).width() * getSpanCount()) / getSpanCount(),
                    View.MeasureSpec.EXACTLY);
        }
        int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(),
                layoutParams.height);
        childView.measure(childWidthSpec, childHeightSpec);
        // Insets from calculateItemDecorationsForChild are added to the measured size so rows
        // include the space that decorations take.
        Rect decorRect = new Rect();
        calculateItemDecorationsForChild(childView, decorRect);
        sizeInfo[0] =  childView.getMeasuredWidth()
                    + layoutParams.leftMargin
                    + layoutParams.rightMargin
                    + decorRect.left
                    + decorRect.right;
        sizeInfo[1] = layoutParams.topMargin
                + childView.getMeasuredHeight()
                + layoutParams.bottomMargin
                + decorRect.top
                + decorRect.bottom;
    }

    /**
     * Children are measured against UNSPECIFIED parent specs, so WRAP_CONTENT children take their
     * natural size. Example with spanCount 3 and five children 90 wide and 40, 50, 30, 60 and 20
     * tall: row 0 is 270 by 50 and row 1 is 180 by 60, giving 270 by 110 when neither spec is
     * EXACTLY.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                                  int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int measuredWidth = 0;
        int totalHeight = 0;
        int lineWidth = 0, lineHeight = 0;
        int childCount = state.getItemCount();
        int spanCount = getSpanCount();
        int flexLineIndex = -1;
        int[] childSize = new int[2];
        for (int i = 0; i < childCount; i++) {
            try {
                measureChildWithInsets(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize, width, totalHeight);
            }catch (Exception ex) {
                // A child that cannot be measured is skipped but keeps its slot in its row,
                // because rows come from i / spanCount.
                continue;
            }
            // i / spanCount is the row index; it exceeds flexLineIndex only at the first measured
            // child of each row.
            if(i / spanCount > flexLineIndex) {
                // first child of a new row
                flexLineIndex++;
                // Closes the previous row: its height is added here, and its width is compared on
                // the following lines.
                totalHeight = totalHeight + lineHeight;
                // child sizes already include their decoration insets, so every child is compared
                // the same way
                lineHeight = childSize[1];
                measuredWidth = lineWidth > measuredWidth ? lineWidth : measuredWidth;
                lineWidth = childSize[0];
            }else {
                lineWidth = lineWidth + childSize[0];
                if(lineHeight < childSize[1]) {
                    lineHeight = childSize[1];
                }
            }
        }
        // The last row is never closed inside the loop, so its width and height are folded in
        // here.
        if(lineWidth > measuredWidth) {
            measuredWidth = lineWidth;
        }
        totalHeight = totalHeight + lineHeight;
        // EXACTLY replaces the content size with the spec size and then falls through to break;
        // other modes keep the content size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = width;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                totalHeight = height;
            default:
                break;
        }
        setMeasuredDimension(measuredWidth, totalHeight);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Stored before the lookup so that getItemInsets has a target once the method is found.
        this.recyclerView = view;
        try {
            // RecyclerView's decoration insets lookup, accessed by its name in the library
            Method method = RecyclerView.class.getDeclaredMethod("getItemDecorInsetsForChild", View.class);
            method.setAccessible(true);
            this.insetsMethod = method;
        } catch (Exception e) {
            // If the lookup fails, insetsMethod stays null and every inset counts as zero.
            e.printStackTrace();
        }
        super.onAttachedToWindow(view);
    }
}
