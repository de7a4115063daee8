package com.ixlero.tongke.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.LoginParam;
import com.ixlero.tongke.model.response.LoginResult;
import com.ixlero.tongke.server.StubServer;
import com.ixlero.tongke.ui.base.DefaultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests on the backend stand-in: starts it and points tongke.server at it, signs users
 * in (through the app or straight into the stand-in's state), waits for answers, taps and reads views.
 */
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

    /** Stands in for the screen that would host a fragment. */
    public static class FragmentHost extends DefaultActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void initViews() {
        }
    }

    /**
     * Turns ButterKnife's click debouncer back on: a click re-arms it by a post to the clicked view,
     * so a click on a detached view, or a looper reset by another test, leaves it off for the JVM.
     */
    public static void rearmClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
    }

    /** No login on the app, and no session. */
    public static void signOut() {
        UserManager.getInstance().clearLogin();
        UserManager.getInstance().setToken("");
    }

    /** Logged out, on a fresh session (the launcher's version check hands out the cookie). */
    protected static void newSession() throws Exception {
        rearmClicks();
        signOut();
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

    /** User u1 (13800000001, 张三) put into the stand-in's state and logged in, as {@link #login(StubServer, String, String, String...)}. */
    public static void login() {
        login(server, "u1", "13800000001", "realname", "张三");
    }

    /**
     * Puts a user (its id, phone and more name/value pairs) into the stand-in's state, binds a session
     * to it and stores the app-side login with the same fields, as a finished login leaves them.
     */
    public static String login(StubServer on, String userId, String phone, String... more) {
        JSONObject u = new JSONObject();
        u.put("userId", userId);
        u.put("phone", phone);
        for (int i = 0; i < more.length; i += 2) u.put(more[i], more[i + 1]);
        on.users.put(userId, u);
        StubServer.Session s = new StubServer.Session();
        s.userId = userId;
        on.sessions.put(s.sid, s);
        UserManager.getInstance().setToken(s.sid);
        UserManager.getInstance().saveLoginResult(u.toJavaObject(LoginResult.class));
        return userId;
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp threads), at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await("timed out", done);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    /** Starts the activity with one string extra (none when key is null). */
    public static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (key != null) it.putExtra(key, value);
        return start(cls, it);
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Clicks a view as the user does (something must handle it), then lets the click's posts run; they re-arm ButterKnife's clicks. */
    public static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    /** A tap as the user gives it, a frame after the last: the looper runs before and after it. */
    public static void tap(View v) {
        idle();
        v.performClick();
        idle();
    }

    /** Clicks the clickable view around the first text view that shows text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The first text view under v that shows text, or null. */
    public static View findText(View v, String text) {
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
}
