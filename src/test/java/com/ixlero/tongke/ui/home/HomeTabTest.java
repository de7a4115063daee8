/*
 * Tests the home tab by adding HomeFragment to a real MainActivity and waiting until the category
 * blocks, all pending requests and the recommendations are in. Started intents are read from the
 * shadow activity after the main looper runs, and the next screen is built from them where needed.
 * Tests that add categories or services to the stub server's lists remove them in finally blocks,
 * because those lists last for the whole class. After each test the looper is idled so the click
 * debouncer is turned back on.
 */
package com.ixlero.tongke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.http.HttpManager;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.MainActivity;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.address.CitySelectActivity;
import com.ixlero.tongke.ui.category.SearchCategorySelectActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home tab against the backend stand-in: blocks, banners, city, butler dialog, refresh and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends StubScreens {
    /**
     * Set by home(); next() reads the activities started from it.
     */
    MainActivity activity;

    @After
    public void settle() {
        // ButterKnife's clicks stay off until a posted runnable turns them on again
        shadowOf(Looper.getMainLooper()).idle();
    }

    HomeFragment home() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment f = new HomeFragment();
        // Marked visible before it is attached, so it counts as visible when its views are
        // created.
        f.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Waits for three signs that the home has loaded: blocks are drawn, the fragment's count
        // of pending requests is back to zero, and the recommendation adapter holds more than one
        // item.
        await(() -> f.layout_home_category.getChildCount() > 0 && f.pendingRequests.get() == 0 && recommended(f).getAdapter().getItemCount() > 1);
        return f;
    }

    static RecyclerView recommended(HomeFragment f) {
        // The recommendations are in a child fragment inside the pager, so the list is found
        // through the child fragment manager.
        return f.getChildFragmentManager().findFragmentById(R.id.viewpager_recommand).getView().findViewById(R.id.recycler_view);
    }

    Intent next() {
        // A click posts its work, so the looper runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void blocksAndBannersOpenTheirPages() throws Exception {
        HomeFragment f = home();
        assertEquals("北京", f.tv_city.getText().toString());
        // three directions; the first holds Beijing's company services, best sellers first
        assertEquals(3, f.layout_home_category.getChildCount());
        ViewGroup block = (ViewGroup) f.layout_home_category.getChildAt(0);
        assertEquals("企业服务", ((TextView) block.findViewById(R.id.tv_first_category)).getText().toString());
        assertEquals("有限公司注册", ((TextView) block.findViewById(R.id.tv_category_1)).getText().toString());
        block.findViewById(R.id.tv_first_category).performClick();
        Intent i = next();
        assertEquals(SearchCategorySelectActivity.class.getName(), i.getComponent().getClassName());
        // The header of the first direction opens category search with that direction's category,
        // "1".
        assertEquals("1", i.getStringExtra("category"));
        block.findViewById(R.id.tv_category_1).performClick();
        assertEquals(ServiceDetailActivity.class.getName(), next().getComponent().getClassName());
        // one nationwide banner for Beijing; tapping it opens its link
        assertEquals(1, f.doc_container.getChildCount());
        // The pager's first child is the banner page, and the link it opens ends in the banner's
        // page path.
        f.viewpager_img.getChildAt(0).performClick();
        assertTrue(next().getStringExtra("url").endsWith("/static/h5/ad/1.html"));
    }

    @Test
    public void cityChoiceReloadsTheHome() throws Exception {
        HomeFragment f = home();
        f.tv_city.performClick();
        Intent pick = next();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        RecyclerView valid = cities.findViewById(R.id.recycler_view_validate);
        // Three cities are valid; picking the second one sets an OK result on the picker.
        await(() -> valid.getChildCount() == 3);
        valid.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Robolectric does not deliver the result back, so it is passed in by hand; 256 must match
        // the request code the fragment handles.
        f.onActivityResult(256, Activity.RESULT_OK, null);
        assertEquals("上海", f.tv_city.getText().toString());
        // Shanghai has its own banner beside the nationwide one
        await(() -> f.doc_container.getChildCount() == 2);
    }

    @Test
    public void butlerDialogDials() throws Exception {
        // the user allows the call as the system lets it: only for a permission the manifest declares
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // The grant is made only when the manifest requests CALL_PHONE; granting a permission the
        // manifest lacks would let the test pass where the system would refuse.
        if (Arrays.asList(app.requestedPermissions).contains(Manifest.permission.CALL_PHONE)) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        HomeFragment f = home();
        f.iv_tel.performClick();
        // The dialog appears after the click's posted work, and its menu must hold three items
        // before one is clicked.
        await(() -> f.getView() != null && stewardMenu(f) != null && stewardMenu(f).getChildCount() == 3);
        ((ViewGroup) stewardMenu(f).getChildAt(1)).getChildAt(0).performClick();
        // The inner view of the second menu item dials; the call is started from the application,
        // so it is read from the shadow application, not the activity.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000001", call.getDataString());
    }

    static ViewGroup stewardMenu(HomeFragment f) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns null until a dialog is showing, so the wait above keeps polling instead of
        // failing on a dialog that has not appeared yet.
        return d == null || !d.isShowing() ? null : d.findViewById(R.id.circle_menu);
    }

    @Test
    public void pullToRefreshReloadsAndBackToTopScrolls() throws Exception {
        HomeFragment f = home();
        // A fourth top-level category on the server; the refresh must fetch it and draw four
        // blocks.
        server.list("categories").add(JSONObject.parseObject(
                "{\"id\":\"004\",\"parentId\":\"0\",\"name\":\"财税服务\",\"symbol\":\"cs\",\"grade\":1,\"sortWeight\":4,\"status\":1}"));
        try {
            long t = SystemClock.uptimeMillis();
            // Down at y 100, moves to 200 and 600, and up at 600, all at x 50 with the same time:
            // a 500-pixel pull that starts the refresh.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
                f.tk_pull_refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
            }
            assertTrue(f.tk_pull_refresh.isRefreshing());
            await(() -> !f.tk_pull_refresh.isRefreshing());
            assertEquals(4, f.layout_home_category.getChildCount());
        } finally {
            // Removes the added category even when an assertion fails, since the server's lists
            // last for the whole class.
            server.list("categories").remove(server.list("categories").size() - 1);
        }
        f.scrollView.scrollTo(0, 300);
        // The scroll is checked right after the click, so back-to-top must scroll without waiting
        // on the looper.
        f.iv_back_top.performClick();
        assertEquals(0, f.scrollView.getScrollY());
    }

    @Test
    public void recommendationsStopAtPageThree() throws Exception {
        // These 45 services with the services already matching make the 50 matches; 30 shown after
        // three pages means pages of ten.
        for (int n = 0; n < 45; n++) {
            server.list("services").add(JSONObject.parseObject("{\"id\":\"r" + n + "\",\"name\":\"推荐" + n + "\",\"categoryId\":\"111\",\"cityId\":\"110100\",\"xminPrice\":\"1\"}"));
        }
        try {
            HomeFragment f = home();
            RecyclerView list = recommended(f);
            XRecyclerView x = (XRecyclerView) list;
            for (int page = 2; page <= 4; page++) {
                // An idle scroll state is what asks for the next page; the loop tries pages 2, 3
                // and 4, and the fourth must add nothing.
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                idle();
                // a page asked for is under way until its answer is in the list
                await(() -> HttpManager.getClient().dispatcher().runningCallsCount() == 0);
                idle();
            }
            // 30 services beside the list's fixed rows, though 50 match
            assertEquals(30, x.getAdapter().getItemCount() - x.getHeaderViewCount() - x.getBottomCount() - x.getFootViewCount());
            // The first child after the header rows is the first service, and clicking it opens
            // its detail.
            list.getChildAt(x.getHeaderViewCount()).performClick();
            assertEquals(ServiceDetailActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            // Takes out the services added above, so the other tests see the usual list.
            server.list("services").removeIf(o -> ((JSONObject) o).getString("id").startsWith("r"));
        }
    }
}
