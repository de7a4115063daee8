/*
 * Drives the guest purchase flow end to end against the stub server: confirming an order, asking
 * for a service, paying, and leaving the order detail. Each test sets up a guest session first, so
 * requests carry a session that has no user. The shared static helpers confirm() and order()
 * create a confirm screen and then a real order, which the payment tests build on. The tests check
 * the server's recorded orders, needs and SMS codes as well as the screens, toasts and dialogs the
 * app shows.
 */
package com.ixlero.tongke.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.model.extra.ConfirmOrderExtra;
import com.ixlero.tongke.server.StubServer;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.dialog.PaymentDialog;
import com.ixlero.tongke.ui.need.ServiceConsultActivity;
import com.ixlero.tongke.ui.payment.PaymentActivity;
import com.ixlero.tongke.ui.web.OrderDetailActivity;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enquiry, order and payment on the backend stand-in, as a guest. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StubScreens {
    /** A guest: no login, a stand-in session without a user. */
    @Before
    public void guest() {
        // Any login left by an earlier test is dropped first, so the screens take their guest
        // paths.
        UserManager.getInstance().clearLogin();
        // A new server session is registered under its own sid, and that sid becomes the app's
        // token; the session has no user attached.
        StubServer.Session s = new StubServer.Session();
        server.sessions.put(s.sid, s);
        UserManager.getInstance().setToken(s.sid);
    }

    /**
     * Opens a ConfirmOrderActivity with an extra under the key "ConfirmOrderParam"; setup() runs
     * the activity through create, start and resume before it is returned.
     */
    static ConfirmOrderActivity confirm() {
        ConfirmOrderExtra e = new ConfirmOrderExtra();
        e.title = "有限公司注册";
        e.standard = "北京  朝阳区，有限责任公司，普通";
        e.goodsId = "s1";
        e.skuId = "k1";
        e.regionId = "110105";
        e.userSymbolPath = "t1,u1,a1";
        // With num 2 and price 800, the screen is expected to show a total of 2 × 800 = 1600.
        e.num = 2;
        e.price = 800;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("ConfirmOrderParam", e);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
    }

    @Test
    public void aGuestOrdersWithPhoneAndCodeAndTakesOverTheNewAccount() throws Exception {
        ConfirmOrderActivity a = confirm();
        assertTrue(text(a, R.id.tv_order_price).contains("1600"));
        // Validation checks the phone first and the code second; while either check fails, no
        // order reaches the server.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13900000002");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());

        // The code comes from the send button and is read back from the server's smsCodes, not
        // typed as a fixed value.
        click(a.findViewById(R.id.tv_send_verifycode));
        await(() -> server.smsCodes.containsKey("13900000002"));
        type(a, R.id.et_verify_code, server.smsCodes.get("13900000002"));
        click(a.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        // Orders are appended, so the last entry is the one this submit created.
        JSONObject order = server.orders.get(server.orders.size() - 1);
        assertEquals(1600, order.getIntValue("totalAmount"));
        // Ordering as a guest logs the app in as the new account: its phone matches the typed
        // number and its userId matches the order's userId.
        assertEquals("13900000002", UserManager.getInstance().getLoginResult().phone);
        assertEquals(order.getString("userId"), UserManager.getInstance().getLoginResult().userId);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(UrlBuilder.orderDetailUrl(order.getString("id")), detail.getStringExtra("url"));
    }

    @Test
    public void backAsksTheGuestToStay() {
        ConfirmOrderActivity a = confirm();
        // The back arrow is the first child of the action bar's custom view; tapping it opens the
        // stay dialog instead of leaving at once.
        click(((ViewGroup) a.getSupportActionBar().getCustomView()).getChildAt(0));
        Dialog stay = ShadowDialog.getLatestDialog();
        assertEquals("这么好的服务，不去享受吗？", text(stay, R.id.tv_content));
        // btn_left is the choice that leaves, so the screen finishes.
        click(stay.findViewById(R.id.btn_left));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEnquirySubmitsTheNeed() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceConsultActivity.class)
                .putExtra("service_id", "s2").putExtra("service_name", "商标注册申请");
        ServiceConsultActivity a = Robolectric.buildActivity(ServiceConsultActivity.class, i).setup().get();
        assertEquals("已选择服务:商标注册申请", text(a, R.id.tv_service_name));
        // A guest has no verified phone, so the verification code row is shown.
        assertTrue(a.findViewById(R.id.ll_verify_code_item).isShown());
        // A seven-digit number is rejected with the same toast as an empty one.
        type(a, R.id.et_phone, "1390000");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_describe, "想注册一个餐饮商标");
        type(a, R.id.et_phone, "13900000003");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // the guest's phone is checked by the code the server sent to it
        server.smsCodes.put("13900000003", "2468");
        type(a, R.id.et_verify_code, "2468");
        click(a.findViewById(R.id.tv_submit));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("需求发布成功，平台管家会尽快与您联系！", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        JSONObject need = server.needs.get(server.needs.size() - 1);
        assertEquals("s2", need.getString("serviceId"));
        assertEquals("想注册一个餐饮商标", need.getString("detail"));
        // After a successful submit the server no longer holds the code, so it cannot be used
        // twice.
        assertNull(server.smsCodes.get("13900000003"));
    }

    /** An order of the guest's made on the stand-in, through the app's createOrder. */
    static String order() throws Exception {
        // Seeding the code for a fixed phone lets submit pass without pressing send; tests that
        // call this share that phone.
        server.smsCodes.put("13900000004", "123456");
        ConfirmOrderActivity a = confirm();
        type(a, R.id.et_phone, "13900000004");
        type(a, R.id.et_verify_code, "123456");
        click(a.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        return server.orders.get(server.orders.size() - 1).getString("id");
    }

    @Test
    public void payingByAlipayOrWeChatShowsTheUnpaidResult() throws Exception {
        String id = order();
        PaymentActivity host = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // A new dialog is used for each method, so one attempt's result text does not carry into
        // the next.
        for (int method : new int[]{R.id.ll_alipay, R.id.ll_weixin_pay}) {
            PaymentDialog d = new PaymentDialog(host);
            d.showPayment(id, 1600);
            // The amount is shown with the currency sign and two decimals: 1600 becomes
            // "￥1600.00".
            assertEquals("￥1600.00", text(d, R.id.tv_price));
            click(d, method);
            click(d, R.id.btn_submit);
            await(() -> "订单支付失败".equals(text(d, R.id.tv_payment_result)));
            assertFalse(d.success);
        }
        // Neither failed attempt marks the order paid: payStat stays 0.
        assertEquals(0, server.orders.get(server.orders.size() - 1).getIntValue("payStat"));
    }

    @Test
    public void offlinePaymentOpensTheTransferPage() throws Exception {
        String id = order();
        PaymentActivity host = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        PaymentDialog d = new PaymentDialog(host);
        d.showPayment(id, 1600);
        click(d, R.id.ll_offline_pay);
        click(d, R.id.btn_submit);
        await(() -> !d.isShowing());
        // The transfer page is started from the application context, not from the host activity.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TkWebPageTitleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlBuilder.offlineOrderUrl(id), page.getStringExtra("url"));
        // Choosing offline payment is recorded on the order as paymentMethod 3 before the page
        // opens.
        assertEquals(3, server.orders.get(server.orders.size() - 1).getIntValue("paymentMethod"));
    }

    @Test
    public void thePaymentScreenAsksForTheTypedOrder() throws Exception {
        String id = order();
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        type(a, R.id.et_order_no, id);
        click(a.findViewById(R.id.btn_alipay));
        // The server records "alipay" as the platform for the typed order id.
        await(() -> "alipay".equals(server.orders.get(server.orders.size() - 1).getString("platform")));
    }

    @Test
    public void backOnTheOrderDetailWithoutHistoryOpensTheOrderList() {
        // The order id "TK1" is not on the server; only the back handling is checked here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("title", "").putExtra("url", UrlBuilder.orderDetailUrl("TK1"));
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // With no web history to go back through, onKeyDown returns true and opens the order list
        // instead of only closing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(a.isFinishing());

        OrderListActivity l = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        click(l.findViewById(R.id.tv_invoice));
        // The invoice entry on the list opens a fixed bill page URL.
        assertEquals("http://m.service-platform.example/order/bill", shadowOf(l).getNextStartedActivity().getStringExtra("url"));
    }
}
