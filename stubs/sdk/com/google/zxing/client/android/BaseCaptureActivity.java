// Stand-in for the ZXing Android capture module (not served by any registry; its members keep the names
// the app calls). The camera is a device, so no preview is scanned here; a picture is decoded for real
// by zxing core and its result handed to b(...), as a scanned code would be.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.d;
import com.google.zxing.common.HybridBinarizer;

public abstract class BaseCaptureActivity extends Activity {
    /** the camera manager that d() makes */
    protected d a_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_4 = d();
    }

    /** makes the camera manager */
    protected abstract d d();

    /** the preview's surface */
    public abstract SurfaceView f();

    /** a decoded code, the picture it came from and the picture's scale */
    public abstract void b(Result result, Bitmap barcode, float scaleFactor);

    /** beep and vibrate after a scan: device output, nothing here */
    public void a(boolean playBeep, boolean vibrate) {
    }

    /** decodes the picture at imagePath; a picture without a code gives no result */
    public void a(String imagePath) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            b(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))), bitmap, 1f);
        } catch (NotFoundException e) {
            // no code in the picture
        }
    }
}
