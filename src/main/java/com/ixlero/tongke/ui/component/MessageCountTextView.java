/*
 * A TextView badge that draws its own text centred in white and adapts its shape to the text
 * length. onTextChanged picks the background and padding, with the round background for a single
 * character. onMeasure then makes a one-character badge square by using the measured height as the
 * width. onDraw replaces the normal text drawing, so TextView's own text colour and gravity have
 * no effect.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlero.tongke.R;

public class MessageCountTextView extends TextView {

	/**
	 * Separate paint used by onDraw instead of TextView's own text drawing.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	
	public MessageCountTextView(Context context) {
		this(context, null);
	}
	
	public MessageCountTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MessageCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setIncludeFontPadding(false);
		paint.setColor(Color.WHITE);
		// The text size is copied once; later size changes on the view do not reach this paint.
		paint.setTextSize(getTextSize());
	} 
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.WHITE);
		// x centres the text horizontally in the leftover width. Because top is negative,
		// subtracting top and bottom centres the glyph box vertically; e.g. height 40, top -12 and
		// bottom 3 give (40+12-3-2)/2 = 23.5, and the extra 2 pixels raise the baseline by one.
		float x = (getMeasuredWidth() - paint.measureText(getText().toString()))/2;
		float y = (getMeasuredHeight() - paint.getFontMetrics().top - paint.getFontMetrics().bottom-2)/2;
		canvas.drawText(getText().toString(), x, y
				, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(getText().length() == 1) {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			// The width becomes the height, so a single character sits in a square badge.
			setMeasuredDimension(getText().length() == 1?h:w, h);
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Padding values are raw pixels. Empty text matches neither branch and keeps the previous
		// background and padding.
		if(getText().length() == 1) {
			setBackgroundResource(R.drawable.shape_message_circle_1);
			setPadding(2, 2, 2, 2);
		}
		else if(getText().length() > 1) {
			setBackgroundResource(R.drawable.shape_message_circle);
			setPadding(5, 2, 5, 2);
		}
	}

	
	
}
