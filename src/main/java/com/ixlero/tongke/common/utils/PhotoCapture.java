/*
 * Shared helper that has the camera write a full-size photo to a file on external storage, then
 * shrinks, rotates and rewrites that same file before passing its path to a callback. takePhoto
 * stores the path in currentPhotoPath and starts the camera with request code 11111. The host
 * activity must forward its onActivityResult arguments here, where the path is read back,
 * processed and reported. One capture must finish before the next takePhoto, since the path lives
 * in the instance.
 */
package com.ixlero.tongke.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoCapture {

    private static PhotoCapture instance = null;

    public static final String rootDir = Environment.getExternalStorageDirectory() + "/";

    /**
     * Set by takePhoto and read by onActivityResult and loadCompressSave. It is held only in
     * memory.
     */
    private String currentPhotoPath;

    /**
     * Takes the smaller of the rounded height and width ratios. For example, a 3000×4000 image
     * against 480×800 gives round(4000/800)=5 and round(3000/480)=6, so 5. The decoder rounds this
     * down to a power of two, here 4. Images within bounds keep 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight||width > reqWidth){
            int halfHeight = Math.round((float) height/reqHeight);
            int halfWidth = Math.round((float) width/reqWidth);
            inSampleSize = halfHeight < halfWidth?halfHeight:halfWidth;
        }
        return inSampleSize;
    }

    public interface PhotoCallback{
        void onPhotoReady(String photoPath);
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must use only the returned bitmap.
     * On OutOfMemoryError the input comes back unrotated. For rotate 0, createBitmap may return
     * the same object, and the identity check keeps it from being recycled.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotate) {

        Matrix m = new Matrix();

        m.postRotate(rotate);

        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            resizedBitmap = null;
        }
        if(resizedBitmap == null)
            resizedBitmap = bitmap;
        if(bitmap != resizedBitmap)
            bitmap.recycle();
        return resizedBitmap;
    }

    public static PhotoCapture getInstance() {
        if(instance == null) {
            synchronized (PhotoCapture.class) {
                if(instance == null) {
                    instance = new PhotoCapture();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a path only and creates no file. With name "" it is rootDir plus the current
     * milliseconds plus ".png". If an exception occurs, the directory path itself is returned.
     */
    private String createImageFile(String name) {
        String dir = rootDir;
        File fdir = new File(dir);
        if(!fdir.exists()){
            fdir.mkdirs();
        }
        String imagePath = dir;
        try {
            File picFile = new File(dir, name + System.currentTimeMillis() + ".png");
            imagePath = picFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    private boolean saveBitmap(Bitmap bitmap,
                               String filePath) {
        boolean success = false;
        if (bitmap == null) {
            return success;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        FileOutputStream stream = null;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if(file.exists()){
            file.delete();
        }

        try {
            stream = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return success;
        }

        // PNG is lossless, so quality 70 is ignored. The file shrinks only through the smaller
        // decode size.
        success = bitmap.compress(format, 70, stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return success;
    }

    private boolean isSdCardMounted() {
        boolean isMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return isMounted;
    }

    /**
     * The first decode reads only the bounds, to get the photo's size. The second decode uses the
     * chosen sample size to fit about 480×800. The EXIF rotation is then applied, and the result
     * overwrites the camera's file at currentPhotoPath.
     */
    private void loadCompressSave() {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhotoPath, option);

        int inSampleSize = calculateInSampleSize(option, 480, 800);
        option.inSampleSize = inSampleSize;
        option.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, option);

        int rotate = ImageDegreeUtils.readPictureDegree(currentPhotoPath);
        bitmap = rotateBitmap(bitmap, rotate);
        if(bitmap!=null){
            saveBitmap(bitmap,currentPhotoPath);
        }

    }

    public void takePhoto(Activity activity) {
        if (isSdCardMounted()) {
            currentPhotoPath = createImageFile("");
            File file = new File(currentPhotoPath);
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // 如果 >=7.0
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, "com.ixlero.tongke.FileProvider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);// 这样就将文件的存储方式变成了我们自定义的
            } else {
                // 如果 <=6.0
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 指定存储路径，这样就可以保存原图了
            }
            try{
                // This request code must match the case in onActivityResult.
                activity.startActivityForResult(intent, 11111);
            }catch (ActivityNotFoundException anfe){
                Toast.makeText(activity,"相机没有准备",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity,"没有sd卡",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only request code 11111 with an existing photo file. resultCode and data are not
     * read; the photo is taken from currentPhotoPath.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data, PhotoCallback callback) {
        switch (requestCode) {
            case 11111: {
                // If the camera wrote no file, for example because the user cancelled, this
                // returns without calling the callback.
                if (!TextUtils.isEmpty(currentPhotoPath)) {
                    File f = new File(currentPhotoPath);
                    if (!f.exists()) {
                        return;
                    }
                }
                loadCompressSave();

                // callback must be non-null. It receives the path of the rewritten file.
                callback.onPhotoReady(currentPhotoPath);
            }
            break;
            default:
                break;
        }

    }
}
