/*
 * Extends ScrollView to pass every scroll position change on to one optional listener, which is
 * called after the ScrollView has handled the change itself.
 */
package com.common.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CommonScrollView extends ScrollView {

	public interface OnScrollListener
	{
		/**
		 * 
		 * @param l 当前位置距离左边的距离
		 * @param t 当前位置距离顶部的距离
		 * @param oldl 原始位置距离左边的距离
		 * @param oldt 原始位置距离顶部的距离
		 */
		public void onScroll(int l, int t, int oldl, int oldt);
	}
	
	public CommonScrollView(Context context) {
		super(context);
	}

	public CommonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnScrollListener scrollListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional, so scroll changes are dropped until setOnScrollListener is
		// given a non-null listener, and passing null detaches it again.
		if (null != scrollListener)
			scrollListener.onScroll(l, t, oldl, oldt);
	}
	
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}
}
