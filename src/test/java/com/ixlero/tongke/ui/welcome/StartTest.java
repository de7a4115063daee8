/*
 * Drives the app's cold start under Robolectric through AppHost and checks three launch paths: a
 * first run with cleared preferences shows the guide pager, a later run shows the splash ad that
 * turns into the main screen, and a catalogue with a newer version shows the update dialog. The
 * tests share the server fixture inherited from StubScreens, reading its recorded events and
 * editing its catalogue. The update test changes the catalogue's app entry, so it saves a copy
 * first and writes it back in finally.
 */
package com.ixlero.tongke.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixlero.tongke.AppHost;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.ui.MainActivity;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start from the launcher icon: version check, splash (guide or ad) and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StubScreens {
    /** The main screen on its home tab, the home page loaded (its city from the city list). */
    private static void assertHome(Activity a) {
        // Passing the activity as the message names the screen that came up instead when the check
        // fails.
        assertTrue(String.valueOf(a), a instanceof MainActivity);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager_main)).getCurrentItem());
        assertTrue(((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(0).isSelected());
        assertEquals("北京", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void firstRunGuidesThenALaterRunCountsDownTheAdIntoHome() throws Exception {
        // Emptying the "default" preferences makes this launch take the first-run path, which the
        // guide checks below expect.
        TkApplication.getInstance().getSharedPreferences("default", 0).edit().clear().commit();
        Activity a = AppHost.launch(0);
        ViewPager guide = a.findViewById(R.id.guide_viewpager);
        assertTrue(guide.isShown());
        assertEquals(4, guide.getAdapter().getCount());
        // The guide has 4 pages and the enter button shows only on the last one, index 3.
        assertFalse(a.findViewById(R.id.btn_guide).isShown());
        guide.setCurrentItem(3);
        assertTrue(a.findViewById(R.id.btn_guide).isShown());
        a = AppHost.click(R.id.btn_guide);
        assertHome(a);
        ViewGroup tabs = a.findViewById(R.id.ll_tabs);
        int[] tabAt = {0, 1, 3, 4}; // the bar's middle item, 发需求, is no tab
        // The loop goes from the last tab down to index 0, so each click moves the pager from
        // another page. Starting at the home tab would click a tab that is already selected.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(tabAt[i]).performClick();
            assertEquals(i, ((ViewPager) a.findViewById(R.id.viewpager_main)).getCurrentItem());
            assertTrue(tabs.getChildAt(tabAt[i]).isSelected());
        }
        AppHost.run(0);

        AppHost.closeAll();
        a = AppHost.launch(0);
        assertTrue(a instanceof SplashActivity);
        assertTrue(a.findViewById(R.id.iv_splash).isShown());
        // The splash is expected still in front after 5000 ms, and the home screen after a further
        // 1500 ms.
        assertSame(a, AppHost.run(5000));
        assertHome(AppHost.run(1500));
    }

    @Test
    public void tappingTheAdEntersAndOpensItsLink() throws Exception {
        // Resetting the splash flag makes this launch show the splash ad rather than the guide.
        AppConfigManager.getInstance().resetSplashFlag();
        assertTrue(AppHost.launch(0) instanceof SplashActivity);
        Activity a = AppHost.click(R.id.iv_splash);
        assertTrue(String.valueOf(a), a instanceof TkWebPageTitleActivity);
        assertTrue(a.getIntent().getStringExtra("url").endsWith("/static/h5/ad/4.html"));
        // The newest event recorded by the server is expected to be the one for the ad tap.
        JSONObject event = server.events.get(server.events.size() - 1);
        assertEquals("^1^4^", event.getString("parameters"));
        a.finish();
        // Closing the ad's page reveals the home screen, so the tap also moved the splash on to
        // the main screen.
        assertHome(AppHost.run(0));
    }

    @Test
    public void anOptionalUpdateCanBeSkippedAForcedOneCannot() throws Exception {
        JSONObject app = server.catalogue.getJSONObject("app"), was = (JSONObject) app.clone();
        app.put("versionCode", "1.4.0");
        try {
        assertTrue(AppHost.launch(0) instanceof LauncherActivity);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("最新版本(V1.4.0)", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        d.findViewById(R.id.btn_close).performClick();
        assertFalse(AppHost.run(0) instanceof LauncherActivity);
        AppHost.closeAll();

        app.put("versionCode", "1.5.0");
        // A minVersion above the installed version turns the update into a forced one: the close
        // button is hidden and back does not dismiss the dialog.
        app.put("minVersion", "1.4.0");
        assertTrue(AppHost.launch(0) instanceof LauncherActivity);
        d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.btn_close).getVisibility());
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_upgrade).performClick();
        // The launcher stays in front while the forced download runs.
        assertTrue(AppHost.run(0) instanceof LauncherActivity);
        d = ShadowDialog.getLatestDialog();
        assertEquals("100%", ((TextView) d.findViewById(R.id.tv_progress)).getText().toString());
        // the stand-in's package isn't signed as the installed app: it is refused
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Writes the saved values back even when an assertion fails, so the other tests see
            // the catalogue as it was.
            app.putAll(was);
        }
    }
}
