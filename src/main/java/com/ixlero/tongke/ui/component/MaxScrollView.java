/*
 * A ScrollView whose height is capped. Before the normal measure pass it measures its single child
 * unconstrained; if the child is taller than maxHeight, it forces an exact height of maxHeight so
 * the remainder scrolls. The cap comes from the first attribute of the scrollv styleable or from
 * setMaxHeight.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.ixlero.tongke.R;

public class MaxScrollView extends ScrollView {

	/**
	 * The default is a quarter of Integer.MAX_VALUE, large enough to act as no cap.
	 */
	private int maxHeight = Integer.MAX_VALUE >> 2;
	
	public MaxScrollView(Context context) {
		this(context, null);
	}
	
	public MaxScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MaxScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.scrollv);
			// Index 0 is the first attribute in the styleable; getDimension converts it to pixels,
			// and the cast truncates any fraction.
			maxHeight = (int) a.getDimension(0, maxHeight);
			a.recycle();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View childView = getChildAt(0);
		// Two zero specs mean UNSPECIFIED with size 0, so the child reports its full natural
		// height. This expects a child at index 0.
		childView.measure(0, 0);
		if(childView.getMeasuredHeight() > maxHeight)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setMaxHeight(int height) {
		maxHeight = height;
		requestLayout();
	}
	
	
	
}
