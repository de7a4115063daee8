/*
 * Pages a list of images for a ViewPager and reuses ImageView instances: destroyItem pushes each
 * removed view onto a deque, and instantiateItem pops one before creating a new one. An item can
 * be a drawable resource id (Integer), a string starting with "http" loaded from the network, or
 * any other string loaded as a local image. A subclass can take over loading by returning true
 * from loadCustomImage. With looping on and more than one item, the page count is inflated and
 * positions wrap onto the real list by modulo.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.common.listener.ValueCallback2;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Holds views taken out of the pager until instantiateItem reuses them; it only grows as far
     * as pages destroyed and not yet reused.
     */
    private Deque<ImageView> recycledViews = new ArrayDeque<>();
    private Context context;
    private int cachedCount = 0;
    private List<? extends Object> items;
    private boolean infiniteLoop;
    private ValueCallback2<Object> itemClickListener;

    public ImagePagerAdapter(Context context, List<? extends Object> items) {
        this.context = context;
        this.items = items;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ValueCallback2<? extends Object> valueCallback2) {
        // Unchecked cast: the listener later receives raw list items as Object, so its declared
        // type has to match the list's element type for the callback to run.
        itemClickListener = (ValueCallback2<Object>) valueCallback2;
    }

    public void setData(List<? extends Object> items) {
        this.items = items;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /**
     * Hook for subclasses; returning true skips the built-in Integer and String loading in
     * instantiateItem.
     */
    public boolean loadCustomImage(Object item, ImageView targetImage) {
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        recycledViews.push(imageView);
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Example: 3 items with looping on give 5003 pages. A single item never loops and stays at
        // 1 page, and an empty list gives 0.
        return (realCount > 1 && infiniteLoop) ? 5000 + realCount : realCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // new data or a changed loop flag reaches the visible pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {

        if (infiniteLoop) {
            // Maps an inflated page index back onto the list, e.g. index 7 with 3 items shows item
            // 1.
            index %= getRealCount();
        }

        ImageView imageView = recycledViews.poll();

        // Scale type and layout params are set only on new views; a reused view keeps the ones it
        // was given when it was created.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        container.addView(imageView);

        final Object item = items.get(index);

        // The click listener is replaced on every bind, so a reused view reports its current item
        // and not the one it showed before.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onValue(item);
                }
            }
        });

        // Items that are neither Integer nor String get no image from the built-in branch.
        if (!loadCustomImage(item, imageView)) {
            if (item instanceof Integer) {
                imageView.setImageResource((Integer) item);
            } else if (item instanceof String) {
                String url = (String) item;

                if (url.startsWith("http")) {
                    ImageLoader.displayImage(url, imageView, ImageLoader.PAGER_SIZE);
                } else {
                    ImageLoader.displayLocalImage(url, imageView);
                }
            }
        }
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        cachedCount = getCount();
        super.notifyDataSetChanged();
    }
}
