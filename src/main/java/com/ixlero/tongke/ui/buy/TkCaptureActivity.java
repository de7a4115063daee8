/*
 * Hosts the capture layout and leaves at once on Android 6.0 and later when camera permission is
 * not granted. Tapping ll_back also finishes the screen.
 */
package com.ixlero.tongke.ui.buy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.common.core.utils.PermissionUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.DefaultActivity;

public class TkCaptureActivity extends DefaultActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_capture;
    }

    @Override
    public void initViews() {
        // Unlike the scan screen, which proceeds unless permission is denied, this check finishes
        // for any result other than PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                finishCurrentActivity();
            }
        }
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        // The switch has a single case, so clicks from other bound views would be ignored.
        switch (view.getId()) {
            case R.id.ll_back:
                finishCurrentActivity();
                break;
        }
    }
}
