package com.common.core.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * The app's banner pager (com.ixlero.tongke.ui.adapter.ImagePagerAdapter) under the library name
 * the service detail screen uses: there a subclass shows each item itself in displayImage.
 */
public class ImagePagerAdapter extends com.ixlero.tongke.ui.adapter.ImagePagerAdapter {

    public ImagePagerAdapter(Context context, List<? extends Object> items) {
        super(context, items);
    }

    public void displayImage(Object item, ImageView imageView) {
    }

    @Override
    public boolean loadCustomImage(Object item, ImageView targetImage) {
        displayImage(item, targetImage);
        return true;
    }
}
