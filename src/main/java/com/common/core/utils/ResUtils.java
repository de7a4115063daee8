/*
 * Resolves a colour resource through DensityUtils.getColor.
 */
package com.common.core.utils;

import android.content.Context;

public class ResUtils {

    public static int getColor(Context context, int colorId) {
        return DensityUtils.getColor(context, colorId);
    }
}
