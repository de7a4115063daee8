/*
 * Message page with one customer row. Tapping tv_customer records a tracking event, then opens a
 * QQ chat with the customer_qq string resource if QQ is installed, or shows a toast otherwise.
 * Before view binding, shouldBindViews registers ImManager's user info provider and then returns
 * the base class's answer.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;

import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.ui.base.LoadingFragment;

public class MessageFragment extends LoadingFragment {

  @Override
  public int getLayoutId() {
    return R.layout.fragment_message;
  }


  @Override
  protected void lazyLoad() {
  }


  @Override
  protected boolean isLazy() {
    return true;
  }


  @Override
  protected boolean shouldBindViews() {
    ImManager.getInstance().registerUserInfoProvider();
   return super.shouldBindViews();

  }


  @Override
  protected void onViewReady() {
    super.onViewReady();
  }


  @OnClick({ R.id.tv_customer })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_customer:
        AppConfigManager.getInstance()
            .trackEvent("消息页面", "/consult_serve6", "^25^咨询客服^");
        if (ContactHelper.isQqInstalled(getActivity())) {
          // 跳到qq进行聊天
          ContactHelper.openQqChat(getActivity(), getString(R.string.customer_qq));
        } else {
          showToast("请先安装qq");
        }
        break;
      default:
        break;
    }
  }

}
