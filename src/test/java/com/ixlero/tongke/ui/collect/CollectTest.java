/*
 * Tests the favourites tab by putting CollectFragment into the empty FragmentHost activity, with
 * user u1 logged in and two favourite services stored for it on the stub server. open() attaches
 * the fragment, marks it visible and waits until its list shows rows; rows and row find rows by
 * their title view, which the header and footer rows lack. Tests then tap, long-press or use edit
 * mode, and compare the toasts, the server's favourites and the rows on screen. One test ends the
 * session to get a refused delete, and another restarts MainActivity to see the tab reload.
 */
package com.ixlero.tongke.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.MainActivity;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.home.CollectFragment;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Collect tab: the user's favourite services from the stand-in, detail, delete one or the selected, the empty view, the reload. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends StubScreens {
    /**
     * Set by open(); tests read views and started intents from it.
     */
    private FragmentHost host;
    private CollectFragment tab;

    @Before
    public void loginWithTwoFavourites() {
        login();
        List<JSONObject> mine = new ArrayList<>();
        for (String id : new String[]{"s1", "s2"}) {
            JSONObject f = new JSONObject();
            // The list shows service titles, not these ids, so the tests find rows by title.
            f.put("category", "server-content");
            f.put("businessId", id);
            mine.add(f);
        }
        server.favourites.put("u1", mine);
    }

    private RecyclerView open() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        tab = new CollectFragment();
        // commitNow attaches the fragment at once, so its views exist before the visible hint is
        // set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The wait below relies on the tab loading once it is visible to the user.
        tab.setUserVisibleHint(true);
        // The list may not exist until the view is created, so the null check comes first; only
        // rows with a title count, so header rows alone keep the wait going.
        await(() -> host.findViewById(R.id.recycler_view) != null && rows(host.findViewById(R.id.recycler_view)) > 0);
        return host.findViewById(R.id.recycler_view);
    }

    /** Rows shown (the list's own header and footer rows aside). */
    private static int rows(RecyclerView list) {
        int n = 0;
        // getChildCount covers only the rows laid out, so rows scrolled out of view are not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_service_title) != null) n++;
        return n;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_service_title);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        // Throws instead of returning null, so a missing row fails with its title in the message.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void favouritesListedAndTapOpensDetail() throws Exception {
        RecyclerView list = open();
        assertEquals(2, rows(list));
        assertEquals("¥800起", ((TextView) row(list, "有限公司注册").findViewById(R.id.tv_service_price)).getText().toString());
        // tap runs the looper before and after the click so the debounced listener is armed; the
        // started intent carries the id of the service tapped.
        tap(row(list, "商标注册申请"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", next.getStringExtra("EXTRA_service_ID"));
    }

    @Test
    public void longPressDeletesOneAfterConfirmation() throws Exception {
        RecyclerView list = open();
        // The confirmation dialog that the long press opens is the latest dialog Robolectric
        // recorded.
        row(list, "有限公司注册").performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认是否删除？", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The right button confirms; the delete goes to the server, and the test waits for the
        // success toast.
        tap(d.findViewById(R.id.btn_right));
        await(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only s2 is left on the server, and the list drops to one row without the test reloading
        // it.
        assertEquals(1, server.favourites.get("u1").size());
        assertEquals("s2", server.favourites.get("u1").get(0).getString("businessId"));
        assertEquals(1, rows(list));
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheFavourite() throws Exception {
        RecyclerView list = open();
        // Clearing the user on every session makes the server treat the delete as coming from
        // someone not logged in, so it refuses it.
        server.sessions.values().forEach(s -> s.userId = null); // the session ran out
        row(list, "有限公司注册").performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        await(() -> "删除收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused delete, both the server list and the rows stay at two.
        assertEquals(2, server.favourites.get("u1").size());
        assertEquals(2, rows(list));
    }

    @Test
    public void editModeSelectAllDeletesEverySelectedAndShowsTheEmptyView() throws Exception {
        RecyclerView list = open();
        TextView edit = host.findViewById(R.id.tv_right_operation);
        // The right-hand text switches between edit and done; edit mode shows the bottom bar with
        // select-all and delete.
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.bottom).getVisibility());
        tap(host.findViewById(R.id.cb_all));
        tap(host.findViewById(R.id.tv_delete));
        // Waits for both the empty server list and the return to edit, since the screen leaves
        // edit mode once the delete completes.
        await(() -> server.favourites.get("u1").isEmpty() && "编辑".equals(edit.getText().toString()));
        assertEquals(View.GONE, host.findViewById(R.id.bottom).getVisibility());
        // One more looper pass lets the empty view show before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView query = host.findViewById(R.id.tv_query);
        assertTrue(query.isShown());
        assertEquals("您还没有收藏服务哦~", ((TextView) host.findViewById(R.id.tv_tip)).getText().toString());
        // The empty view's button opens the service marketplace.
        tap(query);
        assertEquals(ServiceBazaarActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingEditModeDropsTheSelectAll() throws Exception {
        open();
        TextView edit = host.findViewById(R.id.tv_right_operation);
        // Edit, select all, leave edit, then edit again: leaving edit mode must clear the
        // selection, so the delete tapped afterwards removes nothing and both favourites remain.
        tap(edit);
        tap(host.findViewById(R.id.cb_all));
        tap(edit);
        tap(edit);
        tap(host.findViewById(R.id.tv_delete));
        idle();
        assertEquals(2, server.favourites.get("u1").size());
    }

    @Test
    public void reloadsWhenTheMainScreenComesBack() throws Exception {
        RecyclerView list = open();
        // Removes the second favourite on the server only; the open list still shows two rows
        // until it reloads.
        server.favourites.get("u1").remove(1);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping, then starting and resuming MainActivity, is the return that must
        // reload the tab; the wait sees one row, and row() fails unless that row is the remaining
        // service.
        main.pause().stop();
        main.start().resume();
        await(() -> rows(list) == 1);
        row(list, "有限公司注册");
    }
}
