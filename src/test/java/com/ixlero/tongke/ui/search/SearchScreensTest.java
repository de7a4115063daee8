/*
 * Exercises search and browse screens against the stub server: the search box with its type popup,
 * hot terms and history; the two-pane category browser; paged service results with a city filter;
 * and the QR scanner for camera and gallery input. Tests that add rows to the server's shared
 * lists remove them in finally blocks, so the other tests see the original data. Most checks look
 * at the next intent the screen starts, read after the main looper has run so that posted work has
 * started it.
 */
package com.ixlero.tongke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.activity.IntentActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.common.core.widget.xrecyclerview.XRecyclerView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.category.SearchCategorySelectActivity;
import com.ixlero.tongke.ui.scan.ScanActivity;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Search, the category browser, the service results and the scanner, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends StubScreens {
    /**
     * Extras are read as key, value pairs, so an odd count throws on extras[k + 1]. With no extras
     * the intent is empty, and the activity runs its defaults.
     */
    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The next started activity, once the main looper has run. */
    static Intent nextAfterIdle(Activity a) {
        // Screens post some of their starts to the main looper, so it is drained before the next
        // intent is read.
        idle();
        return next(a);
    }

    static String label(RecyclerView list, int i) {
        // getChildAt counts only rows that are laid out, so i must be a visible row.
        return ((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void searchWithTypeHotTermsAndHistory() throws Exception {
        // With three hot terms served, the list is awaited until all three rows are attached.
        SearchActivity a = open(SearchActivity.class, "isShow", "3");
        await(() -> a.rv_hot_search.getChildCount() == 3);
        assertEquals("公司注册", label(a.rv_hot_search, 0));
        // The type popup is held in typePopup, and picking the merchant option changes both the
        // label and the hint.
        click(a.tv_search_type);
        PopupWindow popup = a.typePopup;
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.tv_service_merchant_option));
        assertEquals("服务商", a.tv_search_type.getText().toString());
        assertEquals("搜索您想要的服务商", a.et_service_name.getHint().toString());
        // Surrounding spaces are trimmed: " 商标 " is sent as "商标".
        a.et_service_name.setText(" 商标 ");
        click(a.btn_search);
        Intent results = nextAfterIdle(a);
        assertEquals(ServiceBazaarActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("商标", results.getStringExtra("extra_search_content"));
        // The search screen finishes once it has started the results.
        assertTrue(a.isFinishing());
        // History is saved to the server as well; after the merchant option, the saved type is
        // "2".
        await(() -> server.list("searchHistory").size() == 1);
        assertEquals("商标", server.list("searchHistory").getJSONObject(0).getString("keyword"));
        assertEquals("2", server.list("searchHistory").getJSONObject(0).getString("type"));
        // the next visit shows it in the history; a hot term searches with its own keyword
        SearchActivity b = open(SearchActivity.class);
        assertEquals(View.VISIBLE, b.ll_history.getVisibility());
        assertEquals("商标", label(b.rv_history_search, 0));
        // A hot term tapped on a later visit searches with its own keyword, not with the last
        // history entry.
        await(() -> b.rv_hot_search.getChildCount() == 3);
        click(b.rv_hot_search.getChildAt(0));
        assertEquals("公司注册", nextAfterIdle(b).getStringExtra("extra_search_content"));
        // clearing asks first
        SearchActivity c = open(SearchActivity.class);
        click(c.findViewById(R.id.iv_clear_history));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除全部历史搜索记录？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // btn_right is the confirm choice; the history block hides and the locally kept history
        // becomes empty.
        click(confirm.findViewById(R.id.btn_right));
        assertEquals(View.GONE, c.ll_history.getVisibility());
        assertTrue(UserManager.getInstance().getSearchHistory().isEmpty());
    }

    @Test
    public void historyKeepsNineNewestWithoutRepeatsAndKeywordIsCut() {
        // Eleven saves with "b" repeated: newest first gives b, j, i, h, g, f, e, d, c. The
        // earlier "b" is dropped as a repeat and "a" falls off as the tenth.
        for (String k : new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "b"}) {
            UserManager.getInstance().saveSearchHistory(1, k);
        }
        SearchActivity a = open(SearchActivity.class);
        RecyclerView history = a.rv_history_search;
        assertEquals(9, history.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 9; i++) shown.append(label(history, i));
        assertEquals("bjihgfedc", shown.toString());
        // Twenty-two characters are set and the field keeps 20, so input is cut at that length.
        a.et_service_name.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(20, a.et_service_name.getText().length());
        // The clear icon shows only while the field has text and hides again once tapping it
        // empties the field.
        assertEquals(View.VISIBLE, a.iv_del.getVisibility());
        click(a.iv_del);
        assertEquals("", a.et_service_name.getText().toString());
        assertEquals(View.GONE, a.iv_del.getVisibility());
    }

    @Test
    public void categoryBrowserShowsDirectionAdAndOpensResults() throws Exception {
        SearchCategorySelectActivity a = open(SearchCategorySelectActivity.class, "category", "003");
        RecyclerView right = a.findViewById(R.id.recycler_service_category);
        // 法律服务 is asked for: its ad (position 1103) above its group 法律咨询
        await(() -> right.getAdapter().getItemCount() == 2 && right.getChildCount() == 2);
        click(right.getChildAt(0).findViewById(R.id.iv_advertisement));
        assertTrue(nextAfterIdle(a).getStringExtra("url").endsWith("/static/h5/ad/5.html"));
        assertEquals("法律咨询", ((TextView) right.getChildAt(1).findViewById(R.id.tv_service_title)).getText().toString());
        // Subcategories sit in a nested list inside the group row; the first opens results with
        // that subcategory's id and name.
        RecyclerView subs = right.getChildAt(1).findViewById(R.id.recycler_view);
        click(subs.getChildAt(0));
        Intent results = nextAfterIdle(a);
        assertEquals(ServiceBazaarActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("311", results.getStringExtra("extra_search_category"));
        assertEquals("合同审查", results.getStringExtra("EXTRA_CATEGORY_NAME"));
        // another direction shows its own children under the shared ad 1100
        RecyclerView left = a.findViewById(R.id.recycler_service_direction);
        // Picking another direction on the left reloads the right pane; the wait ends only when
        // the group title has changed.
        click(left.getChildAt(0));
        await(() -> right.getChildCount() == 2 && right.getChildAt(1).findViewById(R.id.tv_service_title) != null
                && "工商财税".equals(((TextView) right.getChildAt(1).findViewById(R.id.tv_service_title)).getText().toString()));
        click(right.getChildAt(0).findViewById(R.id.iv_advertisement));
        // The ad shown above this direction opens a different page than the first one.
        assertTrue(nextAfterIdle(a).getStringExtra("url").endsWith("/static/h5/ad/3.html"));
    }

    @Test
    public void resultsPageAndFilterByCity() throws Exception {
        // 12 in Beijing and 1 in Shanghai under 企业服务, 1 more in Beijing under 知识产权
        for (int n = 0; n < 14; n++) {
            // Row 12 is placed in Shanghai and row 13 under category 211; the other twelve are
            // Beijing rows under 111.
            String city = n == 12 ? "310100" : "110100", category = n == 13 ? "211" : "111";
            server.list("services").add(JSONObject.parseObject("{\"id\":\"q" + n + "\",\"name\":\"加急注册" + n + "\",\"categoryId\":\"" + category + "\",\"cityId\":\"" + city + "\",\"xminPrice\":\"1\"}"));
        }
        try {
            // The keyword "加急" with category "1" is expected to match only Beijing's twelve rows,
            // shown 10 to a page.
            ServiceBazaarActivity a = open(ServiceBazaarActivity.class, "extra_search_content", "加急", "extra_search_category", "1");
            TextView tip = a.findViewById(R.id.tv_search_tip);
            XRecyclerView list = a.findViewById(R.id.recycler_view);
            // Beijing's 12, 10 a page
            await(() -> "您共搜索到12条结果".equals(tip.getText().toString()) && count(a) == 10);
            assertEquals("加急", ((TextView) a.findViewById(R.id.tv_service_name)).getText().toString());
            // Scrolling to the end, running the looper and reporting an idle scroll state is what
            // makes the list ask for the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            await(() -> count(a) == 12);
            // Once all 12 rows are loaded, load-more is switched off.
            assertFalse(list.isLoadMoreEnabled());
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Header views come first in the adapter, so the first result row is at
            // getHeaderViewCount(); it is q0.
            click(list.getChildAt(list.getHeaderViewCount()));
            Intent detail = nextAfterIdle(a);
            assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("q0", detail.getStringExtra("EXTRA_service_ID"));
            // filter: Shanghai
            click(a.findViewById(R.id.tv_filter));
            Dialog filter = ShadowDialog.getLatestDialog();
            RecyclerView cities = filter.findViewById(R.id.rv_citys);
            await(() -> cities.getChildCount() >= 2);
            // The second city row is tapped, and the result count drops to the single Shanghai
            // row.
            click(cities.getChildAt(1));
            click(filter.findViewById(R.id.btn_ok));
            await(() -> "您共搜索到1条结果".equals(tip.getText().toString()) && count(a) == 1);
        } finally {
            // Only rows whose id starts with "q" are removed, which leaves the seeded services in
            // place.
            server.list("services").removeIf(o -> ((JSONObject) o).getString("id").startsWith("q"));
        }
    }

    @Test
    public void emptyResultsReloadOnTap() throws Exception {
        ServiceBazaarActivity a = open(ServiceBazaarActivity.class, "extra_search_content", "无此服务");
        View empty = a.findViewById(R.id.refresh_view2);
        // A keyword with no match shows the empty view.
        await(() -> empty.getVisibility() == View.VISIBLE);
        server.list("services").add(JSONObject.parseObject("{\"id\":\"e1\",\"name\":\"无此服务\",\"categoryId\":\"111\",\"xminPrice\":\"1\"}"));
        try {
            // Tapping the empty view reloads, and the row added in between now appears with the
            // empty view hidden.
            click(empty);
            await(() -> empty.getVisibility() == View.GONE && count(a) == 1);
        } finally {
            // The row added here is the last in the list, so removing the last entry restores the
            // list.
            server.list("services").remove(server.list("services").size() - 1);
        }
    }

    @Test
    public void aSearchFromTheResultsTitleComesBackToTheResults() throws Exception {
        ActivityController<ServiceBazaarActivity> results = Robolectric.buildActivity(ServiceBazaarActivity.class,
                new Intent().putExtra("extra_search_content", "商标")).setup();
        // Tapping the keyword in the results title opens the search screen with the intent the
        // results started.
        click(results.get(), R.id.tv_service_name);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextAfterIdle(results.get())).setup().get();
        search.et_service_name.setText("公司");
        click(search.btn_search);
        // the search finishes; the system brings the results screen below it back with the new search
        Intent again = nextAfterIdle(search);
        // The results screen is declared singleTask, so starting it again goes to the existing
        // instance; newIntent stands in for that delivery.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(again, 0).activityInfo;
        assertEquals(ServiceBazaarActivity.class.getName(), info.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        results.newIntent(again);
        assertEquals("公司", text(results.get(), R.id.tv_service_name));
    }

    /** The result rows, beside the list's fixed rows. */
    static int count(ServiceBazaarActivity a) {
        XRecyclerView x = a.findViewById(R.id.recycler_view);
        // The adapter count includes the list's header, bottom and footer views, which are
        // subtracted to leave only result rows.
        return x.getAdapter().getItemCount() - x.getHeaderViewCount() - x.getBottomCount() - x.getFootViewCount();
    }

    @Test
    public void scannedCodeOpensTheServiceAndTorchToggles() {
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        View torch = a.findViewById(R.id.iv_flashlight);
        // Each tap on the torch button flips the icon's selected state, so two taps bring it back
        // to off.
        click(a.findViewById(R.id.ll_flashlight));
        assertTrue(torch.isSelected());
        click(a.findViewById(R.id.ll_flashlight));
        assertFalse(torch.isSelected());
        // The scanned URL ends in "/s/s3", and the detail screen opens for service "s3" while the
        // scanner finishes.
        a.b(new Result("http://m.service-portal.example/s/s3", null, null, BarcodeFormat.QR_CODE), null, 1f);
        Intent detail = nextAfterIdle(a);
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s3", detail.getStringExtra("EXTRA_service_ID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void galleryPictureIsDecoded() throws Exception {
        // The QR matrix is drawn as a 200×200 image, dark modules as 0 (black) and the rest as
        // 0xffffff (white), and saved as a temporary PNG.
        BitMatrix m = new QRCodeWriter().encode("http://m.service-portal.example/s/s4", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        }
        File png = File.createTempFile("code", ".png");
        ImageIO.write(img, "png", png);
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        click(a.findViewById(R.id.ll_select_photo));
        // AppManager's go-between asks the gallery; the gallery answers with the picture
        IntentActivity picker = Robolectric.buildActivity(IntentActivity.class, nextAfterIdle(a)).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file's Uri is returned as the result; running the looper lets it reach the
        // scanner, which decodes it to service "s4".
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextAfterIdle(a);
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s4", detail.getStringExtra("EXTRA_service_ID"));
    }
}
