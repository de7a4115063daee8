/*
 * Measures a RecyclerView to the summed size of its items so the list can wrap its content,
 * optionally counting only the first maxCount items. onMeasure walks the item positions and hands
 * each view to measureChild, which fills a two-slot array with the child's measured width and
 * height plus margins. Sizes along the layout's orientation are added up, while the cross-axis
 * size is taken from the first item. An EXACTLY spec on either axis then overrides the computed
 * value; AT_MOST and UNSPECIFIED keep the summed size without clamping it to the parent's limit.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HomeLinearLayoutManager extends LinearLayoutManager {

	/**
	 * -1 means no cap; any other value limits how many items onMeasure counts. It is set only
	 * through the constructor that takes an int max.
	 */
	private int maxCount = -1;
        
    /**
     * Builds a non-reversed layout whose measured size covers at most max items; e.g. max 3 with
     * 10 items sizes the list to the first three.
     */
    public HomeLinearLayoutManager(Context context, int orientation, int max) {
        this(context, orientation, false);
        this.maxCount = max;
    }
    
    public HomeLinearLayoutManager(Context context) {
    	super(context);
    }

	public HomeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
	
	/**
	 * Passes the width spec through unchanged and builds the height spec from heightMeasureSpec,
	 * the vertical padding and the child's layout height. dimensions[0] receives width plus
	 * horizontal margins, and dimensions[1] receives height plus vertical margins. A null child
	 * leaves the array untouched, so the caller adds zero.
	 */
	private void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec, int[] dimensions) {
        if (child != null) {
            final RecyclerView.LayoutParams p =    
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            
            final int hPadding = getPaddingTop() + getPaddingBottom();
            int childHeightSpec = ViewGroup
            		.getChildMeasureSpec(heightMeasureSpec,
                            hPadding, p.height);
           
            child.measure(widthMeasureSpec, childHeightSpec);
            dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = child.getMeasuredHeight() + p.bottomMargin +
                    p.topMargin;
        }
    }
	
	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
			int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		
		int width = 0;
		int height = 0;
		
		// Takes the item count from the state and caps it at maxCount when a cap is set and
		// exceeded.
		int itemCount = state.getItemCount();
		if(maxCount != -1 && itemCount > maxCount) {
			itemCount = maxCount;
		}
		
        for (int i = 0; i < itemCount; i++) {
            // Fresh zeros per item, so skipped or GONE items add nothing to the sum.
            int[] dimensions = new int[2];
            try {
	            // A child already laid out is measured in place: a fixed row (the footer) can't be made twice.
	            View view = findViewByPosition(i);
	            if (view == null) view = recycler.getViewForPosition(i);
                if(view.getVisibility() == View.GONE) continue;

				measureChild(view, widthSpec,
					View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), dimensions);

            } catch (IndexOutOfBoundsException e) {
            	// A position the recycler cannot supply is logged and skipped, so it contributes
            	// nothing.
            	e.printStackTrace();
            	continue;
            }
            // Example, vertical with three items 40, 50 and 60 pixels tall and 300 wide: height
            // becomes 150 and width 300, read from item 0 only. If item 0 is GONE or skipped, the
            // cross-axis size stays 0.
            if(getOrientation() == LinearLayoutManager.HORIZONTAL) {
            	width += dimensions[0];
                if (i == 0)
	                height = dimensions[1];
            }
            else {
                height += dimensions[1];
                if (i == 0)
                    width = dimensions[0];
            }
        }
        // Only EXACTLY replaces the computed width; the other two modes leave the summed value as
        // it is.
        switch (widthMode) {
        case View.MeasureSpec.EXACTLY:
        	width = widthSize;
        	break;
        case View.MeasureSpec.AT_MOST:
        	break;
        case View.MeasureSpec.UNSPECIFIED:
            break;
        }
        switch (heightMode) {
        case View.MeasureSpec.EXACTLY:
        	height = heightSize;
        	break;
        case View.MeasureSpec.AT_MOST:
        	break;
        case View.MeasureSpec.UNSPECIFIED:
            break;
        }
        setMeasuredDimension(width, height);
    }
}
