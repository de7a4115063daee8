/*
 * Shows a tip telling the user to finish on a computer, either viewing order details or buying,
 * then sends the passed content and type to ScanBuyService when the scan button is tapped.
 * checkPreconditions reads both extras before anything else and rejects an empty content.
 * initViews and isHomeAsUpEnabled both branch on the same type value, so the tip and title always
 * match. On Android 6.0 and later the submit waits for camera permission, and a successful submit
 * closes the screen with a slide-out.
 */
package com.ixlero.tongke.ui.buy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.PermissionUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ScanBuyService;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.constant.ScanServiceType;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

/**
 * 一步
 */
public class ScanBuyOneStepActivity extends DefaultActivity {

    /**
     * Both extras are read before the views are set up. A missing "type" defaults to
     * SCAN_ORDER_DETAIL, which picks the order-details tip and title; any other value picks the
     * purchase wording.
     */
    String content;
    int type;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @Override
    protected boolean checkPreconditions() {
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", ScanServiceType.SCAN_ORDER_DETAIL);
        // A null or empty content returns onRequestFailed's result instead of the default
        // precondition check, so the rest of the screen only runs with content set.
        if (TextUtils.isEmpty(content)) {
            return super.onRequestFailed();
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_buy_one_step;
    }

    @Override
    public void initViews() {
        // Only SCAN_ORDER_DETAIL gets the order-details wording; every other type value, including
        // unknown ones, falls to the purchase tip.
        if (type == ScanServiceType.SCAN_ORDER_DETAIL) {
            tv_tip.setText("请使用电脑端查看订单详情");
        } else {
            tv_tip.setText("请使用电脑端完成购买流程");
        }
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // The title follows the same type rule as the tip, and both back handlers just finish the
        // screen.
        if (type == ScanServiceType.SCAN_ORDER_DETAIL) {
            return super.setTitleWithBack("订单详情", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishCurrentActivity();
                }
            });
        } else {
            return super.setTitleWithBack("我要购买", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishCurrentActivity();
                }
            });
        }
    }

    @OnClick({R.id.btn_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                // Runtime permissions start at API 23, so older devices submit at once; newer ones
                // submit unless the check reports PERMISSION_DENIED, otherwise they request CAMERA
                // with request code 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                    // The submit uses the content and type read in checkPreconditions, and only a
                    // successful response closes the screen.
                    ScanBuyService.getInstance().submitScan(getActivity(), type, content, new ActivityCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response, List<ResponseItem> headerList, int rnd) {
                            finishWithSlideOut();
                        }
                    });
                } else {
                    PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            //回调中授权并不一定通过，在这里再次检查一次
                            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                showToast("请开启拍照权限");
                                return;
                            }
                            // Same submit as the direct path, reached only once the camera check
                            // passes.
                            ScanBuyService.getInstance().submitScan(getActivity(), type, content, new ActivityCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response, List<ResponseItem> headerList, int rnd) {
                                    finishWithSlideOut();
                                }
                            });
                        }
                    });
                }
                break;
        }
    }
}
