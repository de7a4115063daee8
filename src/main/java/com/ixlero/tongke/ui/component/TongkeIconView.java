/*
 * Draws a three-part outline icon by stroking only a portion of each of three polylines. When
 * idle, each part is drawn from its start up to the same fraction, set through setPathLine. After
 * start, a repeating animator advances animFraction, and onDraw strokes a moving window 0.3 of
 * each part's length long that wraps from the end back to the start. stop and setPathLine return
 * to the idle drawing, and the three paths are rebuilt on every draw from the current measured
 * size.
 */
package com.ixlero.tongke.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.LogUtils;
import com.ixlero.tongke.R;

public class TongkeIconView extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	Path pathTop = new Path();
	Path pathLeft = new Path();
	Path pathRight = new Path();
	/**
	 * segmentPath and pathMeasure are scratch objects reused for all three parts on every draw;
	 * getSegment appends to its destination, so segmentPath must be reset before each call or
	 * earlier segments would be stroked again.
	 */
	Path segmentPath = new Path();
	PathMeasure pathMeasure = new PathMeasure();

	/**
	 * Latest animator value in [0, 1], used as the start of the moving window as a fraction of
	 * each part's length.
	 */
	private float animFraction;

	/**
	 * Idle fill fraction, kept in [0, 1] by setPathLine; it starts at 0, so before setPathLine is
	 * called the idle drawing strokes only zero-length segments.
	 */
	private float progress;

	private boolean animating = false;

	private ValueAnimator animator;

	public TongkeIconView(Context context) {
		this(context, null);
	}

	public TongkeIconView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TongkeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		paint.setColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
		paint.setStyle(Paint.Style.STROKE);

		// Infinite linear 0→1 sweep every 1.5 s; each update stores the value and requests a
		// redraw, and postInvalidate may be called from any thread.
		animator = ValueAnimator.ofFloat(0, 1f);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(-1);
		animator.setDuration(1500);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				animFraction = (float) animation.getAnimatedValue();
				postInvalidate();
			}
		});
		
		boolean isKitKat = Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT;
		LogUtils.d("sdfsdfsdfs",isKitKat+"");
	}

	public void start() {
		// The flag is set before the animator runs, so the first update frame already takes the
		// animated branch of onDraw.
		animating = true;
		animator.start();
	}

	public void stop() {
		animating = false;
		animator.cancel();
		// Redraws once so the idle, progress-based drawing replaces the last animated frame.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Coordinates below are on a 50×50 design grid scaled to the measured size; for example, a
		// 100×200 px view maps (22, 6.5) to (44, 13).
		float scaleW = w / 50.0f;
		float scaleH = h / 50.0f;

		pathTop.reset();
		pathTop.moveTo(22 * scaleW, 6.50f * scaleH);
		pathTop.lineTo(7.33f * scaleW, 15.51f * scaleH);
		pathTop.lineTo(15.1f * scaleW, 20.62f * scaleH);
		pathTop.lineTo(30.55f * scaleW, 11.04f * scaleH);
		pathTop.lineTo(38.67f * scaleW, 15.51f * scaleH);
		pathTop.lineTo(22.08f * scaleW, 25.87f * scaleH);

		pathLeft.reset();
		pathLeft.moveTo(5.5f * scaleW, 41.91f * scaleH);
		pathLeft.lineTo(5.5f * scaleW, 19.42f * scaleH);
		pathLeft.lineTo(21.38f * scaleW, 29.35f * scaleH);
		pathLeft.lineTo(21.38f * scaleW, 41.91f * scaleH);
		pathLeft.lineTo(5.5f * scaleW, 31.42f * scaleH);

		pathRight.reset();
		pathRight.moveTo(25.5f * scaleW, 41.63f * scaleH);
		pathRight.lineTo(40.88f * scaleW, 32.54f * scaleH);
		pathRight.lineTo(40.88f * scaleW, 19.35f * scaleH);
		pathRight.lineTo(25.5f * scaleW, 28.78f * scaleH);
		pathRight.lineTo(25.5f * scaleW, 48.00f * scaleH);

		if (animating) {
            // The window ends 0.3 after its start. For example, animFraction 0.85 gives pos 1.15,
            // so the overflow from 0 to 0.15 is drawn first, then pos is capped at 1 and the span
            // from 0.85 to 1 follows, keeping the total visible length at 0.3.
            float pos = 0.3f + animFraction;
			if (pos > 1) {
				// the segment wraps past the end: draw the overflow from the start
				pos = pos - 1;

				pathMeasure.setPath(pathTop, false);
				segmentPath.reset();
				pathMeasure.getSegment(0, (pathMeasure.getLength() * pos), segmentPath, true);
				canvas.drawPath(segmentPath, paint);

				pathMeasure.setPath(pathLeft, false);
				segmentPath.reset();
				pathMeasure.getSegment(0, (pathMeasure.getLength() * pos), segmentPath, true);
				canvas.drawPath(segmentPath, paint);

				pathMeasure.setPath(pathRight, false);
				segmentPath.reset();
				pathMeasure.getSegment(0, (pathMeasure.getLength() * pos), segmentPath, true);
				canvas.drawPath(segmentPath, paint);

				pos = 1;
			}

			// Main window from animFraction to pos on each part; after a wrap pos is 1, so this
			// draws the tail end.
			pathMeasure.setPath(pathTop, false);
			segmentPath.reset();

			pathMeasure.getSegment((pathMeasure.getLength() * animFraction), (pathMeasure.getLength() * pos), segmentPath, true);
			canvas.drawPath(segmentPath, paint);

			pathMeasure.setPath(pathLeft, false);
			segmentPath.reset();
			pathMeasure.getSegment((pathMeasure.getLength() * animFraction), (pathMeasure.getLength() * pos), segmentPath, true);
			canvas.drawPath(segmentPath, paint);

			pathMeasure.setPath(pathRight, false);
			segmentPath.reset();
			pathMeasure.getSegment((pathMeasure.getLength() * animFraction), (pathMeasure.getLength() * pos), segmentPath, true);
			canvas.drawPath(segmentPath, paint);


		} else {

			// 绘制top
			pathMeasure.setPath(pathTop, false);
			// Idle branch: each part is drawn from its start to progress of its own length, so at
			// 0.5 every part shows its first half.
			segmentPath.reset();
			pathMeasure.getSegment(0, (pathMeasure.getLength() * progress), segmentPath, true);
			canvas.drawPath(segmentPath, paint);

			// 绘制left
			pathMeasure.setPath(pathLeft, false);
			segmentPath.reset();
			pathMeasure.getSegment(0, (pathMeasure.getLength() * progress), segmentPath, true);
			canvas.drawPath(segmentPath, paint);

			// 绘制right
			pathMeasure.setPath(pathRight, false);
			segmentPath.reset();
			pathMeasure.getSegment(0, (pathMeasure.getLength() * progress), segmentPath, true);
			canvas.drawPath(segmentPath, paint);
		}

	}

	public void setPathLine(float value) {
		// Clamps into [0, 1] (1.4 → 1, -0.2 → 0) in a local that shadows the field, then stops any
		// animation before storing it so onDraw takes the idle branch.
		float progress = value > 1 ? 1 : value;
		progress = progress < 0 ? 0 : progress;
		stop();
		this.progress = progress;
		invalidate();
	}

}
