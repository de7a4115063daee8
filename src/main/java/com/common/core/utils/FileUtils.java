package com.common.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    private static final int MAX_SIDE = 1280;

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

    /** A blurred copy: shrunk by the radius and scaled back up with filtering. */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w / radius)), Math.max(1, (int) (h / radius)), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }

    /**
     * Writes the image at from to to as a JPEG at quality 80, halved until its longer side is at
     * most 1280 pixels; false when it cannot be read or written.
     */
    public static boolean compressFile(String from, String to) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(from, options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(to)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's bytes in Base64 on one line; null when it cannot be read. */
    public static String toBase64(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
