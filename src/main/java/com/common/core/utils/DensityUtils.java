/*
 * Converts dp and sp to pixels using the display metrics of the context's resources, and loads
 * colors and drawables through ContextCompat.
 */
package com.common.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion and resource lookups.
 */
public class DensityUtils {

    public static float toPx(Context context, float dp) {
        // Multiplies dp by the screen density; at density 2.0, 10 dp gives 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // At density 1.5, 3 dp is 4.5 and rounds to 5.
        return Math.round(toPx(context, dp));
    }

    /**
     * dp2px and dip2px give the same result as dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // sp also scales by the user's font size setting, so the result can differ from the dp
        // result for the same number.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /** The drawable with its bounds set to its own size, as setCompoundDrawables needs. */
    public static Drawable getDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A missing drawable comes back as null without bounds being set.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
