/*
 * Exercises the service detail screen against the StubScreens server. open starts the screen for a
 * service id and city code and waits for the loaded detail. Tests then read the name, area and
 * price, choose area and spec in the two dialogs, and check the intents started for ordering,
 * enquiry, login, cases, sharing and dialling. The dialogs hold RecyclerViews that have no rows
 * until they are measured and laid out, which layOut and clickRow provide. One test edits the
 * server's services list and puts it back in a finally block.
 */
package com.ixlero.tongke.ui.servicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ShareHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.model.extra.ConfirmOrderExtra;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.ServiceConsultActivity;
import com.ixlero.tongke.ui.order.ConfirmOrderActivity;
import com.ixlero.tongke.ui.servicebazaar.TradeCaseListActivity;
import com.ixlero.tongke.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The service detail screen on the backend stand-in: its data, the area and spec choice, buy, enquire, collect and share. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest extends StubScreens {
    /**
     * Starts ServiceDetailActivity with the service id and a city code. The city decides which SKU
     * price shows: the tests use 110100, which resolves one SKU, and 999999, which leaves the area
     * to be chosen.
     */
    static ServiceDetailActivity open(String id, String cityId) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("EXTRA_service_ID", id).putExtra("cityid", cityId);
        ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class, i).setup().get();
        // detail is filled by the server reply, so returning only after it is set lets callers
        // read views right away.
        await(() -> a.detail != null);
        return a;
    }

    /** Clicks the row at pos of a list in a shown dialog. */
    static void clickRow(Dialog d, int listId, int pos) {
        // pos is the adapter position. findViewByPosition returns only views that have been laid
        // out, hence layOut first.
        click(layOut(d.findViewById(listId)).getLayoutManager().findViewByPosition(pos));
    }

    static RecyclerView layOut(View v) {
        // The view is measured at exactly 480 by 800 pixels and laid out at that size so the
        // RecyclerView binds its first rows. v must be a RecyclerView, or the cast throws
        // ClassCastException.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return (RecyclerView) v;
    }

    @Test
    public void showsTheServiceWithThePriceOfTheCitysSku() throws Exception {
        ServiceDetailActivity a = open("s1", "110100");
        assertEquals("有限公司注册", text(a, R.id.tv_name));
        // The city line shows the city and the district separated by two spaces.
        assertEquals("北京  朝阳区", text(a, R.id.tv_city));
        // With 110100 a single price shows, unlike the range seen for 999999.
        assertEquals("¥800", text(a, R.id.tv_price));
        // The picture counter reads first of two pictures.
        assertEquals("1/2", text(a, R.id.tv_picture_ratio));
        assertEquals(4, a.serviceAdapter.getItems().size());
        // a service without pictures opens too
        assertEquals("小规模代理记账", text(open("s3", "110100"), R.id.tv_name));
        // and a priced one whose detail has no area scope
        com.alibaba.fastjson.JSONObject s1 = server.list("services").getJSONObject(0);
        // scope is removed from the first services record the server lists. finally puts it back,
        // so later opens and tests see the record as before even if the assert fails.
        Object scope = s1.remove("scope");
        try {
            // Even without scope, the priced service still fills its spec line.
            assertEquals("有限责任公司，普通，1件", text(open("s1", "110100"), R.id.tv_standard));
        } finally {
            s1.put("scope", scope);
        }
    }

    @Test
    public void theSkuComesFromTheAreaAndTheSpecs() throws Exception {
        // 999999 matches no area, so the price is the range over the SKUs, 800 to 3000.
        ServiceDetailActivity a = open("s1", "999999");
        assertEquals("¥800～3000", text(a, R.id.tv_price));
        // Buy opens the spec dialog, and buying inside it with no city chosen only toasts.
        click(a.findViewById(R.id.tv_bottom_buy));
        Dialog specs = ShadowDialog.getLatestDialog();
        click(specs, R.id.tv_bottom_buy);
        assertEquals("请选择服务城市", ShadowToast.getTextOfLatestToast());

        // The location dialog lists cities and areas in two lists. City row 0 and then area row 1
        // pick the district whose code, 110108, appears in the order below.
        click(a.findViewById(R.id.layout_location_select));
        Dialog cities = ShadowDialog.getLatestDialog();
        clickRow(cities, R.id.recycler_view_city, 0);
        clickRow(cities, R.id.recycler_view_area, 1);
        assertEquals("北京  海淀区", text(a, R.id.tv_city));
        // The chosen area resolves one SKU, so the price narrows to 900.
        assertEquals("¥900", text(a, R.id.tv_price));

        // This reopens the spec dialog. Its outer list holds a row per spec, and each row has its
        // own value list.
        click(a.findViewById(R.id.layout_standard));
        // Both lists are laid out before rows are read, the inner one under the first spec's row.
        RecyclerView values = layOut(layOut(specs.findViewById(R.id.recycler_view)).getLayoutManager()
                .findViewByPosition(0).findViewById(R.id.recycler_view));
        // Value 1 of the first spec changes the label but finds no SKU for the combination, so
        // buying toasts instead of starting an order.
        click(values.getLayoutManager().findViewByPosition(1));
        assertEquals("股份有限公司，普通，1件", text(a, R.id.tv_standard));
        click(specs, R.id.tv_bottom_buy);
        assertEquals("没有对应规格的商品", ShadowToast.getTextOfLatestToast());

        // Back to value 0, one press of plus takes the count from 1 to 2, and buy starts
        // ConfirmOrderActivity.
        click(values.getLayoutManager().findViewByPosition(0));
        click(specs, R.id.iv_add);
        click(specs, R.id.tv_bottom_buy);
        Intent order = next(a);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order extra is Serializable under ConfirmOrderParam. Its price is the unit price,
        // not multiplied by the count: 900, not 1800.
        ConfirmOrderExtra extra = (ConfirmOrderExtra) order.getSerializableExtra("ConfirmOrderParam");
        assertEquals("k2", extra.skuId);
        assertEquals("110108", extra.regionId);
        assertEquals(2, extra.num);
        assertEquals(900.0, extra.price, 0.001);
    }

    @Test
    public void theQuantityStaysWithin1To99() throws Exception {
        ServiceDetailActivity a = open("s1", "110100");
        click(a.findViewById(R.id.layout_standard));
        Dialog specs = ShadowDialog.getLatestDialog();
        TextView number = specs.findViewById(R.id.tv_number);
        // Minus at 1 leaves 1, and 100 plus presses stop at 99, so the count is clamped at both
        // ends.
        click(specs, R.id.iv_substract);
        assertEquals("1", number.getText().toString());
        for (int i = 0; i < 100; i++) click(specs, R.id.iv_add);
        assertEquals("99", number.getText().toString());
    }

    @Test
    public void anEnquiryServiceShowsItsCasesAndOpensTheConsultScreen() throws Exception {
        // For s2 the case title counts 3 while the adapter holds 1, so only part of the cases
        // shows and the more link opens the full list by service_id.
        ServiceDetailActivity a = open("s2", "110100");
        assertEquals("交易案例 (3)", text(a, R.id.tv_case_title));
        assertEquals(1, a.caseAdapter.getItems().size());
        click(a.findViewById(R.id.tv_more_case));
        Intent more = next(a);
        assertEquals(TradeCaseListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("s2", more.getStringExtra("service_id"));
        // For this service the buy button opens the consult screen with the service name instead
        // of the spec dialog.
        click(a.findViewById(R.id.tv_bottom_buy));
        Intent consult = next(a);
        assertEquals(ServiceConsultActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("商标注册申请", consult.getStringExtra("service_name"));
    }

    @Test
    public void collectAsksForLoginThenTogglesOnTheServer() throws Exception {
        // Cleared first, so the first click must ask for login whatever an earlier test left.
        UserManager.getInstance().clearLogin();
        ServiceDetailActivity a = open("s1", "110100");
        click(a.findViewById(R.id.fl_bottom_collect));
        // This screen starts login for a result, so the intent is read with
        // getNextStartedActivityForResult rather than next().
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        login();
        click(a.findViewById(R.id.fl_bottom_collect));
        await(() -> "已收藏".equals(text(a, R.id.tv_bottom_collect)));
        // After collecting, the shown count is 13 and the stored favourite refers to s1 by
        // businessId.
        assertEquals("13", text(a, R.id.tv_collect));
        assertEquals("s1", server.favourites.get("u1").get(0).getString("businessId"));
        click(a.findViewById(R.id.fl_bottom_collect));
        await(() -> "收藏".equals(text(a, R.id.tv_bottom_collect)));
        assertTrue(server.favourites.get("u1").isEmpty());
        UserManager.getInstance().clearLogin();
    }

    @Test
    public void shareToWeChatFriendsGoesToWeChat() throws Exception {
        ServiceDetailActivity a = open("s1", "110100");
        // ll_share opens the share dialog, and the helper is swapped only afterwards. The recorded
        // call therefore shows the WeChat friends button reads a.shareHelper at click time.
        click(a.findViewById(R.id.ll_share));
        final List<String> shared = new ArrayList<>();
        a.shareHelper = new ShareHelper(a) {
            @Override
            public void shareWeixin(String title, String text, String image, String url) {
                shared.add("weixin " + url);
            }
        };
        click(ShadowDialog.getLatestDialog(), R.id.tv_weixin_friends);
        // Only the URL is recorded: the service's mobile page with the id as its last segment.
        assertEquals("[weixin http://m.service-portal.example/s/s1]", shared.toString());
        // WeChat answers to its entry screen, which hands the answer on and closes
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // Built with an intent that carries no answer data, the entry activity finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    @Test
    public void consultCallsTheOffice() throws Exception {
        ServiceDetailActivity a = open("s1", "110100");
        // The consult button shows a dialog whose call button starts ACTION_DIAL, which fills the
        // dialer and places no call.
        click(a.findViewById(R.id.ll_bottom_consult));
        click(ShadowDialog.getLatestDialog(), R.id.tv_call);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000011", dial.getDataString());
    }
}
