package com.common.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FileUtils plus the image helpers the upload and detail screens use.
 */
public class FileUtils2 extends FileUtils {
    private static final int MAX_SIDE = 1280;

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
