/*
 * Robolectric tests that drive the Me tab (MeFragment inside the small Host activity) and
 * ServicePurposeActivity against the shared StubServer. They check where the header text comes
 * from, which entries send a logged-out user to login, the avatar upload and the one-to-five limit
 * on service purposes. Every test starts from newSession() in the @Before hook and calls loginAs
 * only where it needs a user. Results are read from the intent the screen starts next, from
 * toasts, or from the server's user records, which the test also edits to set up a case.
 */
package com.ixlero.tongke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.category.ServicePurposeActivity;
import com.ixlero.tongke.ui.dialog.CustomerTelDialog;
import com.ixlero.tongke.ui.feedback.MyHelpActivity;
import com.ixlero.tongke.ui.login.LoginActivity;
import com.ixlero.tongke.ui.order.OrderListActivity;
import com.ixlero.tongke.ui.setting.SystemSetActivity;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Me tab and the service purposes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends StubScreens {
    /** Hosts the tab as the main screen does, made visible. */
    public static class Host extends DefaultActivity {
        /**
         * Created with the activity so that initViews can attach this same instance, and tests
         * could reach it through the host.
         */
        MeFragment me = new MeFragment();

        @Override
        protected int getLayoutId() {
            // No layout resource is used; initViews places the fragment straight into
            // android.R.id.content.
            return 0;
        }

        @Override
        public void initViews() {
            // commitNow attaches the fragment synchronously, so its views exist before setup()
            // returns and tests can look them up by id.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            // Runs after the commit, so the fragment already has its views when it is marked as
            // shown.
            me.setUserVisibleHint(true);
        }
    }

    @Before
    public void session() throws Exception {
        newSession();
    }

    @Test
    public void headerComesFromTheStatusRefresh() throws Exception {
        loginAs("13800000001");
        // The cached login result is given an old nickname while the server record gets a new one;
        // the await below passes only if the header takes the name from the server's status
        // refresh rather than from the cache.
        com.ixlero.tongke.app.UserManager.getInstance().getLoginResult().nickName = "旧名";
        server.users.get("u1").put("nickName", "老张");
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        await(() -> text(h, R.id.tv_me_name).equals("老张"));
        // The phone is masked to its first three and last four digits, so "13800000001" shows as
        // "138****0001".
        assertEquals("138****0001", text(h, R.id.tv_tel_phone));
        // No purpose has been chosen yet, so the prompt text shows.
        assertEquals("请选择服务意向", text(h, R.id.tv_my_purpose_data));
    }

    @Test
    public void entriesAskForLoginWhereTheyNeedIt() throws Exception {
        // No loginAs here, so the fresh session is logged out and the header offers login.
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals("登录", text(h, R.id.tv_me_name));
        int[] ids = {R.id.tv_order, R.id.tv_discount, R.id.tv_need, R.id.rl_me_icon};
        for (int id : ids) {
            click(h, id);
            Intent i = next(h);
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
            // The order, discount and need entries pass extra_login_direct_out=true, while the
            // avatar row passes false.
            assertEquals(id != R.id.rl_me_icon, i.getBooleanExtra("extra_login_direct_out", false));
        }
        // Help, settings, service purposes and the call dialog open without a login.
        click(h, R.id.tv_help);
        assertEquals(MyHelpActivity.class.getName(), next(h).getComponent().getClassName());
        click(h, R.id.iv_setting);
        assertEquals(SystemSetActivity.class.getName(), next(h).getComponent().getClassName());
        click(h, R.id.tv_service);
        assertEquals(ServicePurposeActivity.class.getName(), next(h).getComponent().getClassName());
        click(h, R.id.rl_call);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomerTelDialog);

        // Logging in after the Host was built shows that the same fragment instance now routes to
        // the real screens without being recreated.
        loginAs("13800000001");
        click(h, R.id.tv_order);
        assertEquals(OrderListActivity.class.getName(), next(h).getComponent().getClassName());
        click(h, R.id.tv_need);
        assertEquals("http://m.portal.example/usercenter/request", next(h).getStringExtra("url"));
        click(h, R.id.tv_discount);
        Intent coupon = next(h);
        assertEquals(TkWebPageTitleActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("http://m.portal.example/usercenter/coupon/?id=1", coupon.getStringExtra("url"));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndSaved() throws Exception {
        loginAs("13800000001");
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // While logged in, the avatar row opens a photo-choice dialog instead of the login screen.
        click(h, R.id.rl_me_icon);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_photo).performClick();
        idle();
        // The first answer plays the album: it returns a content Uri and shows that the request
        // was ACTION_PICK.
        Intent album = answer(h, new Intent().setData(Uri.parse("content://media/1")), null);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The second answer plays the crop step: it writes three bytes to the output path the crop
        // request named, then returns an empty result.
        Intent crop = answer(h, new Intent(), new byte[]{1, 2, 3});
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The upload is finished once the server's headPortraitImage value starts with "upload/".
        await(() -> server.users.get("u1").getString("headPortraitImage").startsWith("upload/"));
        // Saving the avatar leaves the user's other fields, here realname, unchanged.
        assertEquals("张三", server.users.get("u1").getString("realname"));
    }

    /** Plays the picker behind AppManager's trampoline: writes the output file if asked, answers RESULT_OK. */
    private static Intent answer(Activity from, Intent result, byte[] output) throws Exception {
        // The intent the screen started is the one aimed at the trampoline IntentActivity.
        Intent trampoline = next(from);
        // Building the trampoline with that intent makes it start the real picker for a result,
        // which the shadow records.
        Activity t = Robolectric.buildActivity(com.common.core.activity.IntentActivity.class, trampoline).setup().get();
        Intent asked = shadowOf(t).getNextStartedActivityForResult().intent;
        if (output != null) {
            Uri out = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // The parent folders are created first so that writing to the requested output path
            // cannot fail on a missing directory.
            new File(out.getPath()).getParentFile().mkdirs();
            try (FileOutputStream f = new FileOutputStream(out.getPath())) {
                f.write(output);
            }
        }
        // RESULT_OK goes back to the trampoline, and idle() lets it hand the result on to the
        // fragment before the next step.
        shadowOf(t).receiveResult(asked, Activity.RESULT_OK, result);
        idle();
        return asked;
    }

    @Test
    public void purposesAreOneToFive() throws Exception {
        ServicePurposeActivity a = start(ServicePurposeActivity.class, null);
        android.view.View list = a.findViewById(R.id.rv_services), decor = a.getWindow().getDecorView();
        // "版权登记" is the last of the six names clicked below, so seeing it means the list has
        // loaded.
        await(() -> findText(list, "版权登记") != null);
        // Submitting with nothing selected is refused with a toast.
        clickText(decor, "提交");
        assertEquals("服务意向至少选择一个哦", ShadowToast.getTextOfLatestToast());
        // The first five clicks select, and the sixth ("版权登记") is refused with the limit toast, so
        // the counter stays at 5.
        for (String name : new String[]{"公司注册", "代理记账", "税务筹划", "商标注册", "专利申请", "版权登记"}) clickText(list, name);
        assertEquals("服务意向最多只能选5个哦", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(a, R.id.tv_selected));
        // Clicking a selected item deselects it: 5 becomes 4.
        clickText(list, "代理记账");
        assertEquals("4", text(a, R.id.tv_selected));
        clickText(decor, "提交");
        awaitToast("服务意向设置成功");
        assertTrue(a.isFinishing());
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // The Me tab joins the saved purposes with "、" in click order: 代理记账 was removed and 版权登记
        // was refused, which leaves these four.
        await(() -> text(h, R.id.tv_my_purpose_data).equals("公司注册、税务筹划、商标注册、专利申请"));
    }
}
