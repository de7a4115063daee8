/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getCacheSize sums file sizes recursively and formats them as
 * megabytes. clearCache deletes both trees, including the cache directories themselves.
 */
package com.ixlero.tongke.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Sums file lengths recursively. If dir is null or cannot be listed, the exception is caught
     * and the bytes counted so far are returned.
     */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] files = dir.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getDirSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Converts bytes to megabytes with two decimals, rounding half up. For example, 1572864 bytes
     * is 1.5, giving "1.50MB".
     */
    public static String formatSize(double size) {
        String megaByte = Double.toString(size / 1024.0 / 1024.0);
        BigDecimal bi = new BigDecimal(megaByte);
        bi = bi.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bi.toPlainString() + "MB";
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {
        CacheUtils.deleteRecursive(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CacheUtils.deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Deletes children depth first and stops at the first failure, since a directory can be
        // deleted only once it is empty.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean flag = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!flag) return false;
            }
        }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }
}
