/*
 * FrameLayout that holds a height it has already reached instead of shrinking to a small one.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.common.core.utils.DensityUtils;

/**
 * Remembers its last height above 37dp. When a later pass measures at or below that, it forces the
 * remembered height exactly.
 */
public class SFragmeLayout extends FrameLayout {
    private int lastMeasuredHeight;
    private int minHeight;

    public SFragmeLayout(Context context) {
        this(context, null);
    }

    public SFragmeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFragmeLayout(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minHeight = DensityUtils.dip2px(context, 37.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasuredHeight still holds the previous pass's result (0 on the first pass), so the
        // check lags one pass. With 37dp = 74px at density 2, a 300px pass is remembered, and the
        // pass after one that came out at 50px is forced to exactly 300px.
        int height = getMeasuredHeight();
        if (height > minHeight) {
            lastMeasuredHeight = height;
        } else if (lastMeasuredHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lastMeasuredHeight,
                    View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
