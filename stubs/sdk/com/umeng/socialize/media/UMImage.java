// Stand-in for Umeng U-Share (not served by any registry): an image to share, by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
