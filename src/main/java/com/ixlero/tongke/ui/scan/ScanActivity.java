/*
 * Runs the camera barcode scanner screen on top of BaseCaptureActivity. It registers itself with
 * AppManager for its lifetime and binds its views with ButterKnife. It supplies the base class
 * with a d object set up with a centred 258 dp square frame, and with the preview SurfaceView.
 * When b is called with a Result, the text becomes a server id, ServiceDetailActivity is opened
 * for it and the scanner finishes. Its buttons toggle the flashlight icon, pick a gallery image
 * whose file path is passed to a, or close the screen.
 */
package com.ixlero.tongke.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.core.manager.AppManager;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.FileUtils;
import com.common.core.utils.LogUtils;
import com.common.core.utils.NetWorkHelper;
import com.common.core.utils.ScreenUtils;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.google.zxing.client.android.camera.d;
import com.google.zxing.Result;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

public class ScanActivity extends BaseCaptureActivity
{
    public static final String TAG = ScanActivity.class.getSimpleName();

    @BindView(R.id.autoscanner_view)
    AutoScannerView autoScannerView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;

    @BindView(R.id.iv_flashlight)
    ImageView iv_flashlight;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Pushed here and popped in onDestroy, so AppManager holds this screen only between
        // creation and destruction; the back button also closes it through
        // AppManager.finishActivity.
        AppManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_scan);
        // Must follow setContentView: the generated ScanActivity_ViewBinding looks up required
        // views in the inflated layout and throws if any is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy()
    {
        AppManager.getInstance().popActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hands the base field a_4 to the overlay view on every resume, after super.onResume has
        // returned.
        autoScannerView.setCameraManager(a_4);
    }

    @Override
    public void b(Result result, Bitmap barcode, float scaleFactor)
    {
        LogUtils.debug(TAG, "dealDecode ~~~~~ " + result.getText() + " " + barcode + " " + scaleFactor);
        a(true, false);
        // The id lookup, the launch and finish are wrapped in runOnUiThread, so they run on the
        // main thread whichever thread calls b.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String id = UrlBuilder.extractServerId(result.getText());
                // The scanner finishes right after launching, so backing out of the detail screen
                // does not return to it.
                ServiceDetailActivity.launch(ScanActivity.this, id);
                // 关闭
                ScanActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.ll_flashlight, R.id.ll_select_photo, R.id.ll_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_flashlight:
                // The icon's selected state is the only record of the toggle: it is flipped, and
                // the new value (true when switching on) is passed to a_4.a.
                if (iv_flashlight.isSelected())
                {
                    iv_flashlight.setSelected(false);
                    a_4.a(false);
                }
                else
                {
                    iv_flashlight.setSelected(true);
                    a_4.a(true);
                }
                break;
            case R.id.ll_select_photo:
                pickPhoto();
                break;
            case R.id.ll_back:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    private void pickPhoto()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Only images in the external content store are offered. The callback ignores the request
        // code. Any result other than RESULT_OK, or null data, does nothing.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 200 goes with the pick intent; the chosen image comes back to this
        // callback.
        AppManager.getInstance().startActivityForResult(this, intent, 200, new AppManager.ActivityResultCallback()
        {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data)
            {
                if (resultCode == RESULT_OK)
                {
                    if (data != null)
                    {
                        Uri uri = data.getData();
                        // FileUtils.getPath turns the content Uri into a file path, which is
                        // captured as final and handed to a inside a Runnable given to
                        // NetWorkHelper.postToMain.
                        final String imgPath = FileUtils.getPath(ScanActivity.this, uri);
                        NetWorkHelper.postToMain(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                a(imgPath);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected d d()
    {
        d cameraManager = new d(getApplication());
        // 258 goes through dp2px, so it is a size in dp; on a 1080 px wide screen at density 3 it
        // is 774 px, leftOffset is (1080 - 774) / 2 = 153 and topOffset 480, giving Rect(153, 480,
        // 927, 1254).
        int screenSizePixels = 258;
        int screenSizeDp = DensityUtils.dp2px(this, screenSizePixels);
        int leftOffset = (ScreenUtils.getScreenWidth(this) - screenSizeDp) / 2;// 距离左侧的距离
        int topOffset = DensityUtils.dp2px(this, 160); // 距离顶部的距离
        Rect frameRect = new Rect(leftOffset, topOffset, (leftOffset + screenSizeDp), (topOffset + screenSizeDp));
        cameraManager.a(frameRect);
        return cameraManager;
    }

    @Override
    public SurfaceView f()
    {
        // Falls back to a direct lookup while the bound field is still null, such as before
        // ButterKnife.bind in onCreate has run.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }
}
