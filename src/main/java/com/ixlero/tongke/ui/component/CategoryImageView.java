/*
 * After the normal measurement, sets the width to about 1.17 times the measured width and the
 * height to the measured width, so a 100 px wide measure becomes 117 by 100.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CategoryImageView extends ImageView {
    public CategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) (getMeasuredWidth() * 1.1726618705035972), getMeasuredWidth());
    }
}
