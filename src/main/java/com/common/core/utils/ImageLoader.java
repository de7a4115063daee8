package com.common.core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loading, over Universal Image Loader; configured by ImageLoaderUtils.init, or
 * with UIL's defaults on first use.
 */
public class ImageLoader {
    /** Memory and disk cache, RGB_565. */
    public static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Both names point at the same DEFAULT_OPTIONS object, so they can be used interchangeably.
     */
    public static final DisplayImageOptions defaultOptions = DEFAULT_OPTIONS;
    public static final DisplayImageOptions options = DEFAULT_OPTIONS;
    /** As DEFAULT_OPTIONS, with a light grey placeholder while loading, when empty and on failure. */
    public static final DisplayImageOptions defaultImage = new DisplayImageOptions.Builder().cloneFrom(DEFAULT_OPTIONS)
            .showImageOnLoading(new ColorDrawable(0xffe8eeee)).showImageForEmptyUri(new ColorDrawable(0xffe8eeee))
            .showImageOnFail(new ColorDrawable(0xffe8eeee)).build();
    /**
     * Width by height, as the size bound that displayImage(url, view, size) accepts.
     */
    public static final ImageSize DEFAULT_SIZE = new ImageSize(300, 300);
    public static final ImageSize PAGER_SIZE = new ImageSize(720, 1280);

    /**
     * Each call checks isInited, so init runs at most once here. If it runs here first, a later
     * ImageLoaderUtils.init finds the loader initialised and skips its own configuration,
     * including its default options.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader loader(ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(view.getContext()));
        return loader;
    }

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        loader(view).displayImage(url, view, options);
    }

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, DEFAULT_OPTIONS);
    }

    /** Decodes the image no larger than size. */
    public static void displayImage(String url, ImageView view, final ImageSize size) {
        // The subclass reports the fixed size instead of the view's measured size, so the decode
        // target does not depend on whether the view has been laid out. The image is still shown
        // in the same ImageView. With PAGER_SIZE, for example, the bound is 720 by 1280.
        loader(view).displayImage(url, new ImageViewAware(view) {
            @Override
            public int getWidth() {
                return size.getWidth();
            }

            @Override
            public int getHeight() {
                return size.getHeight();
            }
        }, DEFAULT_OPTIONS);
    }

    /**
     * The listener gets UIL's start, complete, fail and cancel callbacks for this one request. The
     * options are always DEFAULT_OPTIONS.
     */
    public static void displayWithListener(String url, ImageView view, ImageLoadingListener listener) {
        loader(view).displayImage(url, view, DEFAULT_OPTIONS, listener);
    }

    /**
     * display, load and loadImage with a view forward their arguments unchanged to the matching
     * displayImage.
     */
    public static void display(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options);
    }

    public static void display(String url, ImageView view) {
        displayImage(url, view);
    }

    public static void load(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options);
    }

    public static void load(String url, ImageView view) {
        displayImage(url, view);
    }

    public static void load(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public static void loadImage(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options);
    }

    public static void loadImage(String url, ImageView view) {
        displayImage(url, view);
    }

    /** Fetches the image into the caches without showing it; needs ImageLoaderUtils.init first. */
    public static void loadImage(String url, DisplayImageOptions options) {
        // There is no view here to take a context from, so this skips loader() and relies on the
        // singleton having been initialised elsewhere. The null listener means the result is only
        // cached.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, options, null);
    }

    /** A file on the device, by its path. */
    public static void displayFile(String path, ImageView view) {
        displayImage("file://" + path, view);
    }

    public static void displayLocalImage(String path, ImageView view) {
        displayFile(path, view);
    }

    public static void displayResource(int resId, ImageView view) {
        displayImage("drawable://" + resId, view);
    }
}
