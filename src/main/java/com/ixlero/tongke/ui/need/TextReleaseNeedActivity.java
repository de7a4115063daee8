/*
 * Collects a requirement from the user (description, category, budget, phone and optional images)
 * and posts it to the server. Images come from a multi-selector, the camera or the large-image
 * viewer, and all of them arrive through onActivityResult into selectedImagePaths, which the grid
 * adapter displays. On Submit, each image not yet in uploadedImagePaths is compressed and
 * uploaded. Each upload success records the returned address and calls submitIfAllUploaded, which
 * goes on only when both collections have the same size. It then joins the addresses and runs
 * submitRequirement, which validates the fields in a fixed order, posts requireParam and, on
 * success, shows a dialog that closes the screen.
 */
package com.ixlero.tongke.ui.need;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.activity.MultiImageSelectorActivity;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.FileUtils;
import com.common.core.utils.PermissionUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.DiskCache;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.common.utils.ActivityHelper;
import com.ixlero.tongke.common.utils.PhotoCapture;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SubmitRequireParam;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.model.response.UploadImgResult;
import com.ixlero.tongke.ui.adapter.ProviderGridAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.dialog.CategoryDialog;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.dialog.TakePhotoSelectorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：文字发需求->提交需求
 */
public class TextReleaseNeedActivity extends DefaultActivity {

    /**
     * The view fields are filled in by the generated view binding, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.et_need_content)
    EditText et_need_content;
    @BindView(R.id.ll_need_choose_category)
    LinearLayout ll_need_choose_category;
    @BindView(R.id.tv_need_category)
    TextView tv_need_category;
    @BindView(R.id.iv_text_need_del)
    ImageView iv_text_need_del;
    @BindView(R.id.iv_release_icon)
    ImageView iv_release_icon;
    @BindView(R.id.gridview)
    RecyclerView gridview;
    @BindView(R.id.et_need_budget)
    EditText et_need_budget;

    @BindView(R.id.et_need_phone)
    EditText et_need_phone;

    private ProviderGridAdapter imageAdapter;

    private TakePhotoSelectorDialog photoDialog;

    /**
     * The object is built up step by step: checkPreconditions sets demandTypeId,
     * submitIfAllUploaded sets accessoryPath and submitRequirement sets the rest. The same
     * instance is reused on every Submit.
     */
    private SubmitRequireParam requireParam = new SubmitRequireParam();

    /**
     * Local paths of the chosen images, in display order. The adapter shows this list, and every
     * change to it is followed by notifyDataChanged.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<>();

    /**
     * The trimmed description and budget are read again on each Submit and on each press of the
     * title-bar back action.
     */
    private String content;

    private String budget;

    /**
     * 上传的图片和返回的地址map
     */
    Map<String, String> uploadedImagePaths = new HashMap<>();

    /**
     * 上传服务器图片
     */
    private void uploadImage(final String imagePath, String filePath) {
        // imagePath is the originally selected path and serves as the map key, while filePath is
        // the compressed copy that is actually sent.
        ApiClient client = new ApiClient(this);
        client.uploadImage(new File(filePath), new ActivityCallback<BaseResponse<UploadImgResult>>() {
            @Override
            public void onSuccess(BaseResponse<UploadImgResult> result, List<ResponseItem> images, int totalCount) {
                UploadImgResult imgResult = result.data;
                // The stored address is the root plus the relative path, e.g. root "r/" and
                // "a.jpg" give "r/a.jpg".
                // Every first upload of a path retries the submit; only the last one to complete
                // finds the counts equal.
                if (uploadedImagePaths.put(imagePath, imgResult.strImgrootpath + imgResult.picPath) == null) {
                    submitIfAllUploaded();
                }
            }

            @Override
            public void onError(ResponseException error, int action) {
                // A failed upload stores nothing, so the sizes compared in submitIfAllUploaded
                // stay unequal and no submission happens. The next Submit re-sends only the paths
                // still missing from the map.
                super.onError(error, action);
            }
        });
    }

    /**
     * Creates the photo source dialog on first use and then reuses it; show is skipped while the
     * dialog is already visible.
     */
    private void setupActionBar() {
        if (photoDialog == null) {
            photoDialog = new TakePhotoSelectorDialog(this);
            photoDialog.setListener(new TakePhotoSelectorDialog.OnPhotoSelectListener() {
                @Override
                public void onCancel() {
                    photoDialog.dismiss();
                }

                @Override
                public void onPickPhoto() {
                    Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                    // The selector starts from the current selection and returns the whole new
                    // selection under request code 1, which then replaces selectedImagePaths.
                    intent.putExtra("max_select_count", 5);
                    intent.putExtra("default_list", selectedImagePaths);
                    startActivityForResultWithAnim(intent, 1);
                }

                @Override
                public void onTakePhoto() {
                    takePhoto();
                }
            });
        }
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    private void takePhoto() {
        // Both the storage and camera permissions are required. If any is denied, the missing ones
        // are requested under code 110.
        List<String> deniedList = PermissionUtils.getDeniedPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                .permission.CAMERA);
        if (deniedList.size() > 0) {
            PermissionUtils.requestPermissions(this, deniedList.toArray(new String[0]), 110, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    List<String> deniedList = PermissionUtils.getDeniedPermissions(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    // After the grant callback both permissions are checked again. Capture
                    // recurses into takePhoto only when neither is still denied, which ends the
                    // recursion.
                    if (deniedList.size() == 0) {
                        takePhoto();
                    } else {
                        showToast("请同时打开外部存储和手机拍照权限");
                    }
                }
            });
        } else {
            // The captured photo comes back through onActivityResult with request code 11111.
            PhotoCapture.getInstance().takePhoto(this);
        }
    }

    /**
     * 提交后内容全部成功，才能显示成功
     */
    final synchronized void submitIfAllUploaded() {
        // Equal sizes mean every selected path has an uploaded address, because deletions and
        // reselection also remove stale keys from the map. Example: with two images selected and
        // one upload done, 2 vs 1 means no submit; once the second is done, 2 vs 2 submits.
        if (selectedImagePaths.size() == uploadedImagePaths.size()) {
            StringBuilder imgPaths = new StringBuilder();
            // Addresses follow HashMap iteration order, not selection order. For example, r/a.jpg
            // and r/b.jpg join to r/a.jpg,r/b.jpg once the trailing comma is dropped.
            for (String imgPath : uploadedImagePaths.values()) {
                imgPaths.append(imgPath);
                imgPaths.append(",");
            }
            // This guard keeps deleteCharAt off an empty builder when both collections are empty.
            if (imgPaths.length() > 0) {
                imgPaths = imgPaths.deleteCharAt(imgPaths.length() - 1);
            }
            requireParam.accessoryPath = imgPaths.toString();
            submitRequirement();
        }
    }

    private void submitRequirement() {
        // Checks run in a fixed order (description, category, budget, phone). The first failing
        // one shows a toast and returns without a request, while fields already copied into
        // requireParam stay set.
        content = et_need_content.getText().toString().trim();
        requireParam.detail = content;
        if (TextUtils.isEmpty(content)) {
            showToast("为了能充分理解需求，请填写项目描述");
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择发布需求的分类");
            return;
        }
        budget = et_need_budget.getText().toString().trim();
        requireParam.budgetPrice = budget;
        if (TextUtils.isEmpty(budget)) {
            showToast("预算不能为空哦");
            return;
        }
        String phoneNum = et_need_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            requireParam.telephone = UserManager.getInstance().getLoginResult().phone;
        } else {
            requireParam.telephone = phoneNum;
        }
        // Submission needs the phone field itself to hold at least 11 characters after trimming; a
        // shorter or empty entry stops here.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            showToast("请填写真实的电话号码，便于我们联系您");
            return;
        }
        // Name and category id are copied only after every check has passed.
        requireParam.realName = UserManager.getInstance().getLoginResult().realname;
        requireParam.secondCategoryId = categoryId;
        ApiClient client = new ApiClient(this);
        // Only onSuccess is overridden, so any error goes to the onError of ActivityCallback.
        client.postJson("https://www.demand-platform.example/mobile/submitRequirementForUser", this.requireParam,
                1, new ActivityCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result, List<ResponseItem> images, int totalCount) {
                        showSubmitSuccessDialog();
                    }
                });
    }

    /**
     * Both buttons close this screen. Confirm first passes the requirement page address to
     * openWebPage.
     */
    final void showSubmitSuccessDialog() {
        final MessageConfirmDialog dialog = new MessageConfirmDialog(this);
        dialog.setContent("需求发布成功，平台管家会尽快与您联系！");
        dialog.setLeftText("返回");
        dialog.setRightText("查看需求");
        dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                openWebPage("", "https://m.demand-platform.example/usercenter/request");
                finishCurrentActivity();
            }

            @Override
            public void onCancel() {
                finishWithSlideOut();
            }
        });
        dialog.show();
    }

    @Override
    protected boolean checkPreconditions() {
        // Set before the base check so every submission from this screen carries this demand type
        // id.
        requireParam.demandTypeId = "1";
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_release_need;
    }

    @Override
    public void initViews() {
        // A fresh list is created here and handed to the adapter. Later edits change it in place
        // and then call notifyDataChanged.
        selectedImagePaths = new ArrayList<>();
        gridview.setLayoutManager(new AutoGridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
        imageAdapter = new ProviderGridAdapter(this, selectedImagePaths);
        // Both the grid and the selector are configured for a maximum of five images.
        imageAdapter.setMaxCount(5);
        gridview.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, final String item) {
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                // The viewer gets a copy of the list and the tapped index. An edited list sent
                // back with result code 1 replaces the selection.
                int currentIndex = selectedImagePaths.indexOf(item);

                intent.putExtra("KEY_CURRENT_INDEX", currentIndex);
                ArrayList<String> pics = new ArrayList<>();
                pics.addAll(selectedImagePaths);

                intent.putStringArrayListExtra("KEY_IMAGE_LIST", pics);
                startActivityForResult(intent, 2);
            }
        });
        imageAdapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener<String>() {
            @Override
            public void onItemLongClick(View view, final String item) {
                final MessageConfirmDialog dialog = new MessageConfirmDialog(TextReleaseNeedActivity.this);
                dialog.setContent("是否要删除上传的图片");
                dialog.setLeftText("否");
                dialog.setRightText("是");
                dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removing the path from both collections keeps their sizes comparable in
                        // submitIfAllUploaded, since the map is keyed by the same path.
                        selectedImagePaths.remove(item);
                        uploadedImagePaths.remove(item);
                        imageAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // The field is prefilled with the login phone. The clear icon shows only while the trimmed
        // text is non-empty, and this is updated both on focus change and after every edit.
        et_need_phone.setText(UserManager.getInstance().getLoginResult().phone);
        et_need_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String phone = et_need_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    iv_text_need_del.setVisibility(View.VISIBLE);
                } else {
                    iv_text_need_del.setVisibility(View.GONE);
                }
            }
        });
        et_need_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_need_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    iv_text_need_del.setVisibility(View.VISIBLE);
                } else {
                    iv_text_need_del.setVisibility(View.GONE);
                }
            }
        });
        iv_text_need_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_need_phone.setText("");
                iv_text_need_del.setVisibility(View.GONE);
            }
        });

        // Limits the description to 200 chars, counted as UTF-16 units.
        et_need_content.setFilters(new InputFilter[]{new LengthLimitFilter(200)});
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // Builds the title bar. The left action leaves or asks for confirmation first, and the
        // right action starts submission.
        return super.setActionBarTitleWithText("文字发需求", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content = et_need_content.getText().toString().trim();
                budget = et_need_budget.getText().toString().trim();
                // Leaves without asking only when description, category, budget and images are all
                // empty. The phone is not checked because it is prefilled.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(budget)
                        && selectedImagePaths.size() == 0) {
                    finishWithSlideOut();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_need_content.getWindowToken(), 0);
                } else {
                    final MessageConfirmDialog confirmDialog = new MessageConfirmDialog(TextReleaseNeedActivity.this);
                    confirmDialog.setContent("您已经编写了需求内容，确定退出编辑？");
                    confirmDialog.setRightText("确定");
                    confirmDialog.setLeftText("取消");
                    confirmDialog.setListener(new MessageConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finishWithSlideOut();
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        }, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no images the requirement is posted directly and accessoryPath stays unset.
                if (selectedImagePaths.size() == 0) {
                    submitRequirement();
                } else {
                    for (String imagePath : selectedImagePaths) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            // Paths already in the map were uploaded on an earlier Submit and are
                            // not sent again.
                            if (!uploadedImagePaths.containsKey(imagePath)) {
                                // Names the file by the current time in ms and the image's place,
                                // so each image gets its own file.
                                File newFile = DiskCache.getInstance().getFileByName(System.currentTimeMillis() +
                                        "_" + selectedImagePaths.indexOf(imagePath) + ".jpg");
                                // Compression writes to the new cache file, and that file is what
                                // gets uploaded.
                                FileUtils.compressFile(imagePath, newFile.getPath());
                                uploadImage(imagePath, newFile.getPath());
                            }
                        }
                    }
                    // Submits at once only if every image was already uploaded; otherwise the last
                    // upload callback to finish triggers the submit.
                    submitIfAllUploaded();
                }
            }
        });
    }

    /**
     * Set only by the category dialog. Until then submitRequirement rejects the submit and the
     * back action counts it as empty.
     */
    private String categoryId;
    private CategoryDialog categoryDialog;

    /**
     * The dialog is built once on first use, and its listener stores the chosen id and shows the
     * chosen name.
     */
    private void showCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(getActivity());
            categoryDialog.create();
            categoryDialog.setSelectListener(new ItemCallback<ServerAttrListBean>() {
                @Override
                public void onItem(ServerAttrListBean bean) {
                    categoryId = bean.id;
                    tv_need_category.setText(bean.name);
                }
            });
        }
        if (!categoryDialog.isShowing()) {
            categoryDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the multi-selector. Its full result replaces the selection, and retainAll
        // drops upload entries for paths that are no longer chosen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("select_result");
                selectedImagePaths.clear();
                selectedImagePaths.addAll(result);
                uploadedImagePaths.keySet().retainAll(selectedImagePaths);
                imageAdapter.notifyDataChanged();
            }
        } else if (resultCode == 1) {
            List<String> newImages = data.getStringArrayListExtra("RESULT_IMAGE_LIST");
            selectedImagePaths.clear();
            selectedImagePaths.addAll(newImages);
            uploadedImagePaths.keySet().retainAll(selectedImagePaths);
            imageAdapter.notifyDataChanged();
        } else if (requestCode == 11111) {
            if (resultCode == RESULT_OK) {
                // The camera result goes to PhotoCapture, whose callback gives the file path that
                // is appended to the selection. That image is uploaded on the next Submit.
                PhotoCapture.getInstance().onActivityResult(this, requestCode, resultCode, data, new PhotoCapture
                        .PhotoCallback() {
                    @Override
                    public void onPhotoReady(String filePath) {
                        selectedImagePaths.add(filePath);
                        imageAdapter.notifyDataChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the exit transition after the base back handling.
        ActivityHelper.applyExitTransition(this);
    }

    @OnClick({R.id.ll_need_choose_category, R.id.iv_release_icon})
    public void onClick(View view) {
        // Routes the two views bound by the generated binding: the category row and the add-image
        // icon.
        switch (view.getId()) {
            case R.id.ll_need_choose_category:
                showCategoryDialog();
                break;
            case R.id.iv_release_icon:
                setupActionBar();
                break;
        }
    }

    /**
     * Shared by every LengthLimitFilter call, so repeated overflow reuses one Toast instance.
     */
    private Toast toast;

    /**
     * Shortens typed or pasted text so the field never exceeds maxLength chars, and shows a toast
     * whenever input is cut.
     */
    public class LengthLimitFilter implements InputFilter {

        private int maxLength;

        public LengthLimitFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range is removed. For example, with max 200, a dest
            // length of 198 and 2 chars being replaced, 200 - 196 = 4.
            int leftLength = maxLength - (dest.length() - (dend - dstart));

            // With no room left, the whole insertion is rejected.
            if (leftLength <= 0) {
                if (toast == null) {
                    toast = Toast.makeText(TextReleaseNeedActivity.this, R.string
                            .comment_input_overflow, Toast.LENGTH_SHORT);
                }
                toast.show();
                return "";
            } else if (leftLength < end - start) {
                int last = start + leftLength;
                if (toast == null) {
                    toast = Toast.makeText(TextReleaseNeedActivity.this, R.string
                            .comment_input_overflow, Toast.LENGTH_SHORT);
                }
                toast.show();
                // If the cut would end right after a high surrogate, it steps back one so the
                // surrogate pair is not split. If that leaves nothing, the insertion is rejected.
                if (Character.isHighSurrogate(source.charAt(last - 1))) {
                    // 下一个字是新的Unicode字符的左半边
                    if (--last == start) {
                        return "";
                    }
                }
                return source.subSequence(start, last);
            }
            // keep original
            return null;
        }
    }
}
