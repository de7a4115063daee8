/*
 * Rating bar that draws five copies of a star bitmap in a row. It then paints a colored rectangle
 * over the left avgScore fraction of the content width using SRC_IN, so only star pixels get
 * tinted. onMeasure sizes the view to fit the stars. The bitmap is recycled on detach and decoded
 * again on reattach.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;

public class StarView extends View {
	// 星星图象
	Bitmap starBitmap;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	/**
	 * Placeholder value; the constructor replaces it with 5dp in pixels.
	 */
	int starSpacing = 10;
	private float avgScore = 0.0f;

	public StarView(Context context) {
		this(context, null);
	}

	public StarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StarView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Software layer so the SRC_IN rectangle composites against the stars drawn just before
		// it.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		starSpacing = DensityUtils.dip2px(getContext(), 5f);
		starBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.xinghuiicon);
		paint.setColor(DensityUtils.getColor(getContext(), R.color.color_fea54c));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onDetachedFromWindow recycles the bitmap, so a view that is attached again needs a fresh
		// decode.
		if (starBitmap != null && starBitmap.isRecycled()) {
			starBitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.xinghuiicon);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!starBitmap.isRecycled()) {
			starBitmap.recycle();
		}
	}

	// 重写onDraw方法
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		int i;
		int left = getPaddingLeft();
		for (i = 0; i < 5; i++) {
			canvas.drawBitmap(starBitmap, left,// left
					getPaddingTop(), paint);
			left += starBitmap.getWidth() + starSpacing;
		}
		canvas.restore();

		// 绘制前景色
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// avgScore is used as a 0..1 fraction of the padded width, gaps included: 0.6 over 240px
		// fills 144px.
		float progressWidth = avgScore * (getWidth() - getPaddingRight() - getPaddingLeft());
		canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft()
				+ progressWidth, getHeight() - getPaddingBottom(), paint);
		// Reset so the next frame's stars draw normally.
		paint.setXfermode(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {// 没有精确的值
			// Four gaps plus five stars plus padding: 40px stars and 10px gaps give 240px before
			// padding.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(starSpacing * 4
					+ starBitmap.getWidth() * 5 + this.getPaddingLeft()
					+ getPaddingRight(), MeasureSpec.EXACTLY);
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(starBitmap
					.getHeight() + getPaddingTop() + getPaddingBottom(),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
		// postInvalidate lets the score be set from a thread other than the UI thread.
		postInvalidate();
	}

}
