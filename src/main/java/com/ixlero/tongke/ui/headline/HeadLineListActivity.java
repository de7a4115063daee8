/*
 * Builds a tabbed pager of headline boards: initData sets up the pager adapter and tabs over an
 * initially empty fragment list, and the board request adds one HeadLineFragment per returned
 * board to that same list. Tab titles are read back from each fragment's board, so every entry in
 * the list must be a HeadLineFragment with its board set.
 */
package com.ixlero.tongke.ui.headline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.FragmentListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.indicator.PagerSlidingTabStrip;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.BoradBean;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.List;

public class HeadLineListActivity extends DefaultActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Shared by pagerAdapter and getPageTitle; only the board request callback fills it.
     */
    List<Fragment> fragments = new ArrayList<>();

    FragmentListAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_line;
    }

    @Override
    public void initViews() {
        setupActionBar();
    }

    @Override
    public void initData(Bundle bundle) {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return ((HeadLineFragment)HeadLineListActivity.this.fragments.get(position)).getBoard().boardName;
            }
        };

        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                viewpager.setCurrentItem(position);
            }
        });
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);

    }

    private void setupActionBar() {

        ApiClient client = new ApiClient(this);
        // The success callback uses pagerAdapter, so the adapter made in initData must exist by
        // the time a response is delivered.
        client.postParam("https://www.portal.example/mobile/platformmessage/board", null , -1, new ActivityCallback<BaseResponse<List<BoradBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BoradBean>> response, List<ResponseItem> originData, int msgWhat) {
                // Boards become tabs in the order the server returns them.
                for (BoradBean borad:response.data) {
                    HeadLineFragment headLineFragment = new HeadLineFragment();
                    headLineFragment.setBoard(borad);
                    fragments.add(headLineFragment);
                }
                pagerAdapter.notifyDataSetChanged();
                // A limit equal to the board count, e.g. 4 for 4 boards, keeps every page's
                // fragment and its loaded list in memory while switching tabs.
                viewpager.setOffscreenPageLimit(fragments.size());
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finishCurrentActivity();
                break;
        }
    }


}
