/*
 * Provides an ImageView that paints a GradientDrawable over its image. The drawable's shape,
 * per-corner radii, fill colour and stroke come from the "shape" styleable attributes.
 * onSizeChanged keeps the drawable's bounds equal to the view, and setSolidColor changes the fill
 * at runtime.
 */
package com.common.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.core.R;

public class ShapeImageView extends ImageView {

	public ShapeImageView(Context context) {
		super(context);
	}

	/**
	 * The field initializer runs after the super constructor and before the constructor body, so
	 * the drawable exists in every constructor. The one-argument constructor leaves it with
	 * GradientDrawable defaults.
	 */
	private GradientDrawable shapeDrawable = new GradientDrawable();
	
	public ShapeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shape, defStyle, 0);
		// Values 0 to 3 match GradientDrawable's RECTANGLE, OVAL, LINE and RING. Any other value
		// keeps the default shape.
		setShape(a.getInt(R.styleable.shape_shape, 0));
		
		// Each corner falls back to corners_radius, and that falls back to -1 when it is unset.
		// The values are read as plain floats, not dimensions.
		float defaultCorner = a.getFloat(R.styleable.shape_corners_radius, -1.0f);
		float bottomLeftRadius = a.getFloat(R.styleable.shape_corners_bottomLeftRadius, defaultCorner);
		float bottomRightRadius = a.getFloat(R.styleable.shape_corners_bottomRightRadius, defaultCorner);
		float topRightRadius = a.getFloat(R.styleable.shape_corners_topRightRadius, defaultCorner);
		float topLeftRadius = a.getFloat(R.styleable.shape_corners_topLeftRadius, defaultCorner);
		// setCornerRadii takes x and y radius pairs in the order top-left, top-right,
		// bottom-right, bottom-left.
		shapeDrawable.setCornerRadii(
				new float[]{topLeftRadius, topLeftRadius, topRightRadius, 
						topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
		
		// The stroke width is read as a dimension converted to pixels. When it is unset, it is 0.
		int stroke_width = (int) a.getDimension(R.styleable.shape_stroke_width, 0.0f);
		ColorStateList stroke_color = null;
		ColorStateList solid_color = null;
		// Newer SDKs pass the ColorStateList overloads so that state-dependent colours are kept.
		// Older ones fall back to single int colours.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			solid_color = a.getColorStateList(R.styleable.shape_solid_color);
			if (solid_color != null)
				shapeDrawable.setColor(solid_color);
			stroke_color = a.getColorStateList(R.styleable.shape_stroke_color);
			if (stroke_color != null)
				shapeDrawable.setStroke(stroke_width, stroke_color);
		}
		else
		{
			// An attribute that was not set is skipped.
			int solid_color_int = a.getColor(R.styleable.shape_solid_color, -1);
			// hasValue is needed because -1 is also a valid colour (opaque white), so the returned
			// value cannot show whether the attribute was set.
			if (a.hasValue(R.styleable.shape_solid_color))
				shapeDrawable.setColor(solid_color_int);

			int stroke_int = a.getColor(R.styleable.shape_stroke_color, -1);
			if (a.hasValue(R.styleable.shape_stroke_color)) {
				shapeDrawable.setStroke(stroke_width, stroke_int);
			}
		}
		// The TypedArray must be recycled only after every attribute has been read.
		a.recycle();
	}

	private void setShape(int shape) {
		switch (shape) {
		case 0:case 1:case 2:case 3:
			shapeDrawable.setShape(shape);
			break;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawing after super.onDraw puts the shape on top of the image, not behind it.
		shapeDrawable.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Without bounds the GradientDrawable draws nothing, so nothing is visible until the first
		// layout sets the size.
		shapeDrawable.setBounds(0, 0, w, h);
	}
	
	public void setSolidColor(int color) {
		shapeDrawable.setColor(color);
		invalidate();
	}
}
