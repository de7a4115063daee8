package com.ixlero.tongke.ui.servicebazaar;

import static com.ixlero.tongke.ui.servicedetail.MerchantScreensTest.await;
import static com.ixlero.tongke.ui.servicedetail.MerchantScreensTest.start;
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
import com.ixlero.tongke.R;
import com.ixlero.tongke.server.StubServer;
import com.ixlero.tongke.ui.base.SimpleListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paged lists: each paging shape turns load-more off on the last page. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("tongke.server", server.url());
        for (int i = 0; i < 12; i++) {
            JSONObject v = new JSONObject();
            v.put("id", "x" + i);
            v.put("serverId", "m2");
            v.put("name", "服务" + i);
            v.put("categoryId", "211");
            v.put("minPrice", 100 + i);
            server.list("services").add(v);
            JSONObject k = JSONObject.parseObject(server.list("cases").getJSONObject(2).toJSONString());
            k.put("id", "k" + i);
            k.put("serviceId", "s9");
            server.list("cases").add(k);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Scrolls to the last row and lets the list ask for the next page. */
    static void loadMore(SimpleListActivity a) {
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void merchantServicesPageByPaginationObject() throws Exception {
        ServiceListActivty a = start(ServiceListActivty.class, "merchant_id", "m2");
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
        await(() -> a.caseAdapter.getDataCount() == 12);
        assertFalse(rv.isLoadMoreEnabled());
    }
}
