/*
 * Lets a logged-in user publish a request by photographing or picking up to nine images, uploading
 * each one and posting a single request whose attachment field lists the uploaded URLs. Picked or
 * captured local paths live in selectedImages, which the grid adapter displays. uploadedImageUrls
 * maps each local path to its remote URL and is pruned whenever the selection changes. Tapping
 * submit copies and uploads every path not yet in the map, and each successful upload calls
 * submitAfterUploads, which posts the request only when the map's size matches the selection's.
 * isSubmitting blocks a second submit until an upload or the post fails.
 */
package com.ixlero.tongke.ui.need;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.activity.MultiImageSelectorActivity;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.FileUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.PermissionUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.DiskCache;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.common.utils.PhotoCapture;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SubmitRequireParam;
import com.ixlero.tongke.model.response.UploadImgResult;
import com.ixlero.tongke.ui.adapter.GridImageAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.dialog.TakePhotoSelectorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoNeedActivity extends DefaultActivity {

    @BindView(R.id.gridview)
    RecyclerView gridview;
    @BindView(R.id.iv_need_demo1)
    ImageView iv_need_demo1;
    @BindView(R.id.iv_need_demo2)
    ImageView iv_need_demo2;
    @BindView(R.id.iv_need_demo3)
    ImageView iv_need_demo3;
    @BindView(R.id.iv_need_demo4)
    ImageView iv_need_demo4;

    private GridImageAdapter adapter;
    private TakePhotoSelectorDialog photoSelectorDialog;
    /**
     * Local paths in display order. The same list is handed to the grid adapter, so code changes
     * it in place and then calls notifyDataChanged.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Maps a local path to its remote URL for each image already uploaded. Its size is compared
     * with selectedImages to decide that every upload has finished.
     */
    Map<String, String> uploadedImageUrls = new HashMap<>();
    /**
     * Set when a submit starts and cleared only by an upload or post error. Taps during a submit,
     * and after a successful one, therefore do nothing.
     */
    boolean isSubmitting;
    /**
     * Filled in across checkPreconditions and submitAfterUploads, then sent as the request body.
     */
    private SubmitRequireParam requireParam = new SubmitRequireParam();

    /**
     * localPath is the map key the user selected, and filePath is the cache copy actually sent. An
     * error clears isSubmitting so the next submit tap retries. URLs already stored stay in the
     * map, so only the missing images are sent again.
     */
    private void uploadImage(final String localPath, String filePath) {
        new ApiClient(this).uploadImage(new File(filePath), new ActivityCallback<BaseResponse<UploadImgResult>>() {
            @Override
            public void onError(ResponseException exception, int errCode) {
                super.onError(exception, errCode);
                isSubmitting = false;
            }

            @Override
            public void onSuccess(BaseResponse<UploadImgResult> baseResponse, List<ResponseItem> responses,
                    int errCode) {
                UploadImgResult result = baseResponse.data;
                // The stored URL is the root path and the relative path joined with no separator.
                // Every first upload of a path checks whether all images are now done.
                if (uploadedImageUrls.put(localPath, result.strImgrootpath + result.picPath) == null) {
                    submitAfterUploads();
                }
            }
        });
    }

    /**
     * Shows the photo source dialog, which is built once with its listener and then reused; show
     * is skipped when it is already visible. Picking opens the multi-image selector with request
     * code 1, the current selection as the default list and a limit of nine.
     */
    private void setupActionBar() {
        if (photoSelectorDialog == null) {
            photoSelectorDialog = new TakePhotoSelectorDialog(this);
            photoSelectorDialog.setListener(new TakePhotoSelectorDialog.OnPhotoSelectListener() {
                @Override
                public void onCancel() {
                    photoSelectorDialog.dismiss();
                }

                @Override
                public void onPickPhoto() {
                    Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 9);
                    intent.putExtra("default_list", selectedImages);
                    startActivityForResultWithAnim(intent, 1);
                }

                @Override
                public void onTakePhoto() {
                    takePhoto();
                }
            });
        }
        if (!photoSelectorDialog.isShowing()) {
            photoSelectorDialog.show();
        }
    }

    /**
     * Starts the camera only when both the storage and camera permissions are granted. Otherwise
     * it requests just the denied ones. After the grant callback it checks both again and calls
     * itself, which now reaches the camera branch, or shows a toast asking for both permissions.
     */
    private void takePhoto() {
        List<String> deniedList =
                PermissionUtils.getDeniedPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
        if (deniedList.size() > 0) {
            String[] deniedPermissions = deniedList.toArray(new String[0]);
            PermissionUtils.requestPermissions(this, deniedPermissions, 110,
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            List<String> deniedList =
                                    PermissionUtils.getDeniedPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA);
                            if (deniedList.size() == 0) {
                                takePhoto();
                            } else {
                                showToast("请同时打开外部存储和手机拍照权限");
                            }
                        }
                    });
        } else {
            PhotoCapture.getInstance().takePhoto(this);
        }
    }

    /**
     * Synchronized on the activity, so two calls never run the body at once. Nothing happens until
     * the counts match: with three images selected and two uploaded it returns, and the third
     * success posts the request. URLs are joined in the map's iteration order, not selection
     * order, and the trailing comma is cut, so u1 and u2 build u1,u2, and become u1,u2.
     */
    final synchronized void submitAfterUploads() {
        if (selectedImages.size() == uploadedImageUrls.size()) {
            StringBuilder endsWidthComma = new StringBuilder();
            for (String value : uploadedImageUrls.values()) {
                endsWidthComma.append(value).append(",");
            }
            if (endsWidthComma.length() > 0) {
                endsWidthComma.deleteCharAt(endsWidthComma.length() - 1);
            }
            requireParam.accessoryPath = endsWidthComma.toString();
            submitRequirement();
        }
    }

    /**
     * Posts the filled requireParam. A failure clears isSubmitting so submit can be tapped again.
     * A success shows the confirmation dialog and leaves the flag set.
     */
    private void submitRequirement() {
        new ApiClient(this).postJson("https://www.demandhub.example/mobile/submitRequirementForUser", requireParam, 1,
                new ActivityCallback<BaseResponse>() {
                    @Override
                    public void onError(ResponseException exception, int errCode) {
                        super.onError(exception, errCode);
                        isSubmitting = false;
                    }

                    @Override
                    public void onSuccess(BaseResponse base, List<ResponseItem> responses, int errCode) {
                        showSubmitSuccessDialog();
                    }
                });
    }

    /**
     * onConfirm opens the user's request list in a web page and closes this screen. onCancel
     * closes it with the slide-out transition.
     */
    final void showSubmitSuccessDialog() {
        final MessageConfirmDialog publishDialog = new MessageConfirmDialog(this);
        publishDialog.setContent("需求发布成功，平台管家会尽快与您联系！");
        publishDialog.setLeftText("返回");
        publishDialog.setRightText("查看需求");
        publishDialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                openWebPage("", "http://m.demandhub.example/usercenter/request");
                finishCurrentActivity();
            }

            @Override
            public void onCancel() {
                finishWithSlideOut();
            }
        });
        publishDialog.show();
    }

    /**
     * Fills the fixed request fields, plus the contact phone and name of the logged-in user,
     * before the base check runs. A null login result would throw a NullPointerException here.
     */
    @Override
    protected boolean checkPreconditions() {
        requireParam.telephone = UserManager.getInstance().getLoginResult().phone;
        requireParam.realName = UserManager.getInstance().getLoginResult().realname;
        requireParam.detail = "拍照发需求";
        requireParam.demandTypeId = "2";
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_need;
    }

    /**
     * Loads the four demo pictures, sets up a three-column grid capped at nine images, and wires
     * up item clicks and the adapter's delete callback.
     */
    @Override
    public void initViews() {
        ImageLoader.load(R.drawable.need_demo1, iv_need_demo1);
        ImageLoader.load(R.drawable.need_demo2, iv_need_demo2);
        ImageLoader.load(R.drawable.need_demo3, iv_need_demo3);
        ImageLoader.load(R.drawable.need_demo4, iv_need_demo4);

        gridview.setLayoutManager(
                new AutoGridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        adapter = new GridImageAdapter(this, selectedImages);
        adapter.setMaxCount(9);
        gridview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            // An empty value opens the photo source dialog. Any other value opens the large viewer
            // at that path's index with a copy of the list and request code 2; its result is read
            // in onActivityResult.
            @Override
            public void onItemClick(View view, String networkUrl) {
                if (TextUtils.isEmpty(networkUrl)) {
                    setupActionBar();
                } else {
                    Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                    intent.putExtra("KEY_CURRENT_INDEX",
                            selectedImages.indexOf(networkUrl));

                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.addAll(selectedImages);
                    intent.putStringArrayListExtra("KEY_IMAGE_LIST", imageList);
                    startActivityForResult(intent, 2);
                }
            }
        });
        adapter.setListener(new ValueCallback2<String>() {
            // Removing the path from both collections keeps the size comparison in
            // submitAfterUploads in step, so an image deleted after upload no longer counts.
            @Override
            public void onValue(String localUrl) {
                selectedImages.remove(localUrl);
                adapter.notifyDataChanged();

                uploadedImageUrls.remove(localUrl);
            }
        });
    }

    /**
     * Sets the title with a back handler and a submit handler. The back handler asks for
     * confirmation only when images are selected.
     */
    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setActionBarTitleWithText("拍照发需求", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.size() != 0) {
                    final MessageConfirmDialog dialog = new MessageConfirmDialog(TakePhotoNeedActivity.this);
                    dialog.setContent("您已经编写了需求内容，确定退出编辑？");
                    dialog.setRightText("确定");
                    dialog.setLeftText("取消");
                    dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finishWithSlideOut();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    finishWithSlideOut();
                }
            }
        }, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused before isSubmitting is set, so the flag is not
                // left on.
                if (selectedImages.size() == 0) {
                    showToast("请上传图片后再点击提交");
                    return;
                }

                if (!isSubmitting) {
                    isSubmitting = true;
                    // Missing images are uploaded. When every image was already uploaded by an
                    // earlier failed attempt, the completion check runs once after the loop, so
                    // the retry still submits.
                    boolean uploading = false;
                    for (String localUrl : selectedImages) {
                        if (!TextUtils.isEmpty(localUrl)) {
                            if (!uploadedImageUrls.containsKey(localUrl)) {
                                // The upload reads a copy in the disk cache named by the current
                                // millisecond and the image's place, not the original file.
                                File uploadFile = DiskCache.getInstance()
                                        .getFileByName(System.currentTimeMillis() + "_" + selectedImages.indexOf(localUrl) + ".jpg");
                                FileUtils.copyFile(localUrl, uploadFile.getPath());
                                uploadImage(localUrl, uploadFile.getPath());
                                uploading = true;
                            }
                        }
                    }
                    if (!uploading) {
                        submitAfterUploads();
                    }
                }
            }
        });
    }

    /**
     * Handles three kinds of result. The multi-image picker (request 1) replaces the selection.
     * Any result code 1 from another request is read as the viewer's remaining list. Request 11111
     * with RESULT_OK is handed to PhotoCapture. In the first two cases the map keeps only
     * still-selected paths: with A, B and C selected and A and B uploaded, a new pick of B and D
     * leaves only B, so D must still be uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> selectResults =
                        (ArrayList<String>) data.getSerializableExtra("select_result");
                selectedImages.clear();
                selectedImages.addAll(selectResults);
                uploadedImageUrls.keySet().retainAll(selectedImages);
                adapter.notifyDataChanged();
            }
        } else if (resultCode == 1) {
            // the large image viewer returns the remaining images with result code 1
            selectedImages.clear();
            selectedImages.addAll(data.getStringArrayListExtra("RESULT_IMAGE_LIST"));
            uploadedImageUrls.keySet().retainAll(selectedImages);
            adapter.notifyDataChanged();
        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            PhotoCapture.getInstance().onActivityResult(this, requestCode, resultCode, data,
                    new PhotoCapture.PhotoCallback() {
                        @Override
                        public void onPhotoReady(String imagePath) {
                            // The captured path joins the selection but is not uploaded until
                            // submit is tapped.
                            selectedImages.add(imagePath);
                            adapter.notifyDataChanged();
                        }
                    });
        }
    }

    /**
     * Each demo image opens the large picture screen at its own position, 0 to 3 in order.
     */
    @OnClick({R.id.iv_need_demo1, R.id.iv_need_demo2, R.id.iv_need_demo3, R.id.iv_need_demo4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_need_demo1:
                LargePictureActivity.start(this, 0);
                break;
            case R.id.iv_need_demo2:
                LargePictureActivity.start(this, 1);
                break;
            case R.id.iv_need_demo3:
                LargePictureActivity.start(this, 2);
                break;
            case R.id.iv_need_demo4:
                LargePictureActivity.start(this, 3);
                break;
            default:
                break;
        }
    }
}
