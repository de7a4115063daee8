package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.common.core.utils.ImageLoader;
import com.common.core.widget.photoview.PhotoView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class PhotoPagerAdapter extends PagerAdapter {

  private Context context;
  private ArrayList<String> urls;
  private Deque<PhotoView> recycledViews = new ArrayDeque<>();

  public PhotoPagerAdapter(Context context, ArrayList<String> urls) {
    this.context = context;
    this.urls = urls;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    PhotoView photoView = (PhotoView) object;
    container.removeView(photoView);
    recycledViews.push(photoView);
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return urls == null ? 0 : urls.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PhotoView photoView = recycledViews.poll();

    if (photoView == null) {
      photoView = new PhotoView(context);
      // The empty interval click listener and layout params are set only when a view is created;
      // reused views keep them.
      photoView.setIntervalClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
      photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    container.addView(photoView);

    String url = urls.get(position);

    if (url.startsWith("http")) {
      ImageLoader.displayImage(url, photoView);
    } else {
      ImageLoader.displayImage("file://"+url, photoView);
    }
    return photoView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
