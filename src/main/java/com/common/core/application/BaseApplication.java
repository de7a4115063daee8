package com.common.core.application;

import android.app.Application;

/**
 * Installs the subclass's crash handler as the default one when the app starts.
 */
public class BaseApplication extends Application {

    /** The handler for uncaught exceptions; null keeps the system's. */
    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.UncaughtExceptionHandler handler = getUncaughtExceptionHandler();
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
