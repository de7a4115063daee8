package com.ixlero.tongke.ui.servicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The service detail screen on the backend stand-in: its data, the area and spec choice, buy, enquire, collect and share. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("tongke.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("tongke.server");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static ServiceDetailActivity open(String id, String cityId) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("EXTRA_service_ID", id).putExtra("cityid", cityId);
        ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class, i).setup().get();
        await(() -> a.detail != null);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServiceWithThePriceOfTheCitysSku() throws Exception {
        ServiceDetailActivity a = open("s1", "110100");
        assertEquals("有限公司注册", text(a, R.id.tv_name));
        assertEquals("北京  朝阳区", text(a, R.id.tv_city));
        assertEquals("¥800", text(a, R.id.tv_price));
        assertEquals("1/2", text(a, R.id.tv_picture_ratio));
        assertEquals(1, a.serviceAdapter.getItems().size());
    }
}
