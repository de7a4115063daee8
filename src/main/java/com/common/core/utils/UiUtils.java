/*
 * Converts dp to pixels through DensityUtils and loads drawables through ContextCompat, which
 * reads them with the context's theme on each API level.
 */
package com.common.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class UiUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
