/*
 * Initialises UIL's singleton once, with a configuration built from the given context whose
 * default display options are the shared DEFAULT_OPTIONS. Display calls here only pass through to
 * ImageLoader.
 */
package com.common.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets Universal Image Loader up when the app starts; display goes through ImageLoader.
 */
public class ImageLoaderUtils {
    public static final DisplayImageOptions DEFAULT_OPTIONS = ImageLoader.DEFAULT_OPTIONS;

    public static void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // If an ImageLoader display call has already initialised the loader with UIL's defaults,
        // this does nothing and those defaults stay in force.
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(DEFAULT_OPTIONS).build());
        }
    }

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.displayImage(url, view, options);
    }
}
