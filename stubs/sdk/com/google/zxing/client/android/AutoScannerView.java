// Stand-in for the ZXing Android capture module's scanner overlay (not served by any registry): a plain
// view that keeps its camera manager (there is no camera to frame).
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.d;

public class AutoScannerView extends View {
    private d cameraManager;

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(d cameraManager) {
        this.cameraManager = cameraManager;
    }
}
