/*
 * Foreground color span whose drawn color joins a separate alpha (0–255) with the red, green and
 * blue of the given color, ignoring that color's own alpha.
 */
package com.ixlero.tongke.common.utils;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class MutableForegroundColorSpan extends ForegroundColorSpan {
	private int alpha = 255;
	private int color;

	public MutableForegroundColorSpan(int alpha, int color) {
		super(color);
		this.alpha = alpha;
		this.color = color;
	}

	@Override
	public int getForegroundColor() {
		// For example, alpha 128 with color 0xFFFF0000 draws as 0x80FF0000.
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(getForegroundColor());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(color);
		dest.writeFloat(alpha);
	}
}
