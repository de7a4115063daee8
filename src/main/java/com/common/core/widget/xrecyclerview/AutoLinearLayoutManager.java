/*
 * Linear layout manager that measures the RecyclerView to fit its items, optionally counting only
 * the first maxItems. onMeasure measures each counted position through measureChildSafe. Along the
 * orientation it sums the child sizes; across it, it takes the size of the first child only. An
 * EXACTLY spec overrides the computed size in that direction.
 */
package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinearLayoutManager extends LinearLayoutManager {

    /**
     * Cap on how many positions are measured; -1 means every item counts.
     */
    private int maxItems = -1;

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    public AutoLinearLayoutManager(Context context, int orientation, int maxItems) {
        this(context, orientation, false);
        this.maxItems = maxItems;
    }

    public AutoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Writes the child's size, including margins, into sizeInfo, and leaves sizeInfo untouched if
     * the view cannot be obtained or is GONE. Width is measured with the parent's width spec
     * directly, while height follows the child's layout height.
     */
    private void measureChildSafe(RecyclerView.Recycler recycler, int index,
                                        int parentWidthSpec, int parentHeightSpec,
                                        int[] sizeInfo) {
        View childView = null;
        try {
            childView = recycler.getViewForPosition(index);
        }catch (Exception e) {
            return;
        }
        if (childView.getVisibility() == View.GONE || null == childView) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
        int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(),
                layoutParams.height);
        childView.measure(parentWidthSpec, childHeightSpec);
        sizeInfo[0] =  childView.getMeasuredWidth()
                    + layoutParams.leftMargin
                    + layoutParams.rightMargin;
        sizeInfo[1] = layoutParams.topMargin
                + childView.getMeasuredHeight()
                + layoutParams.bottomMargin;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                                  int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int measuredWidth = 0, measuredHeight = 0;
        int childCount = state.getItemCount();
        // Example: maxItems 3 with 5 items measures positions 0 to 2, so three vertical children
        // 40 tall give a height of 120.
        if(maxItems != -1) {
            childCount = childCount > maxItems ? maxItems : childCount;
        }
        for (int i = 0; i < childCount; i++) {
            // A fresh array for each child means a skipped child adds zero rather than the
            // previous child's size.
            int[] childSize = new int[2];
            try {
                measureChildSafe(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            }catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
                continue;
            }
            if (getOrientation() == HORIZONTAL) {
                measuredWidth = measuredWidth + childSize[0];
                if (i == 0)
                    measuredHeight = childSize[1];
            } else {
                measuredHeight = measuredHeight + childSize[1];
                if (i == 0)
                    measuredWidth = childSize[0];
            }
        }
        // EXACTLY takes the spec size and falls through to break; AT_MOST and UNSPECIFIED keep the
        // summed size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = width;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                measuredHeight = height;
            default:
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
