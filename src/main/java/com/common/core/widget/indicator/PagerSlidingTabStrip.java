package com.common.core.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A TabPageIndicator that takes its titles from the ViewPager's adapter, again each time the
 * adapter reports a change; a tap on a tab shows its page, a tap on the current one is reported as
 * a reselection.
 */
public class PagerSlidingTabStrip extends TabPageIndicator {
    private OnTabReselectedListener reselectedListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    /** The pager must have its adapter already. */
    @Override
    public void setViewPager(final ViewPager pager) {
        super.setViewPager(pager);
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                readTitles(pager);
            }
        });
        readTitles(pager);
        setOnTabPageClickListener(new OnTabPageClickListener() {
            @Override
            public void onTabClick(int index) {
                if (index != pager.getCurrentItem()) {
                    pager.setCurrentItem(index);
                } else if (reselectedListener != null) {
                    reselectedListener.onTabReselected(index);
                }
            }
        });
    }

    private void readTitles(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(adapter.getPageTitle(i));
        }
        setTitles(titles);
        setSelectedIndex(pager.getCurrentItem());
        requestLayout();
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
}
