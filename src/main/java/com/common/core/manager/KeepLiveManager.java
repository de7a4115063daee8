/*
 * A singleton that controls a keep-alive activity and its service. start stores the context and
 * schedules a check every five minutes. The check finishes the activity once more than five
 * minutes have passed since the last launch. scheduleLaunch debounces a launch to five seconds
 * later, and the launch happens only when a context exists, ActivityUtils allows it and the
 * manager is not disabled. setActivity holds the running activity weakly and finishes any
 * different earlier instance. disable finishes the activity and cancels pending launches, while
 * enable only clears the flag.
 */
package com.common.core.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.common.core.activity.KeepLiveActivity;
import com.common.core.service.KeepLiveService;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.NetWorkHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledFuture;

public class KeepLiveManager
{

    /**
     * Held weakly so the manager doesn't keep a destroyed activity in memory.
     */
    private WeakReference<KeepLiveActivity> activityRef;

    private Context context;

    private boolean disabled;

    /**
     * Uptime of the last launch; it stays 0 before any launch, so the first check after an
     * activity registers without a launch finishes it.
     */
    private long lastLaunchTime;

    private ScheduledFuture scheduledCheck;

    private static KeepLiveManager instance;

    public static KeepLiveManager getInstance()
    {
        if (instance == null)
        {
            instance = new KeepLiveManager();
        }
        return instance;
    }

    private KeepLiveManager()
    {
    }

    public synchronized void start(Context context)
    {
        this.context = context;
        // Both the initial delay and the period are 300000 ms; the stored context is later used by
        // the handler to launch the activity.
        scheduledCheck = NetWorkHelper.schedule(checkRunnable, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    /**
     * Set on launch or registration and cleared by finishKeepLiveActivity; it records the
     * requested state, not whether an activity instance exists.
     */
    private boolean keepLiveActive;

    public void setActivity(KeepLiveActivity activity)
    {
        keepLiveActive = true;
        // Compares by reference, so a new instance replaces and finishes the old one, while
        // re-registering the same instance does nothing.
        if (activityRef != null && activityRef.get() != null && activityRef.get() != activity)
        {
            activityRef.get().finish();
        }
        activityRef = new WeakReference<KeepLiveActivity>(activity);
    }

    private Runnable checkRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Example: launched at uptime 1,000,000 and checked at 1,400,000 gives 400,000, which
            // is over 300,000, so the activity is finished; uptimeMillis doesn't advance in deep
            // sleep.
            long duration = SystemClock.uptimeMillis() - lastLaunchTime;
            if (duration > 5 * 60 * 1000)
            {
                // Finishing is routed through runOnMainThread so the activity is finished on the
                // UI thread, whatever thread runs the check.
                AppManager.getInstance().runOnMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finishKeepLiveActivity();
                    }
                });

            }
        }
    };

    public boolean isDisabled()
    {
        return disabled;
    }

    public void startKeepLiveActivity(Context context)
    {
        keepLiveActive = true;

        Intent intent = new Intent(context, KeepLiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Stamped after startActivity; the periodic check measures from this point.
        lastLaunchTime = SystemClock.uptimeMillis();
    }

    public void startKeepLiveService(Context context)
    {
        Intent intent = new Intent(context, KeepLiveService.class);
        context.startService(intent);
    }

    public boolean isKeepLiveActive()
    {
        return keepLiveActive;
    }

    public void disable()
    {
        disabled = true;
        finishKeepLiveActivity();
        // Also drops any launch queued by scheduleLaunch, so a pending message can't reopen the
        // activity.
        handler.removeMessages(HANDLE_LAUNCH);
    }

    public void enable()
    {
        disabled = false;
    }


    private final static int HANDLE_LAUNCH = 1;

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case HANDLE_LAUNCH:
                    handler.removeMessages(HANDLE_LAUNCH);
                    // The disabled flag is checked again at delivery time, so a disable that
                    // happens after scheduling still blocks the launch.
                    if (context != null && ActivityUtils.canLaunchKeepLive(context) && !isDisabled())
                    {
                        KeepLiveManager.getInstance().startKeepLiveActivity(context);
                    }
                    break;
            }
        }
    };

    public void scheduleLaunch()
    {
        handler.removeMessages(HANDLE_LAUNCH);
        // Debounced: calling again within five seconds pushes the launch back, so calls at 0 s and
        // 3 s give one launch at about 8 s.
        handler.sendEmptyMessageDelayed(HANDLE_LAUNCH, 5 * 1000);
    }

    public void finishKeepLiveActivity()
    {
        keepLiveActive = false;
        // keepLiveActive is cleared even when no activity is registered, and the reference is
        // dropped after finishing so a second call does nothing.
        if (activityRef != null && activityRef.get() != null)
        {
            activityRef.get().finish();
            activityRef = null;
        }
    }


    public static class KeepLiveBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
        }

    }


}
