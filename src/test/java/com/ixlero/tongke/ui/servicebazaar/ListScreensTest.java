/*
 * Checks the paged lists for merchants, cases, reviews and services, and how each one ends paging.
 * Every list shape is expected to turn load-more off once its last page has arrived. addRows runs
 * once per class and adds enough rows to the shared server lists to make a second page. Fragments
 * are hosted in a bare activity after the city list is cached. Sort popups and private adapter
 * fields are reached by reflection, and rows are compared through the ids they hold.
 */
package com.ixlero.tongke.ui.servicebazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import com.alibaba.fastjson.JSONObject;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.common.core.adapter.BaseListAdapter;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.common.core.http.HttpManager;
import com.ixlero.tongke.server.StubServer;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.base.SimpleListActivity;
import com.ixlero.tongke.ui.dialog.SingleSelectPopupWindow;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The paged lists: each paging shape turns load-more off on the last page. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends StubScreens {
    /** Twelve more services of m2, cases of s9 and reviews, for a second page. */
    @BeforeClass
    public static void addRows() {
        // Twelve of each are added: services x0–x11 for merchant m2 under category 211, priced
        // 100–111; case and review copies; all kept for the whole class.
        for (int i = 0; i < 12; i++) {
            JSONObject v = new JSONObject();
            v.put("id", "x" + i);
            v.put("serverId", "m2");
            v.put("name", "服务" + i);
            v.put("categoryId", "211");
            v.put("minPrice", 100 + i);
            server.list("services").add(v);
            // The JSON round trip makes an independent copy of the third case, so changing id and
            // serviceId leaves the original row alone.
            JSONObject k = JSONObject.parseObject(server.list("cases").getJSONObject(2).toJSONString());
            k.put("id", "k" + i);
            k.put("serviceId", "s9");
            server.list("cases").add(k);
            // Each review copy keeps the third review's other fields and gets its own detail text.
            JSONObject r = JSONObject.parseObject(server.list("reviews").getJSONObject(2).toJSONString());
            r.put("detail", "评价" + i);
            server.list("reviews").add(r);
        }
    }

    /** Scrolls to the last row and lets the list ask for the next page. */
    static void loadMore(SimpleListActivity a) {
        loadMore((XRecyclerView) a.findViewById(R.id.recycler_view));
    }

    static void loadMore(XRecyclerView rv) {
        // Scrolling to the last row and letting 100 ms of main-looper time pass lets the list lay
        // it out. The idle scroll state then triggers the load-more request.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static <F extends Fragment> F show(F f) throws Exception {
        // The fragment is added only after the city list has been requested and AppConfigManager
        // reports it cached.
        AppConfigManager.getInstance().getCityList(null);
        await(() -> AppConfigManager.getInstance().getCachedCityList() != null);
        FragmentHost h = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The fragment is marked visible to the user; its data loads after this returns, so
        // callers await the rows.
        f.setUserVisibleHint(true);
        return f;
    }

    /** Taps the row (or the view) under root that shows text. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    static String ids(java.util.List<?> rows) {
        // Reads each row's private "id" field and joins the values with commas, for example
        // "m1,m3".
        return rows.stream().map(r -> ReflectionHelpers.<String>getField(r, "id")).collect(Collectors.joining(","));
    }

    /** Opens a sort menu and picks one of its labels. */
    static void sort(Fragment f, int button, String popup, String label) {
        tap(f.getView().findViewById(button));
        // The popup is read from the fragment field named by popup and is tapped by its label
        // text.
        tap(((SingleSelectPopupWindow) ReflectionHelpers.getField(f, popup)).getContentView(), label);
    }

    @Test
    public void merchantSortAndCityFilterReachTheServer() throws Exception {
        ServiceMerchantListFragment f = show(new ServiceMerchantListFragment());
        java.util.function.Supplier<String> ids = () -> ids(f.adapter.getItems());
        await(() -> ids.get().equals("m1,m3"));
        sort(f, R.id.ll_comprehensive_sort, "comprehensivePopup", "评分最高");
        await(() -> ids.get().equals("m3,m1"));
        // Sorting by sales puts m1 first; sorting by deals then puts m3 first.
        sort(f, R.id.ll_release_counter_sort, "releaseCounterPopup", "销量最高");
        await(() -> ids.get().equals("m1,m3"));
        sort(f, R.id.ll_release_counter_sort, "releaseCounterPopup", "成交最多"); // m3 has the 12 added cases
        await(() -> ids.get().equals("m3,m1"));
        tap(f.getView().findViewById(R.id.ll_filtrate));
        // The filter dialog's root is found through its city list, so the city and OK buttons can
        // be tapped within it.
        View d = ShadowDialog.getLatestDialog().findViewById(R.id.rv_citys).getRootView();
        tap(d, "上海");
        tap(d.findViewById(R.id.btn_ok));
        await(() -> ids.get().equals("m2"));
    }

    @Test
    public void aMerchantReplyWithoutPaginationShowsTheEmptyView() throws Exception {
        // A second server answers the merchant search with an empty object that has no paging
        // data.
        StubServer bare = StubServer.start();
        bare.route("/serverlib/searchserverlist", c -> new com.alibaba.fastjson.JSONObject());
        // The "tongke.server" property points requests at the bare server. It is reset in finally,
        // so later tests use the shared server again.
        System.setProperty("tongke.server", bare.url());
        try {
            ServiceMerchantListFragment f = show(new ServiceMerchantListFragment());
            await(() -> f.getView().findViewById(R.id.refresh_view2).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("tongke.server", server.url());
            bare.stop();
        }
    }

    @Test
    public void caseSortAndPriceFilterReachTheServer() throws Exception {
        ReleaseListFragment f = show(new ReleaseListFragment());
        java.util.function.Supplier<String> ids = () -> ids(f.adapter.getItems());
        // The first page holds 10 cases before any filter is set.
        await(() -> f.adapter.getItems().size() == 10);
        tap(f.getView().findViewById(R.id.ll_filtrate));
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        View d = filter.findViewById(R.id.rv_citys).getRootView();
        ((TextView) d.findViewById(R.id.et_min_price)).setText("4000");
        ((TextView) d.findViewById(R.id.et_max_price)).setText("13000");
        tap(d.findViewById(R.id.btn_ok));
        await(() -> ids.get().equals("c1,c2"));
        sort(f, R.id.tv_release_price_sort, "priceSortPopup", "金额由高到低");
        await(() -> ids.get().equals("c2,c1"));
        // Tapping the comprehensive sort puts the default order back.
        tap(f.getView().findViewById(R.id.tv_comprehensive_sort));
        await(() -> ids.get().equals("c1,c2"));
        tap(f.getView().findViewById(R.id.ll_filtrate));
        ((TextView) d.findViewById(R.id.et_max_price)).setText("10000");
        tap(d.findViewById(R.id.btn_ok));
        await(() -> ids.get().equals("c1"));
        tap(f.getView().findViewById(R.id.ll_filtrate));
        ((TextView) d.findViewById(R.id.et_max_price)).setText("");
        tap(d.findViewById(R.id.tv_auth_not));
        tap(d.findViewById(R.id.btn_ok));
        await(() -> ids.get().equals("c2"));
        tap(f.getView().findViewById(R.id.ll_filtrate));
        tap(d.findViewById(R.id.tv_auth_all));
        tap(d.findViewById(R.id.tv_display));
        tap(d.findViewById(R.id.btn_ok));
        await(() -> ids.get().equals("c1"));
        tap(f.getView().findViewById(R.id.ll_filtrate));
        ((TextView) d.findViewById(R.id.et_min_price)).setText("."); // no number: no bound
        tap(d.findViewById(R.id.btn_ok));
        assertFalse(filter.isShowing());
    }

    @Test
    public void merchantReviewsPageByNestedCommentPage() throws Exception {
        com.ixlero.tongke.ui.servicedetail.EvaluateFragment f = new com.ixlero.tongke.ui.servicedetail.EvaluateFragment();
        // Merchant m2 has 13 reviews, the 12 added ones and one more, which makes two pages of 10
        // and 3.
        f.setServiceId("m2");
        show(f);
        RefreshRecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        BaseListAdapter<?> reviews = ReflectionHelpers.getField(f, "adapter");
        await(() -> reviews.getDataCount() == 10);
        assertTrue(rv.isLoadMoreEnabled());
        loadMore(rv);
        // After the second page, all 13 are loaded and load-more is off.
        await(() -> reviews.getDataCount() == 13);
        assertFalse(rv.isLoadMoreEnabled());
    }

    @Test
    public void reviewListPagesByFlatKeys() throws Exception {
        com.ixlero.tongke.ui.servicedetail.EvaluateListActivity a = start(com.ixlero.tongke.ui.servicedetail.EvaluateListActivity.class, "serverlib_id", "m2");
        BaseListAdapter<?> reviews = ReflectionHelpers.getField(a, "commentAdapter");
        await(() -> reviews.getDataCount() == 10);
        // The header shows the total from the server, 13, while only the first page of 10 is
        // loaded.
        assertEquals("用户评价 (13)", ((TextView) a.findViewById(R.id.tv_user_comment)).getText().toString());
        loadMore(a);
        await(() -> reviews.getDataCount() == 13);
        assertFalse(((XRecyclerView) a.findViewById(R.id.recycler_view)).isLoadMoreEnabled());
    }

    @Test
    public void relatedCasesOpenTheCase() throws Exception {
        ReleaseCaseListActivity a = start(ReleaseCaseListActivity.class, "id", "s1");
        await(() -> a.adapter.getDataCount() == 2);
        tap(a.findViewById(R.id.recycler_view), "贸易公司记账");
        // Tapping a case row opens the case, passing its id as "transacId".
        assertEquals("c2", shadowOf(a).getNextStartedActivity().getStringExtra("transacId"));
    }

    @Test
    public void backgroundSearchFindsMerchantsByNameAndOpensTheirBackground() throws Exception {
        com.ixlero.tongke.ui.backgroundcheck.BackgroundCheckActivity a = start(com.ixlero.tongke.ui.backgroundcheck.BackgroundCheckActivity.class, null, null);
        ((TextView) a.findViewById(R.id.tv_service_provider)).setText("北京");
        tap(a.findViewById(R.id.tv_background_search));
        // The name "北京" matches two merchants.
        await(() -> "2".equals(((TextView) a.findViewById(R.id.tv_result_provider)).getText().toString()));
        tap(a.findViewById(R.id.recycler_view), "北京明账财税咨询有限公司");
        // The background page for a merchant carries its id in the URL's query, here m3.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("&serverid=m3&"));
        // a pull to refresh searches the same name again, though the field was cleared
        ((com.ixlero.tongke.ui.component.RefreshRecyclerView) a.findViewById(R.id.recycler_view)).refresh();
        // The test waits until the HTTP client has no running calls, then runs the main looper so
        // the response reaches the screen.
        await(() -> HttpManager.getClient().dispatcher().runningCallsCount() == 0);
        idle();
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_result_provider)).getText().toString());
    }

    @Test
    public void merchantServicesPageByPaginationObject() throws Exception {
        ServiceListActivty a = start(ServiceListActivty.class, "merchant_id", "m2");
        // m2's services arrive 10 to a page; the second page adds three more.
        await(() -> a.adapter.getDataCount() == 10);
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertTrue(rv.isLoadMoreEnabled());
        loadMore(a);
        await(() -> a.adapter.getDataCount() == 13);
        assertFalse(rv.isLoadMoreEnabled());
    }

    @Test
    public void serviceCasesPageByFlatKeys() throws Exception {
        TradeCaseListActivity a = start(TradeCaseListActivity.class, "service_id", "s9");
        await(() -> a.caseAdapter.getDataCount() == 10);
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertTrue(rv.isLoadMoreEnabled());
        loadMore(a);
        // Service s9 has the 12 added cases, so the second page brings only two and ends paging.
        await(() -> a.caseAdapter.getDataCount() == 12);
        assertFalse(rv.isLoadMoreEnabled());
    }
}
