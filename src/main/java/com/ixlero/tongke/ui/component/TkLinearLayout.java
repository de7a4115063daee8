/*
 * LinearLayout with no behavior of its own; onMeasure only forwards to the standard measurement.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TkLinearLayout extends LinearLayout {

	public TkLinearLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public TkLinearLayout(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
