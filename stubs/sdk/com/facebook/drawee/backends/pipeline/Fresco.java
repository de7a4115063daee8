// Stand-in for Fresco (served, but its initialize fails under the Robolectric host: SoLoader finds no
// native-library folder). The app calls nothing of it but initialize, so this does nothing.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
