/*
 * Supplies SquareRelativeLayout with the constructors used for XML inflation; both pass through to
 * the superclass, and the two-argument one uses a default style attribute of 0.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.common.core.widget.SquareRelativeLayout;

/**
 * 绘制长宽相等的RelativeLayout
 */
public class ImageRelativeLayout extends SquareRelativeLayout {

    public ImageRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
