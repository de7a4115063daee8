/*
 * A bottom-anchored dialog offering either a camera shot or a gallery pick, which reports the
 * chosen image's file path with index to an OnPhotoSelectedListener. Every choice closes the
 * dialog first. The camera path checks permissions, captures into a new DiskCache file and
 * optionally crops it. The gallery path picks an image and either crops it or turns its URI into a
 * path. photoUri is shared between capture and crop, and each result arrives through an
 * AppManager.startActivityForResult callback.
 */
package com.ixlero.tongke.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.common.core.activity.BaseActivity;
import com.common.core.manager.AppManager;
import com.common.core.utils.FileUtils;
import com.common.core.utils.PermissionUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.DiskCache;
import com.common.core.dialog.BaseDialog;

import java.util.List;

public class PhotoSelectDialog extends BaseDialog {
    /**
     * When true, both camera and gallery images go through a square crop before the path is
     * reported; it defaults to false.
     */
    private boolean cropEnabled;
    /**
     * Points to the file the camera or crop writes into. It is replaced on each capture or crop,
     * so the listener receives the newest file.
     */
    private Uri photoUri = null;
    private OnPhotoSelectedListener listener;
    /**
     * Passed back unchanged with every result so the listener can tell which slot the photo is
     * for.
     */
    private int index;
    private BaseActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo_select;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams params) {
        params.y = ScreenUtils.getBottomOffset(getContext());
        setFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    //裁剪图片
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        // The name comes from uptimeMillis, e.g. 123456 gives "123456.png". This gives a file
        // different from the source, so cropping a camera photo does not write over the photo
        // being read.
        photoUri = Uri.fromFile(DiskCache.getInstance().getFileByName(SystemClock.uptimeMillis() + ".png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        AppManager.getInstance().startActivityForResult(getContext(), intent, 100, new AppManager.ActivityResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent intent) {
                // photoUri is read when the result arrives, and at that point it still holds the
                // crop output set above.
                if (resultCode == Activity.RESULT_OK && listener != null) {
                    listener.onPhotoSelected(index, photoUri.getPath());
                }
            }
        });
    }

    public void setListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public PhotoSelectDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    /**
     * Closes the dialog on every tap. Cancel does nothing more, the take option goes to the
     * camera, and the photo option goes to the gallery.
     */
    @OnClick({R.id.tv_take, R.id.tv_photo, R.id.btn_cancel})
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_take:
                applyWindowAttributes();
                break;
            case R.id.tv_photo:
                initDialog();
                break;
        }
    }

    /**
     * Opens the system image picker. An empty result or missing URI is ignored. Without crop, the
     * content URI is converted to a file path before the listener is called.
     */
    private void initDialog() {//从相册
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        AppManager.getInstance().startActivityForResult(getContext(), albumIntent, 200, new AppManager.ActivityResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        if (cropEnabled) {
                            cropImage(uri);
                        } else if (listener != null) {
                            listener.onPhotoSelected(index, FileUtils.getPathFromUri(getContext(), uri));
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the index given to the dialog and an image file path.
     */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int index, String path);
    }

    /**
     * checkPermissions returns the permissions not yet granted, and only those are requested.
     * onGranted checks again that none are missing before starting the camera. If any is still
     * denied, a toast asks for both storage and camera access.
     */
    private void applyWindowAttributes() {//打开相机
        List<String> permissions = PermissionUtils.checkPermissions(activity, "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS");
        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        PermissionUtils.requestPermissions(activity, permissionArray, 200, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (PermissionUtils.checkPermissions(activity, "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS")
                        .size() == 0) {
                    // The camera writes its picture into this new cache file. Because return-data
                    // is false, the result intent carries no bitmap, and the path comes from
                    // photoUri.
                    photoUri = Uri.fromFile(DiskCache.getInstance().getFileByName(SystemClock.uptimeMillis() + ".png"));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("scaleUpIfNeeded", true);
                    intent.putExtra("scale", true);
                    intent.putExtra("noFaceDetection", true);
                    intent.putExtra("return-data", false);
                    AppManager.getInstance().startActivityForResult(getContext(), intent, 100, new AppManager.ActivityResultCallback() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                // When crop is on, the captured file becomes the crop source, and
                                // cropImage gives photoUri a new output file.
                                if (cropEnabled) {
                                    cropImage(photoUri);
                                } else if (listener != null) {
                                    listener.onPhotoSelected(index, photoUri.getPath());
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.show(getContext(), "请同时打开外部存储和相机权限");
                }
            }
        });
    }
}
