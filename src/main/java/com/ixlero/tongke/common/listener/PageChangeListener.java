/*
 * No-op ViewPager.OnPageChangeListener, so subclasses can override only the page events they need.
 * Each method here does nothing.
 */
package com.ixlero.tongke.common.listener;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }
}
