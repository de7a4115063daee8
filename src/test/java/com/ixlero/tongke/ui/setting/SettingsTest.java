/*
 * Checks the settings screens through StubScreens, each test running after newSession(). Logout is
 * traced through UserManager, ImManager, the Rong client and the server's sessions. The version
 * check reads the app versionCode from the server catalogue. The nickname change is followed to
 * the server's user record and to the Me tab host from MeTest. About and the WeChat account screen
 * are opened from the intents their settings rows start.
 */
package com.ixlero.tongke.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.about.AboutActivity;
import com.ixlero.tongke.ui.about.AttentionWXActivity;
import com.ixlero.tongke.ui.dialog.PromptedToUpgradeDialog;
import com.ixlero.tongke.ui.home.MeTest;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System settings (logout, version check), the nickname, about and the WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StubScreens {
    @Before
    public void session() throws Exception {
        // Runs before every test in this class, before any loginAs a test makes.
        newSession();
    }

    @Test
    public void logoutClearsTheLoginAndIm() throws Exception {
        // IM is connected first so the logout can be shown to disconnect it.
        loginAs("13800000001");
        ImManager.getInstance().connect();
        await(() -> ImManager.getInstance().isConnected());
        // The token is kept so the test can check afterwards that the server dropped that session.
        String sid = UserManager.getInstance().getToken();
        SystemSetActivity a = start(SystemSetActivity.class, null);
        click(a, R.id.tv_logout);
        // Logout finishes the settings screen when done, so waiting for finishing covers the
        // asynchronous part.
        await(() -> a.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(ImManager.getInstance().isConnected());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertFalse(server.sessions.containsKey(sid));
        // After logout the app holds a different token that the server has a session for.
        await(() -> server.sessions.containsKey(UserManager.getInstance().getToken()));
        // A new settings screen hides the logout row when nobody is logged in.
        assertEquals(android.view.View.GONE, start(SystemSetActivity.class, null).findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void userAskedVersionCheckShowsAnIgnoredUpdate() throws Exception {
        SystemSetActivity a = start(SystemSetActivity.class, null);
        // With the catalogue at the app's own version, the check only toasts.
        click(a, R.id.rl_system_version);
        awaitToast("当前已是最新版本");
        // The catalogue now offers 1.4.0 and the app has marked 1.4.0 as ignored, yet a check the
        // user asks for still shows the upgrade dialog.
        server.catalogue.getJSONObject("app").put("versionCode", "1.4.0");
        AppConfigManager.getInstance().setIgnoreVersion("1.4.0");
        click(a, R.id.rl_system_version);
        await(() -> ShadowDialog.getLatestDialog() instanceof PromptedToUpgradeDialog);
        // Puts the catalogue back to 1.3.6, the version the about test expects; this line is not
        // reached if the wait fails.
        server.catalogue.getJSONObject("app").put("versionCode", "1.3.6");
    }

    @Test
    public void nicknameIs2To16AndTheMeTabShowsIt() throws Exception {
        loginAs("13800000002");
        SystemSetActivity s = start(SystemSetActivity.class, null);
        click(s, R.id.rl_system_nickname);
        // The intent the nickname row started is used to open the change screen, which shows the
        // current nickname.
        ChangeNickNameActivity a = start(ChangeNickNameActivity.class, next(s));
        assertEquals("小李", ((TextView) a.findViewById(R.id.et_change_nickname)).getText().toString());
        // One character is under the 2-to-16 limit and is rejected with a toast, while four
        // characters pass.
        type(a, R.id.et_change_nickname, "李");
        click(a, R.id.tv_updata_name_commit);
        assertEquals("昵称2-16个字符", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_change_nickname, "李工程师");
        click(a, R.id.tv_updata_name_commit);
        awaitToast("修改成功");
        // The new nickname reaches the server record for u2, and the local login result keeps
        // realname and userId matching that record.
        assertEquals("李工程师", server.users.get("u2").getString("nickName"));
        assertEquals(server.users.get("u2").getString("realname"), UserManager.getInstance().getLoginResult().realname);
        assertEquals("u2", UserManager.getInstance().getLoginResult().userId);
        // A new Me tab host shows the new name, and the phone with its middle four digits masked:
        // 13800000002 becomes 138****0002.
        MeTest.Host h = Robolectric.buildActivity(MeTest.Host.class).setup().get();
        assertEquals("李工程师", ((TextView) h.findViewById(R.id.tv_me_name)).getText().toString());
        assertEquals("138****0002", ((TextView) h.findViewById(R.id.tv_tel_phone)).getText().toString());
    }

    @Test
    public void aboutOpensItsPageAndTheWeChatAccountIsCopied() throws Exception {
        SystemSetActivity s = start(SystemSetActivity.class, null);
        click(s, R.id.rl_system_about);
        AboutActivity a = start(AboutActivity.class, next(s));
        // 1.3.6 matches the catalogue version restored in the version test.
        assertEquals("1.3.6", ((TextView) a.findViewById(R.id.tv_about_version)).getText().toString());
        click(a, R.id.rl_about_tongke);
        assertEquals(TkWebPageTitleActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.rl_about_weixin);
        AttentionWXActivity w = start(AttentionWXActivity.class, next(a));
        click(w, R.id.btn_attention_copy);
        assertEquals("微信号已复制到剪切板，快去关注吧~", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the number shown on screen, and the next check makes sure it
        // is not empty.
        assertEquals(((TextView) w.findViewById(R.id.tv_attentionwx_number)).getText().toString(), cm.getText().toString());
        assertTrue(cm.getText().length() > 0);
    }
}
