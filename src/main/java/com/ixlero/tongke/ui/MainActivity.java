/*
 * Builds the main screen in initViews: a pager with four fragments, and a bottom bar whose
 * children, except the publish item, become tab buttons bound by their order to pager pages.
 * selectTab moves the pager and marks only the chosen button selected. The publish item opens a
 * dialog whose three choices launch the consult screen directly and the two publishing screens
 * only for a logged-in user. A pending link kept in AppConfigManager is opened once when the views
 * are set up.
 */
package com.ixlero.tongke.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.core.adapter.FragmentListAdapter;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.ScrollViewPager;
import com.ixlero.tongke.ui.dialog.RequirePubSelectDialog;
import com.ixlero.tongke.ui.home.CollectFragment;
import com.ixlero.tongke.ui.home.HomeFragment;
import com.ixlero.tongke.ui.home.MeFragment;
import com.ixlero.tongke.ui.home.MessageFragment;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.RefersActivity;
import com.ixlero.tongke.ui.need.TakePhotoNeedActivity;
import com.ixlero.tongke.ui.need.TextReleaseNeedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen, opened by ImManager.openConversationList (rong://.../subconversationlist): the
 * tabs home, collect, messages and me in a pager that doesn't swipe, switched by the bottom bar.
 * The bar's middle item 发需求 is no tab: it shows the need-publish choice (RequirePubSelectDialog).
 */
public class MainActivity extends DefaultActivity {
    private ScrollViewPager viewpager;
    private final List<View> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        viewpager = findViewById(R.id.viewpager_main);
        ViewGroup bar = findViewById(R.id.ll_tabs);
        // A limit of 3 keeps all four pages alive from any tab, so switching never rebuilds a
        // fragment.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), Arrays.asList(
                new HomeFragment(), new CollectFragment(), new MessageFragment(), new MeFragment())));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.tv_publish_need) {
                continue;
            }
            // index counts tabs, not bar children, so the button after the publish item still maps
            // to the third page; the bar's order must match the fragment order.
            final int index = tabs.size();
            tabs.add(bar.getChildAt(i));
            tabs.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        findViewById(R.id.tv_publish_need).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishNeed();
            }
        });
        // Starts on the first page with its button marked.
        selectTab(0);
        // the link of the splash ad the user tapped (SplashActivity keeps it there)
        String adLink = AppConfigManager.getInstance().appVersion;
        if (!TextUtils.isEmpty(adLink)) {
            // Cleared before opening so the link opens only once, not again when the views are set
            // up another time.
            AppConfigManager.getInstance().appVersion = null;
            openWebPage("", adLink);
        }
    }

    public void selectTab(int index) {
        viewpager.setCurrentItem(index);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
    }

    /** 产品咨询 opens the manual consult; the two publishing screens need a login, as in RefersActivity. */
    private void showPublishNeed() {
        RequirePubSelectDialog dialog = new RequirePubSelectDialog(this);
        dialog.setListener(new RequirePubSelectDialog.PubSelectListener() {
            @Override
            public void onConsult() {
                launchActivity(RefersActivity.class);
            }

            @Override
            public void onCameraPub() {
                launchBehindLogin(TakePhotoNeedActivity.class);
            }

            @Override
            public void onTextPub() {
                launchBehindLogin(TextReleaseNeedActivity.class);
            }
        });
        dialog.show();
    }

    private void launchBehindLogin(Class<?> cls) {
        if (UserManager.getInstance().isLoggedIn()) {
            launchActivity(cls);
        } else {
            // Without a login only the login screen opens; this code does not open the chosen
            // screen afterwards.
            LoginActivity.startDirectOut(this);
        }
    }
}
