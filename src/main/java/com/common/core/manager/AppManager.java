/*
 * A process-wide singleton that tracks activities and forwards lifecycle events. Activities are
 * kept in a static stack in push order, and the last one pushed counts as the top.
 * dispatchLifecycleEvent maps an int type code to one callback on every registered listener.
 * startActivityForResult and requestPermissions launch IntentActivity with a Messenger whose
 * Handler turns the reply into a callback. runOnMainThread uses the top activity when there is
 * one. The listener set is guarded by its own lock, but the activity stack is not locked.
 */
package com.common.core.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.common.core.activity.IntentActivity;
import com.common.core.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class AppManager
{
    /**
     * Static and shared by all callers; the last element is the top activity, so push order
     * decides what getTopActivity returns.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Every access locks on the set itself; callbacks run while the lock is held and the set is
     * being iterated, so a listener must not add or remove listeners from inside a callback.
     */
    private Set<ActivityListener> listeners = new HashSet<ActivityListener>();

    private static AppManager instance;

    /**
     * Created lazily on first call without locking.
     */
    public static AppManager getInstance()
    {
        if (instance == null)
        {
            instance = new AppManager();
        }
        return instance;
    }

    private AppManager()
    {

    }


    public void addListener(ActivityListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    public void pushActivity(Activity activity)
    {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity)
    {
        // Removes the first equal entry; does nothing if the activity was never pushed.
        activityStack.remove(activity);
    }

    /**
     * Type codes run from 1 to 6: created, started, resumed, paused, stopped, destroyed. Any other
     * value is silently ignored, and listeners receive only the activity's class.
     */
    public void dispatchLifecycleEvent(Activity activity, int type)
    {
        synchronized (listeners)
        {
            for (ActivityListener listener : listeners)
            {
                switch (type)
                {
                    case 1:
                        listener.onActivityCreated(activity.getClass());
                        break;
                    case 2:
                        listener.onActivityStarted(activity.getClass());
                        break;
                    case 3:
                        listener.onActivityResumed(activity.getClass());
                        break;
                    case 4:
                        listener.onActivityPaused(activity.getClass());
                        break;
                    case 5:
                        listener.onActivityStopped(activity.getClass());
                        break;
                    case 6:
                        listener.onActivityDestroyed(activity.getClass());
                        break;
                }
            }
        }
    }

    /**
     * Returns the most recently pushed activity, or null when the stack is empty or the lookup
     * throws; the exception is logged.
     */
    public Activity getTopActivity()
    {
        try
        {
            if (activityStack.size() > 0)
            {
                Activity topActivity = activityStack.lastElement();
                return topActivity;
            }
        }
        catch (Exception ex)
        {
            LogUtils.log(ex);
        }
        return null;

    }

    /**
     * Finishes from the bottom of the stack to the top, skipping null entries, then empties the
     * stack so getTopActivity returns null.
     */
    public void finishAllActivities()
    {
        for (int i = 0; i < activityStack.size(); i++)
        {
            if (null != activityStack.get(i))
            {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void finishActivity(Activity activity)
    {
        if (activity != null)
        {
            // Removing before finish keeps getTopActivity from returning an activity that is
            // already finishing.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivityByClass(Class<?> clazz)
    {
        for (Activity activity : activityStack)
        {
            if (activity.getClass().equals(clazz))
            {
                finishActivity(activity);
                // Only the first match is finished; stopping here also avoids continuing to
                // iterate a stack that finishActivity has just modified.
                break;
            }
        }
    }

    /**
     * The result comes back as a Message, with arg1 used as requestCode, arg2 as resultCode (the order the callbacks read) and
     * obj as the data Intent. The handler binds to the caller's Looper, so this must be called on
     * a thread that has one.
     */
    public void startActivityForResult(Context context, Intent intent, int requestCode, final ActivityResultCallback callback)
    {
        Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (callback != null)
                {
                    callback.onResult(msg.arg1, msg.arg2, (Intent) msg.obj);
                }
            }
        };

        Messenger messenger = new Messenger(handler);
        Intent intentActivity = new Intent(context, IntentActivity.class);
        // IntentActivity receives the Messenger, the wrapped intent and the request code as
        // extras; any message sent back through the Messenger reaches the callback.
        intentActivity.putExtra("Messenger", messenger);
        intentActivity.putExtra("intent", intent);
        intentActivity.putExtra("requestCode", requestCode);
        context.startActivity(intentActivity);
    }

    public void requestPermissions(Context context, String[] permissions, int requestCode, final PermissionCallback callback)
    {
        Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (callback != null)
                {
                    // Any message from IntentActivity triggers onGranted; the message content is
                    // never inspected.
                    callback.onGranted();
                }
            }
        };

        Messenger messenger = new Messenger(handler);
        Intent intentActivity = new Intent(context, IntentActivity.class);
        intentActivity.putExtra("Messenger", messenger);
        intentActivity.putExtra("requestCode", requestCode);
        intentActivity.putExtra("permissions", permissions);
        context.startActivity(intentActivity);
    }

    /**
     * Finishes every tracked activity, asks ActivityManager to restart the package, then ends the
     * process; if any step throws, the error is printed and the process keeps running.
     */
    public void restartApp(Context context)
    {
        try
        {
            finishAllActivities();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            manager.restartPackage(context.getPackageName());
            System.exit(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With a tracked activity the Runnable runs through runOnUiThread, which runs it at once if
     * already on the UI thread; otherwise it is posted to a main-looper Handler.
     */
    public void runOnMainThread(final Runnable runnable)
    {
        Activity activity = getTopActivity();
        if (activity != null)
        {
            activity.runOnUiThread(runnable);
        }
        else
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

    public interface PermissionCallback
    {
        void onGranted();
    }

    public interface ActivityResultCallback
    {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Each method matches one type code handled in dispatchLifecycleEvent, from 1 (created) to 6
     * (destroyed).
     */
    public interface ActivityListener
    {
        void onActivityCreated(Class activityClass);

        void onActivityStarted(Class activityClass);

        void onActivityResumed(Class activityClass);

        void onActivityPaused(Class activityClass);

        void onActivityStopped(Class activityClass);

        void onActivityDestroyed(Class activityClass);
    }


}
