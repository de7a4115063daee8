/*
 * Small scale-animated dialog that shows butler services as a circular menu. initDialog loads the
 * service list once through AppConfigManager, turns it into icon URLs and names, fills the menu
 * and then shows the dialog; once loaded, later calls simply show it. Tapping an item dials that
 * service's phone number and records a tracking event, and the center item dismisses. setOffset
 * moves the window vertically.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.GetButlerService;
import com.ixlero.tongke.model.response.GetButlerServiceResult;
import com.common.core.dialog.BaseDialog;
import com.ixlero.tongke.ui.component.CircleMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家服务
 */
public class StewardServiceDialog extends BaseDialog {

    @BindView(R.id.circle_menu)
    CircleMenuLayout circleMenuLayout;

    private int offset;

    /**
     * Loaded services, index-aligned with the menu items; null until the first non-empty response.
     */
    public List<GetButlerService> services;
    /**
     * Set on the first non-empty response; it is checked again inside the callback, so if two
     * loads overlap only the first response fills the menu.
     */
    private boolean loaded;

    public StewardServiceDialog(Context context) {
        super(context);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Example: offset 800, screen height 1920 and status bar 60 give (1920 - 60) / 2 = 930
        // with integer division, so y = -130.
        getWindow().getAttributes().y = offset - (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext())) / 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_steward_service;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams lp) {
        // The window is a fixed 160 x 250 dp, and x is set to the full screen width.
        int windowHeight = ScreenUtils.dpToPx(getContext(), 250);
        lp.width = ScreenUtils.dpToPx(getContext(), 160);
        lp.height = windowHeight;
        lp.x = ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected void initViews() {
        circleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes services in the same order the icons were passed to the menu.
                GetButlerService service = services.get(pos);
                new ContactHelper(getContext()).callPhone(service.tel);
                // The event label includes the tapped service's name.
                AppConfigManager.getInstance().trackEvent("首页-客服", "/consult_serve", "^19^首页客服^" + services.get(pos).name + "^");
            }

            @Override
            public void onCenterClick(View view) {
                dismiss();
            }

        });
    }

    @Override
    protected void onDialogCreated() {
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_Scale;
    }

    public void initDialog() {
        if (!loaded) {
            AppConfigManager.getInstance().loadButlerService(new SimpleCallback<BaseResponse<GetButlerServiceResult>>() {
                @Override
                public void onSuccess(BaseResponse<GetButlerServiceResult> response, List<ResponseItem> resource, int resultType) {
                    // A missing or empty list only shows a toast and leaves loaded false, so the
                    // next call loads again.
                    if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                        if (!loaded) {
                            services = response.data.list;
                            loaded = true;
                            List<String> icons = new ArrayList<>();
                            List<String> names = new ArrayList<>();
                            for (GetButlerService service : response.data.list) {
                                // Each icon URL is imgRootPath with homePageIco appended directly,
                                // with no separator added.
                                icons.add(response.data.imgRootPath + service.homePageIco);
                                names.add(service.name);
                            }
                            circleMenuLayout.setItems(icons.toArray(new String[]{}), names.toArray(new String[]{}));
                            // The first successful load shows the dialog itself, so callers need
                            // only call initDialog.
                            StewardServiceDialog.this.show();
                        }
                    } else {
                        ToastUtils.show(getContext(), "没有菜单");
                    }
                }
            });
        } else {
            // Already loaded, so the menu is filled and the dialog just shows.
            super.show();
        }
    }
}
