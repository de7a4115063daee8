package com.common.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    public static String getCacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /** The file path of a file: or MediaStore content: uri; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /** 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = open(to, false)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }

    public static void appendText(String path, String text) {
        if (text != null) writeBytes(path, text.getBytes());
    }

    /** Appends the bytes to the file, creating it and its folders. */
    public static void writeBytes(String path, byte[] bytes) {
        try (OutputStream out = open(path, true)) {
            out.write(bytes);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private static OutputStream open(String path, boolean append) throws Exception {
        File parent = new File(path).getParentFile();
        if (parent != null) parent.mkdirs();
        return new FileOutputStream(path, append);
    }
}
