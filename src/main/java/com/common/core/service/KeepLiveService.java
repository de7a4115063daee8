/*
 * Registers a screen on/off receiver when it is created and unregisters it when it is destroyed.
 * The receiver hands each screen event to KeepLiveManager. The service cannot be bound and only
 * runs when started.
 */
package com.common.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.common.core.manager.KeepLiveManager;

/**
 * Started by KeepLiveManager.startKeepLiveService: while it runs, turning the screen off
 * schedules the keep-live activity and turning it on closes it.
 */
public class KeepLiveService extends Service {
    /**
     * Runs on the main thread for each screen broadcast that was registered for.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SCREEN_ON and SCREEN_OFF are registered, so the else branch handles screen on.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                KeepLiveManager.getInstance().scheduleLaunch();
            } else {
                KeepLiveManager.getInstance().finishKeepLiveActivity();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen on and off broadcasts reach only receivers registered at runtime, so they are
        // registered here rather than in the manifest.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which puts the
        // receiver back.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // This call pairs with the registration in onCreate; skipping it would leak the receiver.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
