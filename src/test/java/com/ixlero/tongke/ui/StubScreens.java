package com.ixlero.tongke.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.LoginParam;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Base of the screen tests: the backend stand-in, a session as the launcher starts it, and waiting for answers. */
public abstract class StubScreens {
    protected static StubServer server;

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

    /** Logged out, on a fresh session (the launcher's version check hands out the cookie). */
    protected static void newSession() throws Exception {
        // ButterKnife's click debouncer is re-armed by a post to the clicked view; a click on a
        // detached view in an earlier test leaves it off for the whole JVM.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        UserManager.getInstance().clearLogin();
        UserManager.getInstance().setToken("");
        AppConfigManager.getInstance().getAppVersionInfo(null);
        await(() -> server.sessions.containsKey(UserManager.getInstance().getToken()));
        UserManager.getInstance().fetchVisitorId();
        await(() -> !UserManager.getInstance().getVisitorId().isEmpty());
    }

    /** Signs a catalogue user in (password abc123) and keeps the login, as the password login screen does. */
    protected static void loginAs(String phone) throws Exception {
        LoginParam p = new LoginParam();
        p.user_telephone = phone;
        p.user_password = "abc123";
        new ApiClient(server).postJson("http://www.service.example/mobile/sign-in-app", p, 1, new SimpleCallback<BaseResponse<LoginResult>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResult> r, List<ResponseItem> headers, int code) {
                UserManager.getInstance().saveLoginResult(r.data);
            }
        });
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    /** Clicks the clickable view around the first text view that shows text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds (answers come on OkHttp threads). */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
