// Stand-in for the JPush client SDK (not served by any registry): push is a server that reaches the
// device, which is not here; the calls are taken and nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
