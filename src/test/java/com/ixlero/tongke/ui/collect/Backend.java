package com.ixlero.tongke.ui.collect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.server.StubServer;

import java.util.function.BooleanSupplier;

/** The backend stand-in for the collect and need tests, and a user logged in on it. */
public class Backend {
    public static StubServer server;

    public static void start() throws Exception {
        server = StubServer.start();
        System.setProperty("tongke.server", server.url());
    }

    public static void stop() {
        server.stop();
        System.clearProperty("tongke.server");
    }

    /** Puts user u1 into the stand-in's state, binds a session to it and stores the app-side login. */
    public static void login() {
        JSONObject u = new JSONObject();
        u.put("userId", "u1");
        u.put("phone", "13800000001");
        u.put("realname", "张三");
        server.users.put("u1", u);
        StubServer.Session s = new StubServer.Session();
        s.userId = "u1";
        server.sessions.put(s.sid, s);
        UserManager.getInstance().setToken(s.sid);
        LoginResult r = new LoginResult();
        r.userId = "u1";
        r.phone = "13800000001";
        r.realname = "张三";
        UserManager.getInstance().saveLoginResult(r);
    }

    /** A tap as the user gives it: ButterKnife's click handlers take one tap a frame. */
    public static void tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp threads), at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
