/*
 * Drives the merchant home, shop visit, trade case and need-to-merchant screens through the
 * StubScreens helpers. Most tests start an activity with its id extra and wait with await until
 * the server's answer has filled a field or view. They then check texts, and the extras of the
 * intent each click starts, read with next. The collect and need tests log in first and clear the
 * login at the end, because UserManager.getInstance() state outlives the activity. The favourites,
 * needs and images recorded by the server are read back to check what the screens sent.
 */
package com.ixlero.tongke.ui.servicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import android.view.MotionEvent;
import android.view.View;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.need.CommentLargeImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import com.ixlero.tongke.ui.dialog.CategoryDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The merchant home, the shop visit and the trade case, started with their extras against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest extends StubScreens {
    /** Whether a text view under root shows text. */
    static boolean shows(View root, String text) {
        // findText returns null when no view under root shows the text, so this turns that lookup
        // into a yes or no for await conditions and asserts.
        return findText(root, text) != null;
    }

    @Test
    public void merchantHomeShowsHeaderCasesAndServices() throws Exception {
        // start builds the activity with merchant_id m1. The header, cases and services arrive
        // from the server asynchronously, so the next line waits until merchantInfo is set before
        // any view is read.
        ServiceMerchantDetailActivity a = start(ServiceMerchantDetailActivity.class, "merchant_id", "m1");
        await(() -> a.merchantInfo != null);
        assertEquals("北京启程企业服务有限公司", text(a, R.id.tv_company));
        assertEquals("北京北京", text(a, R.id.tv_city));
        assertEquals("科技公司注册", text(a, R.id.tv_case_name_1));
        assertEquals("¥12000", text(a, R.id.tv_case_money_2));
        assertEquals(1, a.serviceAdapter.getDataCount());
        // Each click is followed by next(a), which takes the intent the click started. The second
        // case row passes its own id, c2, while the more-services link and the shop link both pass
        // m1 under two different extra keys.
        click(a, R.id.ll_case_2);
        assertEquals("c2", next(a).getStringExtra("transacId"));
        click(a, R.id.tv_more_server);
        assertEquals("m1", next(a).getStringExtra("merchant_id"));
        click(a, R.id.tv_go_shop_detail);
        assertEquals("m1", next(a).getStringExtra("mMerchantId"));
        click(a, R.id.tv_merchant_background);
        // The background link passes a web URL whose company query is percent-encoded twice, as
        // the %25 shows, so only that prefix is matched.
        assertTrue(next(a).getStringExtra("url").contains("relationships/index.html?company=%25E5%258C%2597"));
    }

    @Test
    public void reviewsPageShowsSummaryAndReviews() throws Exception {
        ServiceMerchantDetailActivity a = start(ServiceMerchantDetailActivity.class, "merchant_id", "m1");
        await(() -> a.merchantInfo != null);
        // The reviews page is reached by tapping the indicator's last tab: a down and an up are
        // sent two pixels inside its right padding and five pixels from the top.
        View tabs = a.findViewById(R.id.titlePageIndicator);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tabs.getWidth() - tabs.getPaddingRight() - 2, 5, 0));
        }
        // The title switches to the review count only once the reviews call has returned, so the
        // wait holds until the count shows.
        await(() -> text(a, R.id.tv_user_comment).equals("用户评价 (2)"));
        // m1's quality 4 against all merchants' 4.25: 5.9% lower
        assertEquals("5.9%", text(a, R.id.tv_quality));
        // Since 4 is below 4.25 the comparison reads lower, and the percentage is (4.25 − 4) /
        // 4.25 ≈ 0.0588, rounded to one decimal.
        assertEquals("比同行平均水平低", text(a, R.id.tv_finish_compare));
        await(() -> shows(a.findViewById(R.id.recycler_view), "办事快，很专业。"));
    }

    @Test
    public void collectAsksForLoginThenTogglesOnTheServer() throws Exception {
        ServiceMerchantDetailActivity a = start(ServiceMerchantDetailActivity.class, "merchant_id", "m3");
        await(() -> a.merchantInfo != null);
        // Without a login the collect button only starts LoginActivity.
        click(a, R.id.fl_bottom_collect);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // After login() the same button sends the collect call, and the server's favourites are
        // then read for u1.
        login();
        click(a, R.id.fl_bottom_collect);
        await(() -> text(a, R.id.tv_bottom_collect).equals("已收藏"));
        // The merchant's collect count goes to 1 and the stored favourite is filed under category
        // server-lib, the same category the web bridge uses for collectionType 2.
        assertEquals("1", text(a, R.id.tv_collect));
        assertEquals("server-lib", server.favourites.get("u1").get(0).getString("category"));
        click(a, R.id.fl_bottom_collect);
        await(() -> text(a, R.id.tv_bottom_collect).equals("收藏"));
        // A second click removes the favourite, leaving an empty list for u1 rather than removing
        // the key.
        assertTrue(server.favourites.get("u1").isEmpty());
        // Clearing the login keeps later tests starting logged out; this line is not reached if an
        // assert above fails.
        UserManager.getInstance().clearLogin();
    }

    @Test
    public void shopVisitShowsLicenceHoursAndOpensPhotos() throws Exception {
        ShopDetailActivity a = start(ShopDetailActivity.class, "mMerchantId", "m1");
        // licenseUrl is set once the shop data arrives, so it signals that the views are filled.
        await(() -> a.licenseUrl != null);
        assertEquals("北京启程企业服务有限公司", text(a, R.id.tv_company));
        assertEquals("周一至周五 9:00-18:00", text(a, R.id.tv_service_time));
        assertEquals(2, a.workEnvironmentAdapter.getDataCount());
        // Tapping the licence picture opens the large image viewer with a list whose first entry
        // ends with m1's licence path.
        click(a, R.id.iv_shop_aptitude);
        Intent viewer = next(a);
        assertEquals(CommentLargeImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringArrayListExtra("KEY_IMAGE_LIST").get(0).endsWith("/img/merchant/m1-license.png"));
    }

    @Test
    public void tradeCaseShowsCaseEvidenceAndService() throws Exception {
        // TradeCaseActivity reads transacId, the same key the merchant home passes when a case row
        // is clicked.
        TradeCaseActivity a = start(TradeCaseActivity.class, "transacId", "c1");
        await(() -> text(a, R.id.tv_title).equals("科技公司注册"));
        assertEquals("项目周期: 15天", text(a, R.id.tv_project_cycle));
        assertEquals("北京启程企业服务有限公司", text(a, R.id.tv_shop_name));
        assertEquals("有限公司注册", text(a, R.id.tv_service_title));
        // Case c1 has two evidence pictures, and its shop button leads back to the merchant home
        // by merchant_id.
        assertEquals(2, a.evidenceAdapter.getDataCount());
        click(a, R.id.tv_go_shop);
        assertEquals("m1", next(a).getStringExtra("merchant_id"));
    }

    @Test
    public void needToMerchantTakesItsCategoryAndBothPictures() throws Exception {
        // Logged in before the merchant screen opens, and cleared again at the end of the test.
        login();
        ServiceMerchantDetailActivity m = start(ServiceMerchantDetailActivity.class, "merchant_id", "m1");
        await(() -> m.merchantInfo != null);
        // The require button's intent is reused to build TakeNeedToProviderActivity directly, so
        // that screen starts with the merchant's extras.
        click(m, R.id.tv_go_require);
        Intent it = next(m);
        it.removeExtra("EXTRA_MERCHANT_show"); // started with the category row shown
        // setup runs create, start and resume, so the provider title is filled from the extras at
        // once.
        com.ixlero.tongke.ui.need.TakeNeedToProviderActivity a = Robolectric.buildActivity(com.ixlero.tongke.ui.need.TakeNeedToProviderActivity.class, it).setup().get();
        assertEquals("北京启程企业服务有限公司", text(a, R.id.tv_proivder_title));
        click(a, R.id.tv_provider_category);
        // The category dialog fills its list after opening, so the wait holds until the latest
        // dialog is a CategoryDialog that already shows the wanted row.
        await(() -> ShadowDialog.getLatestDialog() instanceof CategoryDialog && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工商财税"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工商财税");
        // Picking the row writes the category into the text view; the id sent for it is checked
        // below as secondCategoryId 11.
        assertEquals("工商财税", text(a, R.id.tv_provider_category));
        ((TextView) a.findViewById(R.id.et_provider_content)).setText("年度审计");
        ArrayList<String> pictures = new ArrayList<>();
        // Two temporary jpg files are written whose content is their own name, so each upload can
        // be matched back to its file.
        for (String name : new String[]{"pic-a", "pic-b"}) {
            File f = File.createTempFile(name, ".jpg");
            Files.write(f.toPath(), name.getBytes());
            pictures.add(f.getPath());
        }
        // onActivityResult is invoked by reflection with request code 1 and RESULT_OK, handing
        // over the file paths under select_result the way a photo picker result would.
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().putExtra("select_result", pictures)));
        findText(a.getWindow().getDecorView(), "提交").performClick();
        // Submitting uploads the pictures and posts the need; the wait ends when the server has
        // recorded it.
        await(() -> !server.needs.isEmpty());
        JSONObject need = server.needs.get(0);
        // The three fields are joined into one string so a single assertion shows merchant id,
        // category id and text together.
        assertEquals("m1 11 年度审计", need.getString("serverId") + " " + need.getString("secondCategoryId") + " " + need.getString("detail"));
        Set<String> sent = new HashSet<>();
        // Each accessory URL is cut after "/img/" (indexOf plus its five characters) to get the
        // key the server stored the upload under. The stored bytes are then turned back into text.
        for (String u : need.getString("accessoryPath").split(",")) sent.add(new String(server.images.get(u.substring(u.indexOf("/img/") + 5))));
        // The two are compared as sets, so the order of the comma list does not matter, only that
        // both files arrived with their content.
        assertEquals(new HashSet<>(Arrays.asList("pic-a", "pic-b")), sent);
        UserManager.getInstance().clearLogin();
    }

    @Test
    public void missingMerchantIdClosesWithItsMessage() {
        // create() alone is enough here: without merchant_id the screen finishes during onCreate
        // and shows its toast.
        ServiceMerchantDetailActivity a = Robolectric.buildActivity(ServiceMerchantDetailActivity.class).create().get();
        assertTrue(a.isFinishing());
        assertEquals("服务商信息不存在", ShadowToast.getTextOfLatestToast());
        // The shop screen checks mMerchantId the same way, with its own message.
        ShopDetailActivity b = Robolectric.buildActivity(ShopDetailActivity.class).create().get();
        assertTrue(b.isFinishing());
        assertEquals("服务商不存在", ShadowToast.getTextOfLatestToast());
    }
}
