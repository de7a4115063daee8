/*
 * A CheckBox that ignores all touch input. dispatchTouchEvent returns false without passing the
 * event on, so taps never toggle it or count as consumed, and its checked state changes only from
 * code.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class NoEventCheckBox extends CheckBox {

	public NoEventCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NoEventCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoEventCheckBox(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return false;
	}
	
	

}
