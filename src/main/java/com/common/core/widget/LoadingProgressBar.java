/*
 * Draws a spinner of six dots, each a little smaller than the one before, on a circle inside the
 * view. A Handler tick every 100 ms moves the head 50 degrees forward and redraws. startSpinning
 * begins the ticks, and stopSpinning clears a flag so the next tick stops rescheduling.
 */
package com.common.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class LoadingProgressBar extends View {

	private Paint paint;
	private int angle;
	private Handler handler;
	private boolean spinning;
	
	public LoadingProgressBar(Context context) {
		this(context, null);
	}

	public LoadingProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("HandlerLeak")
	public LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		angle = 0;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.parseColor("#00b1bb"));
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Removing pending ticks first keeps a single tick chain alive when startSpinning
				// is called more than once.
				LoadingProgressBar.this.handler.removeMessages(1);
				if (spinning)
				{
					LoadingProgressBar.this.handler.sendEmptyMessageDelayed(1, 100);
					angle += 50;
					invalidate();
				}
			}
		};
	}

	public void startSpinning() {
		spinning = true;
		handler.sendEmptyMessageDelayed(1, 100);
	}
	
	public void stopSpinning() {
		spinning = false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getMeasuredWidth() / 2.0f;
		for (int i = 0; i < 6; i++) {
			// Each dot trails the previous one by 30 degrees. For example, with angle 100, dot 2
			// sits at 40 degrees.
			double arcian = ((angle - 30 * i) * 1.0 * 2 * Math.PI) / 360;
			// The centre is at half the measured width. Dots run on a circle 20 px inside that
			// radius, so the view should be square and wider than 40 px.
			float x = (float) (radius + (radius - 20) * Math.cos(arcian));
			float y = (float) (radius + (radius - 20) * Math.sin(arcian));
			// Dot radii shrink from 6 for the head (i = 0) to 3.5 for the tail (i = 5).
			float r = 3 + (6 - i) * 0.5f;
			canvas.drawCircle(x, y, r, paint);
		}
	}
}
