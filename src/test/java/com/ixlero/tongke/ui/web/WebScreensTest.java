/*
 * Exercises TkWebPageActivity, its title variant and related web screens by calling the bridge
 * methods directly and inspecting the ShadowWebView. open starts a screen on the fixed URL with
 * extra pairs and then runs pending main-thread work. fromPage runs a call on a separate thread
 * first, as bridge calls arrive off the main thread. started and classOf turn the next started
 * intent into a class to compare. Tests that need a user log in as u-web, and signOut runs after
 * every test.
 */
package com.ixlero.tongke.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.activity.IntentActivity;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.buy.ScanBuyOneStepActivity;
import com.ixlero.tongke.ui.dialog.PaymentDialog;
import com.ixlero.tongke.ui.dialog.PhotoSelectDialog;
import com.ixlero.tongke.ui.dialog.ShareDialog;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.myrequire.MyRequireListActivity;
import com.ixlero.tongke.ui.optimization.OptimizedMerchantActivity;
import com.ixlero.tongke.ui.order.InvoiceListActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceMerchantDetailActivity;
import com.ixlero.tongke.ui.servicedetail.TradeCaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The web screens and the TKApp bridge, called as a page would call it (a WebView loads no page here). */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends StubScreens {
    /**
     * All screens open this URL, and its host is the one the bridge stays attached to in the host
     * test.
     */
    static final String URL = "http://m.service-platform.example/usercenter/order";

    @After
    public void logout() {
        // Runs after every test, failed ones included, so a login from loginWebUser does not reach
        // later tests.
        signOut();
    }

    /**
     * extras are key and value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    public static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", URL);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        // idle runs the work the screen posted during setup before the caller inspects it.
        idle();
        return a;
    }

    /** A bridge call as the page makes it: on the web view's own thread, not the main one. */
    static void fromPage(Runnable call) throws InterruptedException {
        // join waits for the bridge method to return, and idle then runs whatever it posted back
        // to the main looper, so the caller sees its effect.
        Thread t = new Thread(call);
        t.start();
        t.join();
        idle();
    }

    static ShadowWebView web(TkWebPageActivity a) {
        return shadowOf(a.contentWb);
    }

    static Class<?> started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing started, Uri.class as a marker for an intent with no
        // component, and otherwise the target class.
        return i == null ? null : i.getComponent() == null ? Uri.class : classOf(i);
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test rather than returning null.
            throw new AssertionError(e);
        }
    }

    /** User u-web (13800000000) logged in on the stand-in and the app. */
    static void loginWebUser() {
        // Logs u-web in both on the server and in the app.
        login(server, "u-web", "13800000000");
    }

    @Test
    public void loadsItsUrlOrToastsWhenOffline() {
        assertEquals(URL, web(open(TkWebPageActivity.class)).getLastLoadedUrl());
        // The plain page hides its title bar.
        assertEquals(View.GONE, open(TkWebPageActivity.class).fl_title.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page does not load the URL at all and only toasts the network
        // tip.
        shadowOf(cm).setActiveNetworkInfo(null);
        TkWebPageActivity a = open(TkWebPageActivity.class);
        assertEquals(null, web(a).getLastLoadedUrl());
        assertEquals(a.getString(R.string.network_friend_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesThroughTheHistoryThenCloses() {
        TkWebPageActivity a = open(MyRequireListActivity.class);
        // With two history entries, the first back press calls goBack; after that there is nothing
        // to go back to, so the second press finishes the screen.
        web(a).pushEntryToHistory(URL);
        web(a).pushEntryToHistory(URL + "/2");
        click(a.findViewById(R.id.ll_back));
        assertEquals(1, web(a).getGoBackInvocations());
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void closeAndCloseWindowFinish() {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        web(a).pushEntryToHistory(URL);
        web(a).pushEntryToHistory(URL + "/2");
        // Close finishes at once even with history, unlike back, and wb_closeWindow lets the page
        // do the same.
        click(a.findViewById(R.id.ll_close));
        assertTrue(a.isFinishing());
        TkWebPageActivity b = open(TkWebPageActivity.class);
        b.wb_closeWindow();
        assertTrue(b.isFinishing());
    }

    @Test
    public void appReadyIsDispatchedAfterEachLoad() {
        for (Class<? extends TkWebPageActivity> c : List.of(TkWebPageActivity.class, TkWebPageTitleActivity.class)) {
            TkWebPageActivity a = open(c);
            // onPageFinished is called by hand, and both screen classes answer by evaluating the
            // appReady event script.
            web(a).getWebViewClient().onPageFinished(a.contentWb, URL);
            assertTrue(c.getSimpleName(), web(a).getLastEvaluatedJavascript().startsWith("document.dispatchEvent(new CustomEvent('appReady'"));
        }
    }

    @Test
    public void theBridgeStaysOnlyOnTheHostOfTheOpenedPage() {
        for (Class<? extends TkWebPageActivity> c : List.of(TkWebPageActivity.class, TkWebPageTitleActivity.class)) {
            TkWebPageActivity a = open(c);
            // Navigating to another host removes the TKApp interface. Coming back to the opened
            // host adds it again, with the activity itself as the object.
            web(a).getWebViewClient().shouldOverrideUrlLoading(a.contentWb, "http://www.elsewhere.example/page");
            assertNull(c.getSimpleName(), web(a).getJavascriptInterface("TKApp"));
            web(a).getWebViewClient().shouldOverrideUrlLoading(a.contentWb, URL + "/2");
            assertSame(a, web(a).getJavascriptInterface("TKApp"));
        }
    }

    @Test
    public void shareUsesTheH5ShareData() throws Exception {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        View share = a.findViewById(R.id.ll_share);
        // The share data arrives as JSON with title, content, picture URL and jump URL, and
        // receiving it shows the share bar.
        fromPage(() -> a.wb_setShareContent("{\"title\":\"t\",\"content\":\"c\",\"picUrl\":\"http://x/p.png\",\"jumpUrl\":\"" + URL + "\"}"));
        assertEquals(View.VISIBLE, share.getVisibility());
        click(share);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ShareDialog && d.isShowing());
        click(d.findViewById(R.id.tv_weixin_friends));
        // Choosing WeChat friends closes the share dialog, and wb_hideShareBar hides the bar
        // again.
        assertFalse(d.isShowing());
        fromPage(a::wb_hideShareBar);
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void loggedOutCallsOpenLogin() {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        // Logged out, the page sees false and an empty user id.
        assertFalse(a.wb_isLogin());
        assertEquals("", a.wb_gettingUserId());
        List<Runnable> calls = List.of(
                () -> a.wb_IMTalk("u2", "客服"),
                () -> a.wb_serviceCollection("{\"option\":true,\"collectionType\":1,\"collectionId\":\"s1\"}"),
                () -> a.wb_storeCommitRequirement("{\"id\":\"m1\"}"),
                () -> a.wb_intellectualRightDemand("{\"id\":\"m1\"}"),
                a::wb_gotoLogin);
        // Each call that needs a user starts LoginActivity with extra_login_direct_out true, and
        // nothing is collected on the server.
        for (Runnable call : calls) {
            call.run();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
            assertTrue(i.getBooleanExtra("extra_login_direct_out", false));
        }
        assertTrue(server.favourites.isEmpty());
    }

    @Test
    public void loginStateAndTokenForThePage() {
        loginWebUser();
        TkWebPageActivity a = open(TkWebPageActivity.class);
        assertTrue(a.wb_isLogin());
        assertEquals(UserManager.getInstance().getToken(), a.wb_getTongkeId());
        assertEquals("u-web", a.wb_gettingUserId());
        assertEquals("13800000000", a.wb_telePhone());
        assertEquals("u-web", JSONObject.parseObject(a.wb_getUserInfo()).getString("userId"));
        // Once the page has asked for login, a login notification makes the page run its
        // appLoginSuccess callback.
        a.wb_gotoLogin();
        UserManager.getInstance().notifyLoginState(true);
        assertEquals("javascript:window.H5.appLoginSuccess()", web(a).getLastLoadedUrl());
    }

    @Test
    public void collectionTypesMapToCategories() throws Exception {
        loginWebUser();
        TkWebPageActivity a = open(TkWebPageActivity.class);
        for (int type = 1; type <= 3; type++) {
            // collectionType 1, 2 and 3 go in with ids id1 to id3, and scopeName and fn come back
            // in the setCollect callback.
            a.wb_serviceCollection("{\"option\":true,\"collectionType\":" + type + ",\"collectionId\":\"id" + type + "\",\"scopeName\":\"sc\",\"fn\":\"cb\"}");
            String js = "javascript:window.H5.setCollect(true,'sc','cb')";
            await(() -> js.equals(web(a).getLastLoadedUrl()));
            // Loading URL again replaces the last loaded URL, so the next round's wait cannot pass
            // on the previous callback.
            a.contentWb.loadUrl(URL);
        }
        List<String> kept = new ArrayList<>();
        for (JSONObject f : server.favourites.get("u-web")) kept.add(f.getString("category") + " " + f.getString("businessId"));
        // Type 1 is stored as server-content, 2 as server-lib and 3 as server-case, in call order.
        assertEquals(List.of("server-content id1", "server-lib id2", "server-case id3"), kept);
    }

    @Test
    public void payOpensThePaymentDialogAndReloadsAfterSuccess() {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        // The amount 12.5 shows with two decimals as ￥12.50.
        a.wb_callPayOrderWidget("o1", 12.5);
        idle();
        PaymentDialog d = (PaymentDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("￥12.50", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        // Marking the dialog successful before dismissing makes the page reload once; idle runs
        // the dismiss handling.
        d.success = true;
        d.dismiss();
        idle();
        assertEquals(1, web(a).getReloadInvocations());
    }

    @Test
    public void pickedPictureGoesToThePageAsBase64() throws Exception {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        fromPage(a::wb_selectPicture);
        PhotoSelectDialog d = (PhotoSelectDialog) ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_photo));
        idle();
        // The photo row starts IntentActivity, which in turn starts the picker for a result; that
        // result is fed back with a file URI.
        Intent trampoline = shadowOf(a).getNextStartedActivity();
        IntentActivity picker = Robolectric.buildActivity(IntentActivity.class, trampoline).setup().get();
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
        // The file's three bytes 01 02 03 make 24 bits, cut into four 6-bit groups 0, 16, 8 and 3,
        // which Base64 writes as AQID.
        assertEquals("javascript:window.H5.setPicture('AQID')", web(a).getLastLoadedUrl());
    }

    @Test
    public void callAndConsultFromThePage() throws Exception {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        fromPage(() -> a.wb_onlineCustomerService("10000"));
        // No QQ app is present under Robolectric, so online service only toasts.
        assertEquals("请先安装qq", ShadowToast.getTextOfLatestToast());
        // callPhone dials straight away. callTelephone with a comma-separated value asks first in
        // a confirm dialog, and merchantOnline offers a choice in a consult dialog.
        fromPage(() -> a.wb_callPhone("4000000000"));
        assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getDataString());
        fromPage(() -> a.wb_callTelephone("4000000000,1"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.ixlero.tongke.ui.dialog.MessageConfirmDialog);
        fromPage(() -> a.wb_merchantOnline("u2", "客服", "13800000000"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.ixlero.tongke.ui.dialog.ConsultSelectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imTalkOpensTheConversation() {
        loginWebUser();
        TkWebPageActivity a = open(TkWebPageActivity.class);
        a.wb_IMTalk("u2", "客服");
        // Cleared so the conversation opened here does not show up in later tests.
        io.rong.imkit.RongIM.getInstance().getConversations().clear(); // the IM stand-in keeps it for the process
        Intent i = shadowOf(a).getNextStartedActivity();
        // The conversation opens by a rong: URI that names the other user in targetId.
        assertEquals("rong", i.getData().getScheme());
        assertEquals("u2", i.getData().getQueryParameter("targetId"));
    }

    @Test
    public void nativeScreensOpenFromThePage() {
        TkWebPageActivity a = open(TkWebPageActivity.class);
        // Each row pairs a bridge call with the screen it must start. Category types 1, 2 and 3
        // lead to service, merchant and case, and openNewWebView 1 opens the title page while 0
        // opens the plain one.
        Object[][] cases = {
                {(Runnable) () -> a.wb_goServiceDetail("s1"), ServiceDetailActivity.class},
                {(Runnable) () -> a.wb_goProvideMerchantDetail("m1"), ServiceMerchantDetailActivity.class},
                {(Runnable) () -> a.wb_goNativeCategoryDetail(1, "s1"), ServiceDetailActivity.class},
                {(Runnable) () -> a.wb_goNativeCategoryDetail(2, "m1"), ServiceMerchantDetailActivity.class},
                {(Runnable) () -> a.wb_goNativeCategoryDetail(3, "c1"), TradeCaseActivity.class},
                {(Runnable) () -> a.wb_callOrderDetail("o1"), OrderDetailActivity.class},
                {(Runnable) () -> a.wb_openNewWebView(1, URL), TkWebPageTitleActivity.class},
                {(Runnable) () -> a.wb_openNewWebView(0, URL), TkWebPageActivity.class},
                {(Runnable) () -> a.wb_scan("{\"type\":201,\"json\":\"{}\"}"), ScanBuyOneStepActivity.class},
        };
        for (Object[] c : cases) {
            ((Runnable) c[0]).run();
            // started takes the next intent each round, so a call that started nothing shows as
            // null.
            assertEquals(c[1], started(a));
        }
    }

    @Test
    public void titlePageShowsItsTitleThenThePageTitle() {
        InvoiceListActivity list = open(InvoiceListActivity.class);
        // The invoice list's produce button opens the title page on the bill URL with its title
        // bar shown, and the page can then replace that title.
        click(list.findViewById(R.id.tv_invoice_produce));
        Intent i = shadowOf(list).getNextStartedActivity();
        TkWebPageTitleActivity a = Robolectric.buildActivity(TkWebPageTitleActivity.class, i).setup().get();
        assertEquals("http://m.service-platform.example/order/bill", web(a).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.fl_title.getVisibility());
        a.wb_setDocumentTitle("开票");
        assertEquals("开票", a.tv_title.getText().toString());
    }

    @Test
    public void invoiceListSelectsAll() {
        InvoiceListActivity a = open(InvoiceListActivity.class);
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.recycler_view);
        ((android.widget.CheckBox) a.findViewById(R.id.cb_all)).setChecked(true);
        idle();
        List<android.widget.CheckBox> rows = new ArrayList<>();
        for (int k = 0; k < rv.getChildCount(); k++) {
            View row = rv.getChildAt(k).findViewById(R.id.cb_invoice);
            if (row != null) rows.add((android.widget.CheckBox) row);
        }
        assertEquals(7, rv.getAdapter().getItemCount()); // the refresh header, 5 items, the bottom row
        assertFalse(rows.isEmpty());
        for (android.widget.CheckBox row : rows) assertTrue(row.isChecked());
        // Unchecking any one row clears the all box.
        rows.get(0).setChecked(false);
        assertFalse(((android.widget.CheckBox) a.findViewById(R.id.cb_all)).isChecked());
        click(a.findViewById(R.id.fl_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void plainWebPageGoesBackOnlyWithHistoryEnabled() {
        // The same web page is built twice, once with history on and once with it off.
        for (boolean history : new boolean[]{true, false}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), OptimizedMerchantActivity.class)
                    .putExtra("url", URL).putExtra("history", history);
            WebPageActivity a = Robolectric.buildActivity(OptimizedMerchantActivity.class, i).setup().get();
            ShadowWebView w = shadowOf((WebView) a.findViewById(R.id.content_wb));
            assertEquals(URL, w.getLastLoadedUrl());
            w.pushEntryToHistory(URL);
            w.pushEntryToHistory(URL + "/2");
            // The back listener is called with a null view. With history it goes back once and
            // stays open; without history it finishes without going back.
            a.backClickListener.onClick(null);
            assertEquals(history ? 1 : 0, w.getGoBackInvocations());
            assertEquals(!history, a.isFinishing());
        }
    }
}
