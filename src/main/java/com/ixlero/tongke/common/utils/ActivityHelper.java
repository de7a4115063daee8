package com.ixlero.tongke.common.utils;

import android.app.Activity;

import com.ixlero.tongke.R;

/**
 * Leaving a need-publishing screen: it closes with the slide-out to the right.
 */
public class ActivityHelper {
    public static void finishAll(Activity activity) {
        activity.finish();
        applyExitTransition(activity);
    }

    public static void applyExitTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
    }
}
