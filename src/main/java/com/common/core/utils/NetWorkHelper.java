package com.common.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.common.core.service.NetWorkService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background work: a shared thread pool, a scheduler for periodic checks, and posting back to
 * the main thread.
 */
public class NetWorkHelper {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Runs a request handed to NetWorkService on the pool. */
    public static void handleRequest(NetWorkService.NetWork network) {
        execute(network);
    }

    /** Runs periodically, first after initialDelay ms, then every period ms. */
    public static ScheduledFuture schedule(Runnable runnable, long initialDelay, long period) {
        return scheduler.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    /** Runs on the main thread, always later. */
    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void post(Runnable runnable) {
        postToMain(runnable);
    }
}
