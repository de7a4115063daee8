/*
 * Turns connectivity-change broadcasts into state posts on the AppStateNotifier singleton.
 */
package com.common.core.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.core.manager.AppStateNotifier;
import com.common.core.utils.ActivityUtils;

/**
 * 监听网络变化的广播接收者<br>
 * 
 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        int type = ActivityUtils.getNetworkType(context);
        // A network type of 0 is never posted. Any other value goes to the notifier.
        if(type != 0){
            AppStateNotifier.getInstance().postState(type);
        }

    }
}
