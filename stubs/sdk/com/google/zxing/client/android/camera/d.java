// Stand-in for the ZXing Android capture module's camera manager (not served by any registry; named as the
// app calls it). The camera is a device: the frame and the torch state are only kept.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;

public class d {
    Rect frame;
    boolean torch;

    public d(Context context) {
    }

    /** sets the scan frame */
    public void a(Rect frame) {
        this.frame = frame;
    }

    /** torch on or off */
    public void a(boolean on) {
        torch = on;
    }
}
