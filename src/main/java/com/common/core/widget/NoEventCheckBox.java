package com.common.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * CheckBox that ignores all touch events and leaves them to its parent.
 */
public class NoEventCheckBox extends CheckBox {

	public NoEventCheckBox(Context context) {
		super(context);
	}

	public NoEventCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoEventCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false on the down event means no later event of that gesture reaches this box,
        // so its state changes only from code.
        return false;
	}
}
