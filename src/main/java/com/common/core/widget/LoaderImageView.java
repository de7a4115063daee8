/*
 * Provides an ImageView that remembers the drawable it had when built with XML attributes, so a
 * later image can be undone by calling restoreDrawable.
 */
package com.common.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoaderImageView extends ImageView {

	private Drawable originalDrawable;
	
	public LoaderImageView(Context context) {
		super(context);
	}

	public LoaderImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only the attribute-based constructors capture the drawable, so with the one-argument
		// constructor restoreDrawable clears the image.
		originalDrawable = getDrawable();
	}

	public void restoreDrawable() {
		if (null != originalDrawable)
			setImageDrawable(originalDrawable);
		else
			setImageDrawable(null);
	}
}
