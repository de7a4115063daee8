package com.common.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.common.core.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, and requests through AppManager's trampoline activity.
 */
public class PermissionUtils {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The given permissions that are not granted. */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static List<String> checkPermissions(Context context, String... permissions) {
        return getDeniedPermissions(context, permissions);
    }

    /**
     * The callback runs once the user has answered (at once when nothing is asked); the answer
     * may be a refusal, so callers check again.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        if (permissions.length == 0) {
            callback.onGranted();
        } else {
            AppManager.getInstance().requestPermissions(context, permissions, requestCode, callback);
        }
    }

    public interface PermissionCallback extends AppManager.PermissionCallback {
    }
}
