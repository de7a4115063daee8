/*
 * Robolectric tests that drive LoginActivity, PasswdLoginActivity, RegisterActivity and
 * ForgetPasswordActivity against the shared StubServer. Each test types into fields and clicks,
 * then reads the outcome from toasts, from UserManager's login state, from ImManager and from the
 * server's records. The SMS code is never hard-coded: tests read the code the server issued from
 * server.smsCodes after the send toast appears. Every test begins with newSession() in the @Before
 * hook.
 */
package com.ixlero.tongke.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.StubScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by SMS code and by password, register and the password reset, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubScreens {
    @Before
    public void session() throws Exception {
        newSession();
    }

    @Test
    public void smsLoginConnectsImAndOpensTheMainScreen() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_phone, "13912345678");
        // An 11-digit phone passes the local check, so a code is requested from the server.
        click(a, R.id.tv_send_verifycode);
        awaitToast("验证码已发送");
        // Once the send succeeds, the send button starts its countdown at 60 seconds.
        assertEquals("60S", ((android.widget.TextView) a.findViewById(R.id.tv_send_verifycode)).getText().toString());
        type(a, R.id.et_verify_code, server.smsCodes.get("13912345678"));
        click(a, R.id.btn_login);
        await(() -> a.isFinishing());
        // A successful SMS login connects IM, stores the phone in the login result and opens the
        // Rong private conversation list.
        assertTrue(ImManager.getInstance().isConnected());
        assertEquals("13912345678", UserManager.getInstance().getLoginResult().phone);
        assertEquals(Uri.parse("rong://com.ixlero.tongke/subconversationlist?type=private"), next(a).getData());
    }

    @Test
    public void phoneAndCodeChecksComeBeforeTheServer() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // A 10-digit phone is refused locally; the next assertion shows that no code request
        // reached the server.
        type(a, R.id.et_phone, "1391234567");
        click(a, R.id.tv_send_verifycode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.smsCodes.containsKey("1391234567"));
        // Typing 12 digits keeps only the first 11, so the phone field is capped at 11 characters.
        type(a, R.id.et_phone, "139123456789");
        assertEquals("13912345678", text(a, R.id.et_phone));
        // An empty code is refused before any server call.
        click(a, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_phone, "13912345679");
        click(a, R.id.tv_send_verifycode);
        awaitToast("验证码已发送");
        String code = server.smsCodes.get("13912345679");
        // Picks a code that is sure to differ from the issued one: "4321" if the server issued
        // "1234", otherwise "1234".
        type(a, R.id.et_verify_code, code.equals("1234") ? "4321" : "1234");
        click(a, R.id.btn_login);
        awaitToast("验证码错误");
        // After the refusal the user stays logged out and the login screen stays open.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(a.isFinishing());
    }

    @Test
    public void passwordLoginStartedDirectOutGoesBackToTheCaller() throws Exception {
        // The one-element array lets the lambda store the flag the login listener receives.
        boolean[] told = {false};
        UserManager.getInstance().addLoginListener(ok -> told[0] = ok);
        LoginActivity sms = start(LoginActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("extra_login_direct_out", true));
        click(sms, R.id.tv_passwd_login);
        Intent i = next(sms);
        // The password-login entry passes on the direct-out flag it was started with.
        assertTrue(i.getBooleanExtra("extra_login_direct_out", false));
        PasswdLoginActivity a = start(PasswdLoginActivity.class, i);
        // The phone is typed with spaces; the login still succeeds as the user whose nickname is
        // 老张.
        type(a, R.id.et_phone, "138 0000 0001");
        type(a, R.id.et_password, "abc123");
        click(a, R.id.btn_login);
        await(() -> a.isFinishing());
        assertTrue(told[0]);
        // A direct-out login also closes the SMS screen that led here.
        assertTrue(sms.isFinishing());
        assertEquals("老张", UserManager.getInstance().getLoginResult().nickName);
        // With direct-out set, nothing new is started after login, so control goes back to the
        // caller.
        assertEquals(null, next(a));
    }

    @Test
    public void registerThenSignedIn() throws Exception {
        RegisterActivity a = start(RegisterActivity.class, null);
        type(a, R.id.et_register_phone, "13700000002");
        click(a, R.id.btn_get_verify);
        awaitToast("验证码已发送");
        type(a, R.id.et_verify, server.smsCodes.get("13700000002"));
        type(a, R.id.et_register_password, "123456");
        click(a, R.id.btn_register);
        // "123456" holds only digits and is refused, because the rule needs two or more kinds of
        // characters.
        assertEquals("请输入6-16位密码，数字、字母、符号两种及以上", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_register_password, "abc1234");
        click(a, R.id.btn_register);
        await(() -> a.isFinishing());
        assertEquals("13700000002", UserManager.getInstance().getLoginResult().phone);
    }

    @Test
    public void resetPasswordThenItSignsIn() throws Exception {
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class, null);
        type(a, R.id.et_forget_phone, "13800000002");
        click(a, R.id.tv_verify_code);
        awaitToast("验证码已发送");
        type(a, R.id.et_verify_code, server.smsCodes.get("13800000002"));
        type(a, R.id.et_forget_password, "abcdefg");
        click(a, R.id.btn_forget_sure);
        // "abcdefg" holds only letters and is refused here, while "abc_defg", with letters and a
        // symbol, is accepted below.
        assertEquals("请输入6-16位数字、字母或符号组合", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_forget_password, "abc_defg");
        click(a, R.id.btn_forget_sure);
        awaitToast("密码找回成功");
        assertTrue(a.isFinishing());
        // The server record for u2, the user with phone 13800000002, now holds the new password as
        // typed.
        assertEquals("abc_defg", server.users.get("u2").getString("password"));
    }
}
