/*
 * A singleton that relays integer state changes to registered listeners. postState puts the state
 * in a Handler message, and handleMessage later passes it to every listener. Each listener gets
 * the state along with an enabled flag that is true for any non-zero state. The Handler uses the
 * no-argument constructor, so it binds to the Looper of the thread that first calls getInstance,
 * and delivery happens on that thread.
 */
package com.common.core.manager;

import android.os.Handler;
import android.os.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppStateNotifier
{

    private static AppStateNotifier instance;

    private AppStateNotifier()
    {

    }

    public static AppStateNotifier getInstance()
    {
        if (instance == null)
        {
            instance = new AppStateNotifier();
        }
        return instance;
    }

    private Set<StateListener> listeners = new HashSet<StateListener>();

    public ConcurrentHashMap<Object, List<Integer>> tagToCodes = new ConcurrentHashMap<>();

    private void notifyListeners(int state)
    {
        // For example, state 0 gives enabled false, while 3 or -1 give true.
        boolean result = state != 0;
        for (StateListener listener : listeners)
        {
            listener.onStateChanged(state, result);
        }
    }

    public void postState(int state)
    {
        // Delivery is always asynchronous: listeners run on a later loop pass of the handler's
        // thread, never inside postState.
        handler.obtainMessage(HANDLE_POST, state).sendToTarget();
    }

    private final static int HANDLE_POST = 0x11;

    /**
     * Created along with the singleton, so the thread that first calls getInstance must have a
     * Looper.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case HANDLE_POST:
                    notifyListeners((Integer) msg.obj);
                    break;
            }
        }
    };

    public void addListener(StateListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener)
    {
        listeners.remove(listener);
    }


    public interface StateListener
    {

        void onStateChanged(int state, boolean enabled);

    }

}
