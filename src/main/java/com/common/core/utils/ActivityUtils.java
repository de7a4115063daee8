/*
 * Each helper looks up the system service it needs from the given context and falls back to a
 * neutral answer when the service is absent: offline, screen on, or the package name.
 */
package com.common.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Device, network, process and soft keyboard helpers.
 */
public class ActivityUtils {

    /** 0 when offline, else the ConnectivityManager type of the active network plus one. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Adding one keeps 0 free to mean offline. TYPE_MOBILE is 0 and gives 1, and TYPE_WIFI is
        // 1 and gives 2.
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    /** The keep-live activity is only launched while the screen is off. */
    public static boolean canLaunchKeepLive(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is false while the screen is off; a missing PowerManager counts as the
        // screen being on.
        return pm != null && !pm.isInteractive();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The name of the current process; the package name when it cannot be found. */
    public static String getProcessName(Context context) {
        // From Android 9 the process name comes straight from Application; otherwise the running
        // processes are searched for this process's pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) return Application.getProcessName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        return context.getPackageName();
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing for a null activity or when no view has focus, because hiding needs a
        // window token.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void toggleKeyboard(Activity activity) {
        // Shows the keyboard if it is hidden and hides it if it is shown.
        imm(activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard(View view) {
        // Focusing first makes the view that the keyboard types into.
        view.requestFocus();
        imm(view.getContext()).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** Focuses the field with the cursor after its text and shows the keyboard. */
    public static void setupEditText(EditText editText) {
        editText.requestFocus();
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
        imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
