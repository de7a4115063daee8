/*
 * Reports whether external storage is mounted with read and write access, that is, whether its
 * state equals MEDIA_MOUNTED.
 */
package com.ixlero.tongke.common.utils;

import android.os.Environment;

public class StorageUtils {

    public static boolean isSdCardMounted() {
        boolean isMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return isMounted;
    }

}
