/*
 * Screen width and height come from the display metrics. Status and navigation bar heights come
 * from the platform's "android" dimen resources, looked up by name. The bottom offset is the gap
 * between the real display height and the usable height. dimen gives 0 when the platform has no
 * such resource.
 */
package com.common.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        // The landscape resource is used only when the current configuration is landscape.
        return dimen(context, isLandscape(context) ? "navigation_bar_height_landscape" : "navigation_bar_height");
    }

    /** The height of the system bar below the app's area: the real display height less the usable height. */
    public static int getBottomOffset(Context context) {
        // getSize leaves out system decorations such as the navigation bar, while getRealSize
        // includes them. For example, a real height of 1920 and a usable height of 1794 give 126.
        // Math.max keeps the result at 0 or above.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point(), real = new Point();
        display.getSize(size);
        display.getRealSize(real);
        return Math.max(0, real.y - size.y);
    }

    public static boolean isNavigationBarShown(Activity activity) {
        // Only heights are compared, so a bar placed at the side in landscape leaves the heights
        // equal and gives false.
        return getBottomOffset(activity) > 0;
    }

    private static int dimen(Context context, String name) {
        // getIdentifier returns 0 for a name it does not know, and that case gives a height of 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
