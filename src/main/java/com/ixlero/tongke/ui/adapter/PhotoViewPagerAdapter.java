/*
 * Pages drawable resources in zoomable PhotoViews. Each position inflates a fresh page layout,
 * which destroyItem removes again; views are not reused.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlero.tongke.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerAdapter extends PagerAdapter {

  private List<Integer> resourceIds;
  private Context context;

  public PhotoViewPagerAdapter(Context context, List<Integer> resourceIds) {
    this.context = context;
    this.resourceIds = resourceIds;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return resourceIds.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View rootView = LayoutInflater.from(context)
      .inflate(R.layout.adapter_photo_pager, null, false);
    PhotoView photoView = (PhotoView) rootView.findViewById(R.id.iv_photo);
    // The modulo keeps the index inside the list; since getCount equals the list size, positions
    // handed in are already in range, e.g. position 2 of 3 shows index 2.
    photoView.setImageResource(resourceIds.get(position % resourceIds.size()));
    container.addView(rootView);
    // The inflated root, not the PhotoView, is the page object, so destroyItem and
    // isViewFromObject work on the root.
    return rootView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
