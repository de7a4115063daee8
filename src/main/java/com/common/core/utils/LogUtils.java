/*
 * A single static flag gates all output: d and debug log at debug level, log(tag, msg) at info
 * level, and exceptions at error level with their stack trace under the tag "LogUtils".
 */
package com.common.core.utils;

import android.util.Log;

/**
 * Log output that can be switched off for release builds (TkApplication calls setDebug(false)).
 */
public class LogUtils {

    /**
     * Starts true, so everything is logged until setDebug(false) is called.
     */
    private static boolean debug = true;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void d(String tag, String msg) {
        // String.valueOf writes a null msg as "null".
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        logException(e);
    }

    public static void logException(Throwable e) {
        if (debug && e != null) Log.e("LogUtils", e.toString(), e);
    }
}
