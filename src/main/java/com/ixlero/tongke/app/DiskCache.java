/*
 * Resolves file locations under a fixed folder inside the app's cache root, keeping a picture
 * subfolder and an apk subfolder. saveStream writes a picture under a name made from the key's
 * hashCode, and getHashedFile maps the same key to the same file, so the two work as a pair.
 * getFileByName uses the name as it is, and clearPictures deletes the picture folder.
 */
package com.ixlero.tongke.app;

import android.content.Context;

import com.common.core.utils.FileUtils;
import com.ixlero.tongke.application.TkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DiskCache {

    private static DiskCache instance;

    /**
     * Taken when the field is initialized, so the application instance must exist before the first
     * getInstance call.
     */
    private Context context = TkApplication.getInstance();

    private DiskCache() {

    }

    public static DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    private String getRootDir() {
        return FileUtils.getCacheRoot(context) + File.separator + "sampleapp";
    }

    /**
     * The name is used as is, with no hashing, so this does not find files written by saveStream.
     */
    public File getFileByName(String name) {
        return new File(getPictureDir() + File.separator + name);
    }

    public void saveStream(String name, InputStream inputStream) {
        // hashCode can be negative, which gives names like "-12345", and different names with
        // equal hash codes share one file.
        File file = new File(getPictureDir() + File.separator + String.valueOf(name.hashCode()));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int len;
            byte[] b = new byte[2048];
            // Copies until read returns 0 or less, which includes -1 at end of stream; the input
            // stream is left open for the caller to close.
            while((len = inputStream.read(b)) > 0) {
                fos.write(b, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is deleted on any failure, so a later lookup does not find a
            // truncated picture.
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Uses the same hashing as saveStream, so saveStream(url, …) followed by getHashedFile(url)
     * gives the same file.
     */
    public File getHashedFile(String url) {
        return new File(getPictureDir() + File.separator + String.valueOf(url.hashCode()));
    }

    public String getPictureDir() {
        String cameraImageDir = getRootDir() + File.separator + "picture_cache";
        File tempImageDir = new File(cameraImageDir);
        // The folder is created on demand on every call, so callers always get a path whose folder
        // exists unless mkdirs fails, and that result is not checked.
        if (!tempImageDir.exists()) {
            tempImageDir.mkdirs();
        }
        return tempImageDir.getAbsolutePath();
    }

    /**
     * Unlike the picture folder, the apk folder is not created here.
     */
    public String getApkPath(String name) {
        return getRootDir() + File.separator + "apk" + File.separator + name;
    }

    public void clearPictures() {
        // Deletes the whole picture folder; the next getPictureDir call creates it again.
        FileUtils.deleteFile(new File(getPictureDir()));
    }
}
