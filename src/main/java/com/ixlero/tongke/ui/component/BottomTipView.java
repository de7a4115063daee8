/*
 * Footer frame showing a fixed, centred tip text at least 37 dp tall. setVisibility also changes
 * the height in the layout params: GONE collapses it to 0, and other states restore bottomHeight.
 * bottomHeight comes from the layout params only if they already exist at construction. Otherwise
 * it stays 0 until setBottomheight supplies it.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;

public class BottomTipView extends FrameLayout {

    TextView tipText;
    private int bottomHeight;

    public BottomTipView(Context context) {
        this(context, null);
    }

    public BottomTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutParams() != null) {
            bottomHeight = getLayoutParams().height;
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tipText = new TextView(getContext());
        tipText.setMinHeight(DensityUtils.dp2px(context, 37));
        tipText.setLayoutParams(layoutParams);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("— 我是有底线的 —");
        tipText.setTextSize(12f);
        tipText.setTextColor(DensityUtils.getColor(getContext(), R.color.color_555555));
        addView(tipText);

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The view must already have layout params here, or the height cannot be written.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (visibility == GONE) {
            layoutParams.height = 0;
        } else {
            // If bottomHeight is still 0, the view stays at zero height even when VISIBLE.
            layoutParams.height = bottomHeight;
        }

        // Reassigning the params makes the parent lay out the view again with the new height.
        super.setLayoutParams(layoutParams);
    }

    public void setBottomheight(int bottomheight) {
        this.bottomHeight = bottomheight;
    }
}
