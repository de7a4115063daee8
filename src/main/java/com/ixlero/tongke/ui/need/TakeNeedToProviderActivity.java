/*
 * Shows a form for sending a requirement to one provider, with optional images (up to five), and
 * submits it. The provider header is filled from an intent extra in fillProviderInfo, which
 * initViews calls. The submit action uploads each image that is not yet in uploadedUrls. Each
 * upload success stores its URL and calls submitAfterUploads, which joins the URLs once every path
 * has one and then calls setupActionBar to validate the form and post requireParam. The submitting
 * flag blocks a second submission. Results from the picker, the large-image viewer and the camera
 * change imagePaths, and uploadedUrls is pruned to match.
 */
package com.ixlero.tongke.ui.need;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.activity.MultiImageSelectorActivity;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.FileUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.KeyboardUtils;
import com.common.core.utils.PermissionUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.DiskCache;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.common.utils.ActivityHelper;
import com.ixlero.tongke.common.utils.PhotoCapture;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.ProviderInfoParam;
import com.ixlero.tongke.model.request.SubmitRequireParam;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.model.response.UploadImgResult;
import com.ixlero.tongke.ui.adapter.ProviderGridAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.AutoRecyclerView;
import com.ixlero.tongke.ui.component.BorderImageView;
import com.ixlero.tongke.ui.dialog.CategoryDialog;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.dialog.TakePhotoSelectorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeNeedToProviderActivity extends DefaultActivity {

    @BindView(R.id.tv_grade_provider)
    TextView tv_grade_provider;

    @BindView(R.id.iv_img)
    BorderImageView iv_img;

    @BindView(R.id.tv_proivder_title)
    TextView tv_proivder_title;

    @BindView(R.id.tv_province_name)
    TextView tv_province_name;

    @BindView(R.id.tv_city_name)
    TextView tv_city_name;

    @BindView(R.id.tv_provider_count)
    TextView tv_provider_count;

    @BindView(R.id.tv_provider_counter)
    TextView tv_provider_counter;

    @BindView(R.id.ll_provider_choose_category)
    LinearLayout ll_provider_choose_category;

    @BindView(R.id.tv_label1)
    TextView tv_label1;

    @BindView(R.id.tv_label2)
    TextView tv_label2;

    @BindView(R.id.tv_label3)
    TextView tv_label3;
    @BindView(R.id.tv_provider_category)
    TextView tv_provider_category;

    @BindView(R.id.et_provider_content)
    EditText et_provider_content;

    @BindView(R.id.et_provider_budget)
    EditText et_provider_budget;

    @BindView(R.id.et_provider_phone)
    EditText et_provider_phone;
    @BindView(R.id.iv_text_provider_del)
    ImageView iv_text_provider_del;
    @BindView(R.id.iv_release_icon)
    ImageView iv_release_icon;

    @BindView(R.id.rl_provider_text)
    RelativeLayout rl_provider_text;

    //datas
    List<TextView> labelViews = new ArrayList<>();
    /**
     * Maps each original local image path (never the cache copy that is actually uploaded) to its
     * uploaded URL, strImgrootpath followed by picPath. Its size compared with imagePaths.size()
     * decides when every upload has finished, so entries must be removed whenever a path leaves
     * imagePaths.
     */
    Map<String, String> uploadedUrls = new HashMap<>();

    /**
     * Request body filled in pieces: demandTypeId in checkPreconditions, serverId and fromSource
     * in fillProviderInfo, accessoryPath in submitAfterUploads, and the remaining fields in
     * setupActionBar.
     */
    private SubmitRequireParam requireParam = new SubmitRequireParam();

    /**
     * True from the submit tap until validation fails, an upload fails or the post fails. It stays
     * true after a successful post, so later taps on submit are ignored.
     */
    boolean submitting;
    @BindView(R.id.gridview)
    AutoRecyclerView gridview;


    /**
     * Local image paths. The grid adapter is built on this same list instance, so every change
     * here is followed by notifyDataChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private TakePhotoSelectorDialog photoSelectorDialog;
    /**
     * One Toast shared by every MaxLengthFilter call, so repeated overflow re-shows the same toast
     * instead of creating new ones.
     */
    private Toast overflowToast;
    private ProviderGridAdapter imageAdapter;
    @BindView(R.id.ll_more_info)
    View ll_more_info;

    private CategoryDialog categoryDialog;

    /**
     * Set only by the category dialog and sent as secondCategoryId. It is required only when
     * showMoreInfo is true.
     */
    private String categoryId;

    public static String sExtraTitle;

    /**
     * The result is stored under key, the original path, while the file actually sent is the cache
     * copy at path. put returns null only for a key that had no URL yet, so submitAfterUploads
     * runs once for each newly finished image. On error, submitting is cleared so the user can
     * retry; URLs already stored remain, and those images are skipped on the next attempt.
     */
    private void uploadImage(final String key, final String path) {
        ApiClient apiClient = new ApiClient(this);
        apiClient.uploadImage(new File(path), new ActivityCallback<BaseResponse<UploadImgResult>>() {
            @Override
            public void onError(ResponseException ex, int requestCode) {
                super.onError(ex, requestCode);
                submitting = false;
            }

            @Override
            public void onSuccess(BaseResponse<UploadImgResult> response, List<ResponseItem> response1, int requestCode) {
                UploadImgResult uploadResult = response.data;
                if (uploadedUrls.put(key, uploadResult.strImgrootpath + uploadResult.picPath) == null) {
                    submitAfterUploads();
                }
            }
        });
    }

    /**
     * Also refreshed by the back action in isHomeAsUpEnabled to decide whether anything was
     * written.
     */
    private String contentText, budgetText;

    /**
     * Validates the form and posts it. Checks run in this order: content, then category (only when
     * showMoreInfo), then phone. telephone is filled from the field, or from the logged-in user's
     * phone when the field is empty, before the check. The check then stops on an empty field or
     * on one shorter than 11 characters; for example, a 7-digit entry shows the toast and nothing
     * is posted.
     */
    private void setupActionBar() {
        // Cleared first, so every early return below leaves the form open to another submit tap;
        // it is set back to true just before the post.
        submitting = false;
        contentText = et_provider_content.getText().toString().trim();
        requireParam.detail = contentText;

        if (TextUtils.isEmpty(contentText)) {
            showToast("为了能充分理解需求，请填写项目描述");
            return;
        }

        if (showMoreInfo && TextUtils.isEmpty(categoryId)) {
            showToast("请选择发布需求的分类");
            return;
        }
        budgetText = et_provider_budget.getText().toString().trim();
        requireParam.budgetPrice = budgetText;

        String phone = et_provider_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            requireParam.telephone = UserManager.getInstance().getLoginResult().phone;
        } else {
            requireParam.telephone = phone;
        }
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToast("请填写真实的电话号码，便于我们联系您");
            return;
        }

        //提交
        submitting = true;
        requireParam.secondCategoryId = categoryId;
        requireParam.realName = UserManager.getInstance().getLoginResult().realname;
        // Posts requireParam as JSON with request code 1. Success only shows the dialog and leaves
        // submitting true.
        new ApiClient(this).postJson("https://www.appserver.example/mobile/submitRequirementForUser", requireParam, 1, new ActivityCallback<BaseResponse>() {
            @Override
            public void onError(ResponseException ex, int requestCode) {
                super.onError(ex, requestCode);
                submitting = false;
            }

            @Override
            public void onSuccess(BaseResponse response, List<ResponseItem> response1, int requestCode) {
                showSuccessDialog();
            }
        });
    }

    /**
     * The right button opens the user's requirement page and closes this screen; the left button
     * closes it with the slide-out transition.
     */
    final void showSuccessDialog() {
        MessageConfirmDialog confirmDialog = new MessageConfirmDialog(this);
        confirmDialog.setContent("需求发布成功，平台管家会尽快与您联系！");
        confirmDialog.setLeftText("返回");
        confirmDialog.setRightText("查看需求");
        confirmDialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                openWebPage("", "http://m.appserver.example/usercenter/request");
                finishCurrentActivity();
            }

            @Override
            public void onCancel() {
                finishWithSlideOut();
            }
        });
        confirmDialog.show();
    }

    /**
     * Called from the submit tap and from every upload success, and synchronized so that these
     * calls cannot interleave. It proceeds only when every path has a URL. For example, with three
     * images and two uploads finished, 2 != 3 and nothing happens; the third success makes it 3 ==
     * 3, and accessoryPath becomes "u1,u2,u3". URL order follows HashMap iteration, not imagePaths
     * order.
     */
    final synchronized void submitAfterUploads() {
        if (imagePaths.size() == uploadedUrls.size()) {
            StringBuilder images = new StringBuilder();
            for (String url : uploadedUrls.values()) {
                images.append(url).append(",");
            }
            // Drops the trailing comma. The guard keeps deleteCharAt away from an empty builder.
            if (images.length() > 0) {
                images.deleteCharAt(images.length() - 1);
            }
            requireParam.accessoryPath = images.toString();
            setupActionBar();
        }
    }

    /**
     * Must run after view binding, because it collects the label views, and it needs the
     * "extra_merchant_param" extra, which is dereferenced without a null check.
     */
    private void fillProviderInfo() {
        labelViews.add(tv_label1);
        labelViews.add(tv_label2);
        labelViews.add(tv_label3);

        Intent intent = getIntent();
        ProviderInfoParam takeNeedParam = (ProviderInfoParam) intent.getSerializableExtra("extra_merchant_param");
        // Defaults to true. False hides the extra-info block, and setupActionBar then no longer
        // requires a category.
        showMoreInfo = intent.getBooleanExtra("EXTRA_MERCHANT_show", true);

        if (!showMoreInfo) {
            ll_more_info.setVisibility(View.GONE);
        } else {
            ll_more_info.setVisibility(View.VISIBLE);
        }

        requireParam.serverId = takeNeedParam.id;
        requireParam.fromSource = takeNeedParam.fromSource;

        ImageLoader.display(takeNeedParam.logoUrl, iv_img, ImageLoader.defaultOptions);
        tv_proivder_title.setText(takeNeedParam.name);
        tv_province_name.setText(takeNeedParam.provinceName);
        tv_city_name.setText(takeNeedParam.cityName);
        tv_provider_count.setText(takeNeedParam.saleServeCntCount);
        tv_provider_counter.setText(takeNeedParam.salesVolumn);
        // The score text must parse as a double. A value above zero is shown as given; "0" or a
        // negative value shows "-".
        if (KeyboardUtils.isNotEmpty(takeNeedParam.avgScore)) {
            tv_grade_provider.setText(Double.parseDouble(takeNeedParam.avgScore) > 0 ? takeNeedParam.avgScore : "-");
        }

        // All three labels are hidden first, then up to three semicolon-separated projects are
        // shown in order. "A;B;C;D" shows A, B and C; "A" shows only the first label.
        for (TextView textView : labelViews) {
            textView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(takeNeedParam.serveProjects)) {
            String[] projects = takeNeedParam.serveProjects.split(";");
            if (projects != null) {

                for (int i = 0; i < projects.length; i++) {
                    if (i < 3) {
                        TextView tv_label = labelViews.get(i);
                        tv_label.setVisibility(View.VISIBLE);
                        tv_label.setText(projects[i]);
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_provider_category, R.id.iv_release_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_release_icon:
                showPhotoSelector();
                break;
            case R.id.tv_provider_category:
                showCategoryDialog();
                break;
        }
    }

    /**
     * Built once and reused. Choosing an item stores its id and shows its name. Each open asks
     * loadCategories for the provider's serverId, but not while the dialog is already showing.
     */
    private void showCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(getActivity());
            categoryDialog.setSelectListener(new ItemCallback<ServerAttrListBean>() {
                @Override
                public void onItem(ServerAttrListBean item) {
                    categoryId = item.id;
                    tv_provider_category.setText(item.name);
                }
            });
        }
        if (!categoryDialog.isShowing()) {
            categoryDialog.loadCategories(requireParam.serverId);
        }
    }

    /**
     * Requests only the permissions still denied, with request code 110. When the callback fires,
     * both permissions are checked again. If neither is denied, the method calls itself, so the
     * else branch starts the camera; otherwise a toast asks for both.
     */
    private void checkPermissions() {
        // 需要动态申请的权限
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        final List<String> notGranted = PermissionUtils.getDeniedPermissions(this, permissions);
        if (notGranted.size() > 0) {
            String[] denied = notGranted.toArray(new String[]{});
            PermissionUtils.requestPermissions(this, denied, 110, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    List<String> deniedAgain = PermissionUtils.getDeniedPermissions(getActivity(), permissions);
                    if (deniedAgain.size() == 0) {
                        checkPermissions();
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
     * Built once. Taking a photo goes through the permission check. Picking opens the
     * multi-selector, limited to 5 and preselected with the current paths, under request code 1;
     * onActivityResult then replaces the list with the selection.
     */
    private void showPhotoSelector() {
        if (photoSelectorDialog == null) {
            photoSelectorDialog = new TakePhotoSelectorDialog(this);
            photoSelectorDialog.setListener(new TakePhotoSelectorDialog.OnPhotoSelectListener() {
                @Override
                public void onTakePhoto() {
                    checkPermissions();
                }

                @Override
                public void onPickPhoto() {
                    Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 5);
                    // 默认选择
                    intent.putExtra("default_list", imagePaths);
                    startActivityForResultWithAnim(intent, 1);
                }

                @Override
                public void onCancel() {
                    photoSelectorDialog.dismiss();
                }
            });
        }
        if (!photoSelectorDialog.isShowing()) photoSelectorDialog.show();
    }

    @Override
    protected boolean checkPreconditions() {
        // Every submission from this screen carries the same demandTypeId, set before the base
        // precondition check.
        requireParam.demandTypeId = "1";
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_need_to_provider;
    }


    @Override
    public void initViews() {
        // A logged-in user's phone is prefilled. The delete icon then follows whether the field
        // has text.
        if (UserManager.getInstance().isLoggedIn()) {
            et_provider_phone.setText(UserManager.getInstance().getLoginResult().phone);
            iv_text_provider_del.setVisibility(View.VISIBLE);
        } else {
            iv_text_provider_del.setVisibility(View.GONE);
        }

        et_provider_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(et_provider_phone.getText().toString())) {
                    iv_text_provider_del.setVisibility(View.VISIBLE);
                } else {
                    iv_text_provider_del.setVisibility(View.GONE);
                }
            }
        });

        // Five columns, and the adapter's limit of 5 matches the picker's max_select_count.
        gridview.setLayoutManager(new AutoGridLayoutManager(getActivity(), 5, 1, false));
        imageAdapter = new ProviderGridAdapter(this, imagePaths);
        imageAdapter.setMaxCount(5);
        gridview.setAdapter(imageAdapter);
        // Opens the large-image viewer on a copy of the list at the tapped index. The viewer
        // reports an edited list with resultCode 1, which onActivityResult handles.
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String item) {
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                int selectPosition = imagePaths.indexOf(item);
                intent.putExtra("KEY_CURRENT_INDEX", selectPosition);
                ArrayList<String> imageList = new ArrayList<>();
                imageList.addAll(imagePaths);
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", imageList);
                startActivityForResult(intent, 2);

            }
        });

        // After confirmation the path is removed from both the list and the map, so the two counts
        // stay aligned and the image's URL is not submitted.
        imageAdapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener<String>() {
            @Override
            public void onItemLongClick(View v, final String item) {
                final MessageConfirmDialog confirmDialog = new MessageConfirmDialog(TakeNeedToProviderActivity.this);
                confirmDialog.setContent("是否要删除上传的图片");
                confirmDialog.setLeftText("否");
                confirmDialog.setRightText("是");
                confirmDialog.setListener(new MessageConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        imagePaths.remove(item);
                        uploadedUrls.remove(item);
                        imageAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        fillProviderInfo();

        // Caps the description at 200 characters.
        et_provider_content.setFilters(new InputFilter[]
                {new MaxLengthFilter(200)});

        iv_text_provider_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_provider_phone.setText("");
                iv_text_provider_del.setVisibility(View.GONE);
            }
        });
    }

    private boolean showMoreInfo;

    /**
     * Returns the result of setActionBarTitleWithText, which installs the title, a back action and
     * a submit action. Back exits at once only when content, category, budget and images are all
     * empty; the phone field is ignored because it may be prefilled. Otherwise a confirmation is
     * shown first.
     */
    @Override
    public boolean isHomeAsUpEnabled() {

        String title = "向TA提需求";

        return super.setActionBarTitleWithText(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否填写
                contentText = et_provider_content.getText().toString().trim();
                budgetText = et_provider_budget.getText().toString().trim();
                if (TextUtils.isEmpty(contentText)
                        && TextUtils.isEmpty(categoryId)
                        && TextUtils.isEmpty(budgetText)
                        && imagePaths.size() == 0) {
                    // 用户没有编写需求，直接退出
                    finishWithSlideOut();
                } else {
                    // 弹出提示信息，询问需求是否终止编辑
                    final MessageConfirmDialog confirmDialog = new MessageConfirmDialog(TakeNeedToProviderActivity.this);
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
            public void onClick(View v) {
                // Ignores taps while an earlier submission is still in progress.
                if (submitting) return;
                submitting = true;

                // With no images, the form is validated and posted at once.
                if (imagePaths.size() == 0) {
                    setupActionBar();
                } else {
                    for (String path : imagePaths) {
                        // Empty paths are skipped. Paths that already have a URL from an earlier
                        // attempt are not uploaded again.
                        if (TextUtils.isEmpty(path)) continue;
                        if (!uploadedUrls.containsKey(path)) {
                            // The file is copied to a cache file named by the current millisecond
                            // and the image's place, and the copy is uploaded. The map key stays
                            // the original path.
                            File cacheFile = DiskCache.getInstance().getFileByName(System.currentTimeMillis() + "_" + imagePaths.indexOf(path) + ".jpg");
                            FileUtils.copyFile(path, cacheFile.getPath());
                            uploadImage(path, cacheFile.getPath());
                        }
                    }
                    // 所有图片都已上传时直接提交，只提交一次
                    submitAfterUploads();
                }
            }
        });
    }

    // 输入字数限制
    public class MaxLengthFilter implements InputFilter {

        private int maxLength;

        public MaxLengthFilter(int maxLen) {
            this.maxLength = maxLen;
        }

        /**
         * keep is the room left once the replaced span is freed. For example, with a limit of 200,
         * 198 characters shown, nothing selected and 5 characters pasted, keep = 200 - 198 = 2.
         * That is less than 5, so only the first 2 pasted characters are kept and the toast shows.
         * keep <= 0 rejects the input, and room for all of it returns null to accept it unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            //source:当前输入的字符
            //start:输入字符的开始位置
            //end:输入字符的结束位置
            //dest：当前已显示的内容
            //dstart:被替换内容的开始位置
            //dend:被替换内容的结束位置

            // 还可以输入的字符数
            int keep = this.maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                if (overflowToast == null)
                    overflowToast = Toast.makeText(TakeNeedToProviderActivity.this, R.string.comment_input_overflow, Toast.LENGTH_SHORT);
                overflowToast.show();
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // Turns the remaining count into an end index within source.
                keep += start;
                if (overflowToast == null)
                    overflowToast = Toast.makeText(TakeNeedToProviderActivity.this, R.string.comment_input_overflow, Toast.LENGTH_SHORT);
                overflowToast.show();
                // 不截断代理对字符
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three sources: the picker (request code 1), the viewer (matched by resultCode
        // 1), and the camera (request code 11111). The picker branch is tested first, so a result
        // with request code 1 never reaches the viewer branch.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("select_result");
                    imagePaths.clear();
                    imagePaths.addAll(images);
                    // Keeps URLs only for images still selected, so images already uploaded are
                    // not sent again and the counts stay comparable.
                    uploadedUrls.keySet().retainAll(imagePaths);
                    imageAdapter.notifyDataChanged();
                }
            }
        } else if (resultCode == 1) {
            // 处理大图滑动图片改变之后的回调
            ArrayList<String> imageList = data.getStringArrayListExtra("RESULT_IMAGE_LIST");
            // Replaces the list with the one the viewer returns, then prunes the map the same way.
            imagePaths.clear();
            imagePaths.addAll(imageList);
            uploadedUrls.keySet().retainAll(imagePaths);
            imageAdapter.notifyDataChanged();
        } else if (requestCode == 11111) {
            if (resultCode == RESULT_OK) {
                // PhotoCapture hands back the captured file's path, which is appended to the list.
                PhotoCapture.getInstance().onActivityResult(this, requestCode, resultCode, data, new PhotoCapture.PhotoCallback() {
                    @Override
                    public void onPhotoReady(String absolutePath) {
                        imagePaths.add(absolutePath);
                        imageAdapter.notifyDataChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the back action in the action bar, the back key never asks about unsaved input;
        // after the default handling, ActivityHelper.finishAll is called with this activity.
        super.onBackPressed();
        ActivityHelper.finishAll(this);

    }
}
