package com.ixlero.tongke.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.core.adapter.FragmentListAdapter;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.ScrollViewPager;
import com.ixlero.tongke.ui.home.CollectFragment;
import com.ixlero.tongke.ui.home.HomeFragment;
import com.ixlero.tongke.ui.home.MeFragment;
import com.ixlero.tongke.ui.home.MessageFragment;

import java.util.Arrays;

/**
 * The main screen, opened by ImManager.openConversationList (rong://.../subconversationlist): the
 * tabs home, collect, messages and me in a pager that doesn't swipe, switched by the bottom bar.
 */
public class MainActivity extends DefaultActivity {
    private ScrollViewPager viewpager;
    private ViewGroup tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        viewpager = findViewById(R.id.viewpager_main);
        tabs = findViewById(R.id.ll_tabs);
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), Arrays.asList(
                new HomeFragment(), new CollectFragment(), new MessageFragment(), new MeFragment())));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
        // the link of the splash ad the user tapped (SplashActivity keeps it there)
        String adLink = AppConfigManager.getInstance().appVersion;
        if (!TextUtils.isEmpty(adLink)) {
            AppConfigManager.getInstance().appVersion = null;
            openWebPage("", adLink);
        }
    }

    public void selectTab(int index) {
        viewpager.setCurrentItem(index);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
    }
}
