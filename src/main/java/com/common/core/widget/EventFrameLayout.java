/*
 * Provides a LinearLayout whose onInterceptTouchEvent returns a switchable flag. When the flag is
 * true, the layout takes every touch gesture away from its children; when it is false, the
 * children handle touches normally.
 */
package com.common.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EventFrameLayout extends LinearLayout {

	/**
	 * Starts as false in every constructor (the field default), so the children get touches until
	 * setInterceptTouchEvent(true) is called.
	 */
	private boolean intercepting;
	public EventFrameLayout(Context context) {
		super(context);
		intercepting = false;
	}

	public EventFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercepting;
	}
	
	public void setInterceptTouchEvent(boolean intercept) {
		intercepting = intercept;
	}
}
