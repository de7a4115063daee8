/*
 * Clips the view's normal drawing to a rounded-rectangle mask, then strokes a white ring around
 * it. onLayout stores the view bounds in rectF, which draw() uses both as the layer bounds and as
 * the mask shape, so nothing is clipped correctly before the first layout. The mask radius starts
 * at 90 dp, which makes a 180 dp square view exactly circular. setRectAdius replaces the radius at
 * runtime.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends ImageView {

	/**
	 * Stroke paint for the outer ring; the constructors set its colour, width and style.
	 */
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	private float borderWidth ;	
	private final RectF rectF = new RectF();
	/**
	 * Given in dp here; each constructor multiplies it by the display density, so at density 3 it
	 * becomes 270 px.
	 */
	private float cornerRadius = 90;
	private final Paint xferPaint = new Paint();
	private final Paint fillPaint = new Paint();

	{
		xferPaint.setAntiAlias(true);
		// SRC_IN keeps layer pixels only where the destination, the rounded rectangle drawn
		// beneath, is already opaque; this is what cuts the image to the mask.
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		xferPaint.setFilterBitmap(true);
		
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setFilterBitmap(true);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final Resources res = getResources();
		final float dip = res.getDisplayMetrics().density;
		cornerRadius *= dip;
		
		borderPaint.setColor(Color.WHITE);
		// 2 dp converted to pixels, for example 6 px at density 3; the ring is later inset by half
		// of this.
		borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,
				getContext().getResources().getDisplayMetrics());
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		final Resources res = getResources();
		final float dip = res.getDisplayMetrics().density;
		cornerRadius *= dip;

		borderPaint.setColor(Color.WHITE);
		borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,
				getContext().getResources().getDisplayMetrics());
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void draw(final Canvas canvas) {
		// The outer layer holds only the white rounded rectangle that acts as the mask.
		canvas.saveLayer(rectF, fillPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
		// Everything drawn into this second layer is composited through xferPaint when restored,
		// so the first restore applies the mask and the second merges the result into the canvas.
		canvas.saveLayer(rectF, xferPaint, Canvas.ALL_SAVE_FLAG);		
		super.draw(canvas);
		canvas.restore();
		canvas.restore();
		float cx = getWidth();
		float cy = getHeight();
		// The radius is half the shorter side minus half the stroke, so the whole stroke stays
		// inside the view; a 300x300 view with a 6 px stroke gets radius 147.
		canvas.drawCircle(cx / 2, cy / 2, (cy > cx ? cx : cy) / 2 - borderWidth / 2, borderPaint);
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int w = getWidth();
		final int h = getHeight();
		rectF.set(0, 0, w, h);
	}

	/**
	 * The value is used as raw pixels, without the density scaling the constructors apply.
	 */
	public void setRectAdius(float adius) {
		cornerRadius = adius;
		invalidate();
	}
}
