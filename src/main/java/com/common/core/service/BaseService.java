/*
 * Exposes a Messenger-based bound service: onBind gives clients the binder of a Messenger wrapping
 * a Handler, and each incoming Message is routed to dispatchMessage. A message whose what is 39321
 * stores its replyTo as clientMessenger, for later replies.
 */
package com.common.core.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

@SuppressLint("HandlerLeak")
public class BaseService extends Service {
    private ThreadLocal<Integer> arg1Holder = new ThreadLocal<>();

    protected Messenger clientMessenger;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseService.this.dispatchMessage(msg);
        }

    };

    private Messenger messenger = new Messenger(handler);

    public void dispatchMessage(Message msg) {
        // Records the message's arg1 for the current thread before any case is handled.
        arg1Holder.set(msg.arg1);

        switch (msg.what) {
            case 39321:
                clientMessenger = msg.replyTo;
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
