/*
 * Started-only service that reads an int "type" extra from each start intent: type 1 calls
 * startTask, and type 2 passes the serialized NetWork task in the "network_body" extra to
 * NetWorkHelper.handleRequest.
 */
package com.common.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.core.utils.NetWorkHelper;

import java.io.Serializable;

public class NetWorkService extends Service {
    /**
     * Serializable so a task can travel inside an Intent extra, Runnable so it can be executed.
     */
    public static abstract class NetWork implements Serializable, Runnable {

    }

    private void startTask() {

    }

    private void handleCommand(Intent intent, int type) {
        // Unknown type values fall to the default case and are ignored.
        switch (type) {
            case 1:
                startTask();
                break;
            case 2:
                if (intent.hasExtra("network_body")) {
                    NetWorkHelper.handleRequest((NetWork) (intent.getSerializableExtra("network_body")));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; work arrives only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("type")) {
            handleCommand(intent, intent.getIntExtra("type", -1));
        }
        return START_NOT_STICKY;
    }

}
