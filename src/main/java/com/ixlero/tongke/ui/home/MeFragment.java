/*
 * Shows the user's profile page: a masked phone number, nickname, avatar and a joined list of
 * chosen service purposes, plus rows that open settings, the order list, web pages, help and a
 * customer phone dialog. The header comes from UserManager's cached login result, and the purposes
 * come from a network call. refreshUserInfo redraws the header and always ends by calling
 * loadServicePurposes; it runs from lazyLoad, from onResume and after a login status fetch.
 * Changing the avatar goes showPhotoSelectDialog, then uploadAvatar, which updates and persists
 * the cached login result before saveAvatarUrl posts the new relative path.
 */
package com.ixlero.tongke.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.activity.BaseActivity;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.SaveAccountInfoParam;
import com.ixlero.tongke.model.response.CategoryAttr;
import com.ixlero.tongke.model.response.GetLoginStatus;
import com.ixlero.tongke.model.response.GetServicePurposeResult;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.model.response.UploadImgResult;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.category.ServicePurposeActivity;
import com.ixlero.tongke.ui.dialog.CustomerTelDialog;
import com.ixlero.tongke.ui.dialog.PhotoSelectDialog;
import com.ixlero.tongke.ui.feedback.MyHelpActivity;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.order.OrderListActivity;
import com.ixlero.tongke.ui.setting.SystemSetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends LoadingFragment {

  @BindView(R.id.rl_me_icon)
  ImageView rlMeIcon;

  @BindView(R.id.tv_me_name)
  TextView tvMeName;

  @BindView(R.id.tv_order)
  TextView tvOrder;

  @BindView(R.id.tv_discount)
  TextView tvDiscount;

  @BindView(R.id.tv_need)
  TextView tvNeed;

  @BindView(R.id.tv_help)
  TextView tvHelp;

  @BindView(R.id.rl_call)
  RelativeLayout rlCall;
  @BindView(R.id.tv_tel_phone)
  TextView tv_tel_phone;
  @BindView(R.id.tv_my_purpose_data)
  TextView tv_my_purpose_data;
  /**
   * Created on first use in showCustomerTelDialog and reused after that.
   */
  private CustomerTelDialog customerTelDialog;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  /**
   * Holds the last service purpose list received; each successful loadServicePurposes response
   * clears and refills it, and lazyLoad reads its size.
   */
  private List<CategoryAttr> purposes = new ArrayList<>();

  /**
   * Uploads the picked image file. On success it shows the server copy, stores the relative path
   * in the cached login result, persists that result, then reports the path through saveAvatarUrl.
   */
  private void uploadAvatar(String filePath) {
    ApiClient httpc = new ApiClient(this);
    httpc.uploadImage(new File(filePath),
                      new FragmentCallback<BaseResponse<UploadImgResult>>() {

                        @Override
                        public void onSuccess(BaseResponse<UploadImgResult> resp,
                                              List<ResponseItem> notiData,
                                              int actionId
                        ) {
                          UploadImgResult upResult = resp.data;
                          // The full image address is the server's root path followed by the
                          // relative path.
                          ImageLoader.displayImage(upResult.strImgrootpath + upResult.picPath, rlMeIcon,
                                                   ImageLoader.defaultOptions);
                          // The stored value is the relative path; the root path is prepended when
                          // it is displayed. The relative path also goes to saveAvatarUrl below.
                          UserManager.getInstance().getLoginResult().headPortraitImage =
                              upResult.picPath;
                          // Persisting the result means later reads of the login result, such as
                          // in refreshUserInfo, see the new avatar path.
                          UserManager.getInstance()
                              .saveLoginResult(UserManager.getInstance().getLoginResult());
                          saveAvatarUrl(upResult.picPath);
                        }
                      });
  }

  /**
   * Posts the avatar path together with the cached real name in one account-info request; the
   * reply is not used, because uploadAvatar has already updated the local copy.
   */
  final void saveAvatarUrl(String avatarUrl) {
    SaveAccountInfoParam param = new SaveAccountInfoParam();
    param.avatarUrl = avatarUrl;
    param.realname = UserManager.getInstance().getLoginResult().realname;
    new ApiClient(this).postJson("http://www.portal.example/usercenter/saveAccountInfo", param, -1,
                                 new FragmentCallback<BaseResponse>() {
                                   @Override
                                   public void onSuccess(BaseResponse resp,
                                                         List<ResponseItem> notiData, int actionId
                                   ) {
                                   }
                                 });
  }

  /**
   * Fetches the user's service purposes, replaces the purposes list with them and shows their
   * category names joined by the ideographic comma. The request is asynchronous, so purposes only
   * changes once the callback runs.
   */
  private void loadServicePurposes() {
    new ApiClient(this).postJson("http://www.portal.example/mobile/get-service-intention",
                                 null,
                                 0,
                                 new SimpleCallback<BaseResponse<List<GetServicePurposeResult>>>() {
                                   @Override
                                   public void onSuccess(
                                       BaseResponse<List<GetServicePurposeResult>> resp,
                                       List<ResponseItem> rawData, int actionId
                                   ) {
                                     purposes.clear();
                                     purposes.addAll(resp.data);
                                     // The text is built with a trailing separator and then loses
                                     // its last character: names A and B give "A、B、" and then
                                     // "A、B".
                                     String coun = "";
                                     for (int i = 0; i < purposes.size(); i++) {
                                       coun += purposes.get(i).getCategoryName() + "、";
                                     }
                                     // An empty response leaves the label with whatever text it
                                     // had, such as the placeholder set in lazyLoad.
                                     if (!TextUtils.isEmpty(coun)) {
                                       tv_my_purpose_data.setText(
                                           coun.substring(0, coun.length() - 1));
                                     }
                                   }
                                 });
  }

  /**
   * Redraws the header from the cached login result: the filled-in profile when a result exists,
   * or the default name and picture when it is null. It reloads service purposes in both cases.
   */
  private void refreshUserInfo() {
    LoginResult user = UserManager.getInstance().getLoginResult();
    if (user != null) {
      tv_tel_phone.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(user.phone)) {
        // Masks the middle four of eleven consecutive digits, so 12345678901 becomes 123****8901;
        // a value without eleven consecutive digits is shown unchanged.
        tv_tel_phone.setText(user.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
      }
      tvMeName.setText(user.nickName);
      // Without an avatar path, the image view keeps whatever picture it already shows.
      if (!TextUtils.isEmpty(user.headPortraitImage)) {
        ImageLoader.displayImage(user.imgRootPath + user.headPortraitImage, rlMeIcon,
                                 ImageLoader.defaultOptions);
      }
    } else {
      tv_tel_phone.setVisibility(View.GONE);
      tvMeName.setText("登录");
      rlMeIcon.setImageResource(R.mipmap.user_photo);
    }
    loadServicePurposes();
  }

  /**
   * Reuses one dialog instance and skips show when the dialog is already visible, so repeated taps
   * do not stack dialogs.
   */
  private void showCustomerTelDialog() {
    if (customerTelDialog == null) {
      customerTelDialog = new CustomerTelDialog(getActivity());
    }
    if (!customerTelDialog.isShowing()) {
      customerTelDialog.show();
    }
  }

  private void showPhotoSelectDialog() {
    // The cast requires the host activity to be a BaseActivity; any other host throws
    // ClassCastException here.
    PhotoSelectDialog dialog = new PhotoSelectDialog((BaseActivity) getActivity());
    dialog.setCropEnabled(true);
    dialog.setListener(new PhotoSelectDialog.OnPhotoSelectedListener() {
      @Override
      public void onPhotoSelected(int rc, String path) {
        // Shows the local file at once, before the upload finishes; uploadAvatar later replaces it
        // with the server copy.
        ImageLoader.displayFile(path, rlMeIcon);
        uploadAvatar(path);
      }
    });
    dialog.show();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_me;
  }

  @Override
  protected boolean isLazy() {
    return true;
  }

  /**
   * Sets the placeholder label when no purposes have arrived yet, then refreshes the header and
   * login status. Each loadServicePurposes call returns before its response, so the size check
   * only sees results from earlier responses.
   */
  @Override
  protected void lazyLoad() {
    loadServicePurposes();
    if (purposes.size() == 0) {
      tv_my_purpose_data.setText("请选择服务意向");
    } else {
      loadServicePurposes();
    }
    refreshUserInfo();
    refreshLoginStatus();
    loadServicePurposes();
  }

  /**
   * For a logged-in user only, asks UserManager to fetch the login status and redraws the header
   * when that succeeds; guests send no request.
   */
  private void refreshLoginStatus() {
    if (UserManager.getInstance().isLoggedIn()) {
      UserManager.getInstance().fetchLoginStatus(new SimpleCallback<BaseResponse<GetLoginStatus>>() {
        @Override
        public void onSuccess(BaseResponse<GetLoginStatus> resp,
                              List<ResponseItem> rawData, int actionId
        ) {
          refreshUserInfo();
        }
      });
    }
  }

  /**
   * Dispatches taps from the nine bound views. Rows that need an account check isLoggedIn and
   * otherwise open LoginActivity, with different extras per row.
   */
  @OnClick({ R.id.iv_setting, R.id.rl_me_icon, R.id.tv_need, R.id.tv_order, R.id.tv_discount, R.id
      .tv_help, R.id.rl_call, R.id.tv_service, R.id.ll_user_lable })
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.iv_setting:
        openActivityWithSlide(SystemSetActivity.class);
        break;
      case R.id.rl_me_icon:

        // There is no break after this if, so a guest tapping the avatar falls through into the
        // ll_user_lable case, which opens the login screen.
        if (UserManager.getInstance().isLoggedIn()) {
          showPhotoSelectDialog();
          break;
        }
      case R.id.ll_user_lable:
        if (!UserManager.getInstance().isLoggedIn()) {
          intent = new Intent(getActivity(), LoginActivity.class);
          intent.putExtra("isShow", "1");
          startActivity(intent);
        }
        break;
      case R.id.tv_need:
        if (UserManager.getInstance().isLoggedIn()) {
          openWebPage("", "http://m.portal.example/usercenter/request");
        } else {
          intent = new Intent(getActivity(), LoginActivity.class);
          intent.putExtra("extra_login_direct_out", true);
          startActivityWithSlide(intent, false);
        }
        break;
      case R.id.tv_order:
        if (UserManager.getInstance().isLoggedIn()) {
          OrderListActivity.start(getActivity());
        } else {
          LoginActivity.startDirectOut(getActivity());
        }
        break;
      case R.id.tv_service:
        // 服务意向
        openActivity(ServicePurposeActivity.class);
        break;
      case R.id.tv_discount:
        if (UserManager.getInstance().isLoggedIn()) {
          openWebPage("", "http://m.portal.example/usercenter/coupon/?id=1");
        } else {
          LoginActivity.startDirectOut(getActivity());
        }
        break;
      case R.id.tv_help:
        openActivity(MyHelpActivity.class);
        break;
      // Opens the phone dialog and records a tracking event for the tap.
      case R.id.rl_call:
        showCustomerTelDialog();
        AppConfigManager.getInstance()
            .trackEvent("我的页面", "/consult_serve5", "^24^客服热线^");
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The view fields are null until views are bound and again after unbind, so this check skips
    // the refresh when the layout is not in place.
    if (tvMeName != null) {
      refreshUserInfo();
    }
  }

}
