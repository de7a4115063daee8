/*
 * Pages full-screen images from a list of URLs. Each page inflates the large-image layout, loads
 * its URL from the network when it starts with "http" or as a local image otherwise, and finishes
 * the hosting activity on tap. getItemPosition returns POSITION_NONE, so every page is rebuilt
 * after notifyDataSetChanged.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.core.activity.BaseActivity;
import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;

import java.util.List;

/**
 * ViewPager大图viewPager包含imageview
 *
 */
public class LargeImagePagerAdapter extends PagerAdapter {

    private List<String> urls;
    /**
     * Must be a BaseActivity, because the image click handler casts it in order to finish the
     * screen.
     */
    private Context context;

    public LargeImagePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    /**
     * Returns the list the adapter pages over, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<String> getUrls() {
        return urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // urls is dereferenced without a check, so the list passed to the constructor must not be
        // null.
        return urls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(R.layout.include_large_image, null);
        ImageView iv_large_image = (ImageView) view.findViewById(R.id.sdv_larget_image);

        String photo = urls.get(position);
        if (photo.startsWith("http")) {
            ImageLoader.displayImage(photo, iv_large_image);
        } else {
            ImageLoader.displayLocalImage(photo, iv_large_image);
        }

        iv_large_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) (context)).finish();
            }
        });

        try {
            // The ImageView, not the inflated root, is added and returned as the page object,
            // which is what isViewFromObject and destroyItem compare against. Any exception from
            // addView is printed and the view is still returned.
            container.addView(iv_large_image, ViewPager.LayoutParams.MATCH_PARENT,
              ViewPager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iv_large_image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
