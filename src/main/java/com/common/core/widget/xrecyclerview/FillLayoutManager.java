/*
 * Layout manager that places items left to right and starts a new line when the next item would
 * overflow the available width. onMeasure does all the positioning: it measures each visible
 * child, decides its line, and records a line number, left and top for it in layoutInfo.
 * onLayoutChildren replays those entries in the same order, so onMeasure must have run first for
 * the current items. Both methods skip GONE children, which keeps the entries aligned with the
 * visible positions.
 */
package com.common.core.widget.xrecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FillLayoutManager extends RecyclerView.LayoutManager {

    // three entries per laid-out child: line number, left, top
    private List<Integer> layoutInfo = new ArrayList<>();
    private List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Sums the offsets that every decoration in itemDecorations reports for the view; returns a
     * zero Rect when no RecyclerView is attached.
     */
    private Rect getDecorationInsets(View view, RecyclerView.State state) {
        Rect rect = new Rect();
        if(recyclerView != null) {
            for (RecyclerView.ItemDecoration decoration : itemDecorations) {
                Rect insets = new Rect();
                decoration.getItemOffsets(insets, view, recyclerView, state);
                rect.left = rect.left + insets.left;
                rect.right = rect.right + insets.right;
                rect.top = rect.top + insets.top;
                rect.bottom = rect.bottom + insets.bottom;
            }
        }
        return rect;
    }

    /**
     * Writes the child's size, including margins and decoration insets, into sizeInfo; a GONE
     * child leaves sizeInfo as it was.
     */
    private void measureChildWithDecor(RecyclerView.Recycler recycler, int index,
                                        int parentWidthSpec,
                                        int parentHeightSpec, int[] sizeInfo) {
        View childView = recycler.getViewForPosition(index);
        if (childView.getVisibility() != View.GONE) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(),
                    layoutParams.height);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, getPaddingLeft() + getPaddingRight(),
                    layoutParams.width);
            childView.measure(childWidthSpec, childHeightSpec);
            Rect decorRect = new Rect();
            calculateItemDecorationsForChild(childView, decorRect);
            sizeInfo[0] = childView.getMeasuredWidth()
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
    }

    /**
     * New children default to full width and wrap-content height.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                                  RecyclerView.State state, int widthSpec, int heightSpec) {
        // Cleared first so entries from an earlier pass never mix with this one.
        layoutInfo.clear();
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int parentLeft = 0;
        int parentRight = 0;
        int parentTop = 0;
        if(recyclerView != null) {
            parentLeft = recyclerView.getPaddingLeft();
            parentRight = recyclerView.getPaddingRight();
            parentTop = recyclerView.getPaddingTop();
        }
        // The available line width excludes the RecyclerView's horizontal padding; before attach,
        // padding counts as zero.
        int measuredWidth = View.MeasureSpec.getSize(widthSpec) - parentLeft - parentRight;
        int measuredHeight = View.MeasureSpec.getSize(heightSpec);

        boolean needWrap = measuredWidth > maxWidth;
        // Lines wrap at the smaller of the available width and maxWidth.
        int totalWidth = needWrap ? maxWidth : measuredWidth;
        int maxHeight = 0;
        int lineWidth = 0;
        int contentHeight = 0;
        int childCount = state.getItemCount();
        int childIndex = 0;
        int totalHeight = parentTop;
        int lineLeft = 0;
        for (int i = 0; i < childCount; i++) {
            int[] childSize = new int[2];
            try {
                measureChildWithDecor(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            }catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
            // The child is fetched again to test its visibility; GONE children get no layoutInfo
            // entry.
            View child = recycler.getViewForPosition(i);
            if(child.getVisibility() == View.GONE) {
                continue;
            }
            Rect rect = getDecorationInsets(child, state);
            // Insets from getDecorationInsets are added on top of the size, which already includes
            // the insets from calculateItemDecorationsForChild.
            int combineWidth = childSize[0] + rect.left + rect.right;
            if (combineWidth + lineWidth > totalWidth || childIndex == 0) {
                // child does not fit, start a new line
                childIndex++;
                // The new line's top is the old top plus maxHeight, which holds the height of the
                // child that opened the previous line.
                totalHeight = totalHeight + maxHeight;
                lineLeft = parentLeft + rect.left;
                // contentHeight grows only by the height of the first child on each line.
                contentHeight = contentHeight + childSize[1];
                maxHeight = childSize[1];
                // When every earlier line had zero height and there is no top padding, one pixel
                // is added so the following line starts below 0.
                if(childIndex > 1 && totalHeight == 0) {
                    maxHeight = maxHeight + 1;
                }
                lineWidth = 0;
            }else {
                lineLeft = lineLeft + rect.left;
            }
            layoutInfo.add(childIndex);
            layoutInfo.add(lineLeft);
            layoutInfo.add(totalHeight);
            lineWidth = lineWidth + combineWidth;
            // lineLeft moves past the child and its right inset, which gives the next child's left
            // edge before its own left inset is added.
            lineLeft = lineLeft + childSize[0] + rect.right;
        }
        // EXACTLY takes the spec height; other modes keep contentHeight.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                contentHeight = measuredHeight;
            default:
                break;
        }
        setMeasuredDimension(widthSpec, contentHeight);
    }

    /**
     * Each pass detaches and scraps all attached views, then re-adds every visible child and
     * positions it from layoutInfo.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        View child = null;
        int childCount = getItemCount();
        int lastPosition = 0;
        int infoIndex = 0;
        for (int i = 0; i < childCount; i++) {
            // the n-th visible child needs entries n*3 to n*3+2, e.g. the third reads 6, 7 and 8; a
            // child without a full triple stops the layout
            if(infoIndex * 3 + 2 >= layoutInfo.size()) {
                break;
            }
            child = recycler.getViewForPosition(i);
            if(child.getVisibility() == View.GONE) {
                continue;
            }
            addView(child);
            // Measured again so the decorated width and height reflect the current decorations.
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int currentPosition = layoutInfo.get(infoIndex * 3);
            int left = layoutInfo.get(infoIndex * 3 + 1);
            int top = layoutInfo.get(infoIndex * 3 + 2);
            infoIndex++;
            if(lastPosition != currentPosition) {
                lastPosition = currentPosition;
            }
            // layoutDecorated treats left and top as the corner of the decorated box, so the view
            // itself sits inside its insets.
            layoutDecorated(child, left, top, left + width, top + height);
        }
    }

    /**
     * The stored RecyclerView supplies padding and decoration offsets to onMeasure.
     */
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Upper bound on a line's width; at Integer.MAX_VALUE, lines wrap only at the available width.
     */
    private int maxWidth = Integer.MAX_VALUE;
}
