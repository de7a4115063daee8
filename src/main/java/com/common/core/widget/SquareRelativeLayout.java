/*
 * Measures with the width spec in place of the height spec, so an exact width of 300 px also gives
 * a height of 300 px.
 */
package com.common.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as high as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height the parent asks for, whether match_parent or a fixed value, is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
