package com.common.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast; the application context keeps a finishing activity from leaking. */
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
