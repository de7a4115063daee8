/*
 * Tests the scan-to-buy screen, the capture screen and the image viewer under Robolectric, with
 * the scan actions going to the stub server. Screens that need the camera get the permission
 * through the shadow application first, and any login a test makes is cleared after it. Each test
 * opens a screen with chosen extras, clicks or sends keys, then checks the tip text, the toasts
 * and whether the activity finishes.
 */
package com.ixlero.tongke.ui.buy;

import static com.ixlero.tongke.ui.web.WebScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.image.ShowImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Scan-to-buy through ScanBuyService and the backend stand-in, the capture screen and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest extends StubScreens {
    /**
     * UserManager is one instance for the whole JVM, so a login made here would otherwise carry
     * into the next test.
     */
    @After
    public void logout() {
        signOut();
    }

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanHandsTheOrderToTheComputerAndCloses() throws Exception {
        grantCamera();
        // Content given as a JSON order shows the tip that sends the user to the computer; after
        // the scan click, the test loops the main thread until the screen finishes.
        ScanBuyOneStepActivity a = open(ScanBuyOneStepActivity.class, "content", "{\"orderId\":\"o1\"}");
        assertEquals("请使用电脑端查看订单详情", ((TextView) a.findViewById(R.id.tv_tip)).getText().toString());
        click(a.findViewById(R.id.btn_scan));
        await(a::isFinishing);
    }

    @Test
    public void scanLoginNeedsALoggedInUser() throws Exception {
        grantCamera();
        // Type 100 with a plain session string picks the login flow, which has its own tip and
        // needs a logged-in user.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScanBuyOneStepActivity.class)
                .putExtra("type", 100).putExtra("content", "pc-session-1");
        ScanBuyOneStepActivity a = Robolectric.buildActivity(ScanBuyOneStepActivity.class, i).setup().get();
        assertEquals("请使用电脑端完成购买流程", ((TextView) a.findViewById(R.id.tv_tip)).getText().toString());
        click(a.findViewById(R.id.btn_scan));
        // With nobody logged in, the refusal shows as a toast and the screen stays open; once
        // login puts a user and a session into the server's state, the same click closes it.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        login(server, "u-web", "13800000000");
        click(a.findViewById(R.id.btn_scan));
        await(a::isFinishing);
    }

    @Test
    public void scanWithoutContentCloses() {
        // Without a content extra the screen finishes during setup and shows an error toast.
        ScanBuyOneStepActivity a = open(ScanBuyOneStepActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureNeedsTheCamera() {
        // Without the camera permission the capture screen finishes at once; with it, the screen
        // stays open until the back control is clicked.
        assertTrue(open(TkCaptureActivity.class).isFinishing());
        grantCamera();
        TkCaptureActivity a = open(TkCaptureActivity.class);
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageViewerPagesAndZoomsBackOut() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra("pictures", new ArrayList<>(List.of("http://x/a.png", "/sdcard/b.png", "http://x/c.png")))
                .putExtra("index", 1).putExtra("rect", new Rect(10, 10, 110, 60));
        ShowImageActivity a = Robolectric.buildActivity(ShowImageActivity.class, i).setup().get();
        // Moves the main looper two seconds ahead so that delayed work posted on opening has run
        // before the counter is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        TextView counter = a.findViewById(R.id.tv_current_number);
        // Index 1 of three pictures shows as 2/3, so the counter counts from one.
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) a.findViewById(R.id.viewpager_image)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        // Back does not finish the viewer at once; it finishes only after the delayed work it
        // posts has run, which is why the looper is idled a second time.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(a.isFinishing());

        // An empty list of pictures makes the viewer finish during setup.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class).putExtra("pictures", new ArrayList<String>());
        assertTrue(Robolectric.buildActivity(ShowImageActivity.class, empty).setup().get().isFinishing());
    }
}
