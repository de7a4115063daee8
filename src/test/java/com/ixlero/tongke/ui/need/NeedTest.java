/*
 * Robolectric tests for the consult screen (RefersActivity), the main screen's publish dialog and
 * the two ways to publish a need: TakePhotoNeedActivity with pictures and TextReleaseNeedActivity
 * with text fields. The picture and pickFromAlbum helpers build real PNG files and answer the
 * album picker, and grid lays out the picture grid so its cells exist. Tests check the local
 * validations first and then read what reached server.needs and server.images, counting from the
 * size before the test because the server is shared. Login state is set through login() and
 * signOut() from StubScreens.
 */
package com.ixlero.tongke.ui.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.activity.MultiImageSelectorActivity;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.ui.MainActivity;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Manual consult and publishing a need by photo or by text, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NeedTest extends StubScreens {
    /** A real picture file, as the album or the camera gives. */
    private static String picture(String name, int color) throws Exception {
        // Writes a 4x4 PNG of one color into the cache dir; a different color per file gives
        // different bytes, so uploads can be matched back to their sources.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Picks pictures through the photo dialog's album entry, as the album answers. */
    private static void pickFromAlbum(Activity a, View add, String... paths) {
        // Taps the given add view, picks the album entry in the photo dialog and answers the
        // MultiImageSelectorActivity request with the paths under "select_result".
        tap(add);
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(java.util.Arrays.asList(paths));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("select_result", chosen));
        idle();
    }

    private static RecyclerView grid(Activity a) {
        RecyclerView g = a.findViewById(R.id.gridview);
        // Measuring and laying out the RecyclerView makes it create child views; without this
        // getChildAt returns null.
        g.measure(0, 0);
        g.layout(0, 0, 1080, 1500);
        return g;
    }

    @Test
    public void refersListsButlersToDialAndOpensPublishingBehindLogin() throws Exception {
        // Starts logged out, so publishing should go through login.
        UserManager.getInstance().clearLogin();
        RefersActivity a = Robolectric.buildActivity(RefersActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rl_refer_recycleview);
        // Two butler rows have loaded.
        await(() -> list.getChildCount() == 2);
        View row = findText(list, "我要工商管家");
        // The phone icon sits in the row's root view, two levels above the text view that was
        // found.
        tap(((View) row.getParent().getParent()).findViewById(R.id.iv_refer_item_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("010-0000-0001", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());

        tap(a.findViewById(R.id.tv_refer_photo));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Publishing while logged out opens login in direct-out mode.
        assertTrue(login.getBooleanExtra("extra_login_direct_out", false));

        login();
        idle();
        // After login the text entry opens the publishing screen directly.
        tap(a.findViewById(R.id.tv_refer_text));
        assertEquals(TextReleaseNeedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreensPublishItemOpensConsultAndPublishingBehindLogin() throws Exception {
        // The main screen's publish dialog offers camera, text and consult; camera asks for login
        // first, while consult opens RefersActivity.
        signOut();
        MainActivity a = start(MainActivity.class, null);
        click(a, R.id.tv_publish_need);
        click(ShadowDialog.getLatestDialog(), R.id.camera_pub);
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("extra_login_direct_out", false));

        login();
        click(a, R.id.tv_publish_need);
        click(ShadowDialog.getLatestDialog(), R.id.text_pub);
        assertEquals(TextReleaseNeedActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.tv_publish_need);
        click(ShadowDialog.getLatestDialog(), R.id.consult);
        assertEquals(RefersActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void photoNeedUploadsEveryPictureThenSubmitsOnce() throws Exception {
        login();
        // Counting from the current size keeps the checks correct when earlier tests have already
        // added needs to the shared server.
        int before = server.needs.size();
        TakePhotoNeedActivity a = Robolectric.buildActivity(TakePhotoNeedActivity.class).setup().get();
        tap(a.findViewById(R.id.iv_need_demo3));
        Intent demo = shadowOf(a).getNextStartedActivity();
        // The third demo image is passed as index 2 under the "positon" key, shown one-based as
        // "3/" out of 4.
        assertEquals(2, demo.getIntExtra("positon", -1));
        LargePictureActivity large = Robolectric.buildActivity(LargePictureActivity.class, demo).setup().get();
        assertEquals("3/", ((TextView) large.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("4", ((TextView) large.findViewById(R.id.tv_count)).getText().toString());
        View submit = findText(a.getSupportActionBar().getCustomView(), "提交");
        tap(submit);
        // Submitting with no pictures is refused locally.
        assertEquals("请上传图片后再点击提交", ShadowToast.getTextOfLatestToast());

        String p1 = picture("p1.png", 0xffff0000), p2 = picture("p2.png", 0xff0000ff);
        pickFromAlbum(a, grid(a).getChildAt(0), p1, p2);
        tap(submit);
        tap(submit); // a second tap while uploading sends nothing more
        // Waits for the success dialog with its "查看需求" button.
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看需求") != null);
        // Exactly one need is added despite the second tap.
        assertEquals(before + 1, server.needs.size());
        JSONObject need = server.needs.get(before);
        assertEquals("u1", need.getString("userId"));
        // Photo needs are sent with demandTypeId "2"; the text need below uses "1".
        assertEquals("2", need.getString("demandTypeId"));
        assertEquals("13800000001", need.getString("telephone"));
        // accessoryPath joins the uploaded picture URLs with commas, one per picture.
        String[] urls = need.getString("accessoryPath").split(",");
        assertEquals(2, urls.length);
        java.util.Set<String> sent = new java.util.HashSet<>();
        // The part of each URL after "/img/" keys into server.images; Arrays.toString turns the
        // bytes into strings so that a set can compare contents regardless of upload order.
        for (String u : urls) sent.add(java.util.Arrays.toString(server.images.get(u.substring(u.indexOf("/img/") + 5))));
        assertTrue(sent.contains(java.util.Arrays.toString(Files.readAllBytes(new File(p1).toPath()))));
        assertTrue(sent.contains(java.util.Arrays.toString(Files.readAllBytes(new File(p2).toPath()))));
    }

    @Test
    public void photoNeedTakesAtMostNinePicturesFromAlbumAndCamera() throws Exception {
        login();
        TakePhotoNeedActivity a = Robolectric.buildActivity(TakePhotoNeedActivity.class).setup().get();
        // Mounted storage and granted permissions let the camera entry start the capture intent.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(grid(a).getChildAt(0));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take));
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a picture where the camera would have saved it: the external storage dir
        // plus the last segment of the requested output Uri.
        String shot = Environment.getExternalStorageDirectory() + "/" + out.getLastPathSegment();
        Files.copy(new File(picture("shot.png", 0xff00ff00)).toPath(), new File(shot).toPath());
        // The camera answers with no data; the activity takes the shot from the file it named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, grid(a).getAdapter().getItemCount()); // the photo and the add cell

        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) nine[i] = picture("n" + i + ".png", 0xff000000 + i);
        // One photo plus nine more makes ten offered, but the grid keeps nine.
        pickFromAlbum(a, grid(a).getChildAt(1), nine);
        assertEquals(9, grid(a).getAdapter().getItemCount()); // no add cell beside nine
        // Each of the nine pictures shows its delete icon.
        for (int i = 0; i < 9; i++) assertEquals(View.VISIBLE, grid(a).getChildAt(i).findViewById(R.id.iv_adapter_dels).getVisibility());
    }

    @Test
    public void deletingInTheViewerReturnsTheShorterList() throws Exception {
        login();
        TakePhotoNeedActivity a = Robolectric.buildActivity(TakePhotoNeedActivity.class).setup().get();
        String p1 = picture("v1.png", 0xffff0000), p2 = picture("v2.png", 0xff00ff00), p3 = picture("v3.png", 0xff0000ff);
        pickFromAlbum(a, grid(a).getChildAt(0), p1, p2, p3);
        tap(grid(a).getChildAt(1));
        Intent open = shadowOf(a).getNextStartedActivity();
        // Tapping the second picture opens the viewer at index 1.
        assertEquals(1, open.getIntExtra("KEY_CURRENT_INDEX", -1));

        CommentLargeImageActivity viewer = Robolectric.buildActivity(CommentLargeImageActivity.class, open).setup().get();
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_current_index)).getText().toString());
        tap(viewer.findViewById(R.id.ll_remove));
        // After removing v2 the list holds two and the viewer stays on position 2, now v3.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_current_index)).getText().toString());
        tap(viewer.findViewById(R.id.ll_back));
        assertTrue(viewer.isFinishing());
        // The viewer finishes with result code 1 and the remaining paths under RESULT_IMAGE_LIST.
        assertEquals(1, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(java.util.Arrays.asList(p1, p3), result.getStringArrayListExtra("RESULT_IMAGE_LIST"));

        // Feeding that result back replaces the screen's list with the two that remain.
        shadowOf(a).receiveResult(open, 1, result);
        idle();
        assertEquals(3, grid(a).getAdapter().getItemCount()); // two pictures and the add cell
        assertEquals(java.util.Arrays.asList(p1, p3), a.selectedImages);

        // With show_delete false the viewer hides its remove button.
        Intent shown = new Intent(a, CommentLargeImageActivity.class).putExtra("show_delete", false)
                .putStringArrayListExtra("KEY_IMAGE_LIST", new ArrayList<>(java.util.Arrays.asList(p1)));
        viewer = Robolectric.buildActivity(CommentLargeImageActivity.class, shown).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.ll_remove).getVisibility());
    }

    @Test
    public void textNeedChecksEachFieldThenSubmitsWithItsPicture() throws Exception {
        login();
        int before = server.needs.size();
        TextReleaseNeedActivity a = Robolectric.buildActivity(TextReleaseNeedActivity.class).setup().get();
        View submit = findText(a.getSupportActionBar().getCustomView(), "提交");
        EditText content = a.findViewById(R.id.et_need_content), budget = a.findViewById(R.id.et_need_budget),
                phone = a.findViewById(R.id.et_need_phone);
        // The phone field is prefilled with the logged-in user's phone.
        assertEquals("13800000001", phone.getText().toString());
        StringBuilder long1 = new StringBuilder();
        for (int i = 0; i < 210; i++) long1.append('字');
        content.setText(long1);
        // Of 210 characters typed, only 200 are kept.
        assertEquals(200, content.getText().length());

        // The checks run in this order: description, category, budget, then phone, each refused
        // with its own toast before any request.
        content.setText("");
        tap(submit);
        assertEquals("为了能充分理解需求，请填写项目描述", ShadowToast.getTextOfLatestToast());
        content.setText("注册一家公司");
        tap(submit);
        assertEquals("请选择发布需求的分类", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.ll_need_choose_category));
        Dialog categories = ShadowDialog.getLatestDialog();
        await(() -> findText(categories.getWindow().getDecorView(), "工商财税") != null);
        idle();
        // The category row is the parent of the text, so the tap goes to the parent view.
        tap(((View) findText(categories.getWindow().getDecorView(), "工商财税").getParent()));
        assertEquals("工商财税", ((TextView) a.findViewById(R.id.tv_need_category)).getText().toString());

        tap(submit);
        assertEquals("预算不能为空哦", ShadowToast.getTextOfLatestToast());
        budget.setText("3000");
        // A 7-digit phone is refused.
        phone.setText("1380000");
        tap(submit);
        assertEquals("请填写真实的电话号码，便于我们联系您", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server.
        assertEquals(before, server.needs.size());

        phone.setText("13900000002");
        pickFromAlbum(a, a.findViewById(R.id.iv_release_icon), picture("t1.png", 0xffff00ff));
        tap(submit);
        await(() -> server.needs.size() == before + 1);
        JSONObject need = server.needs.get(before);
        assertEquals("1", need.getString("demandTypeId"));
        // Choosing 工商财税 sends demandTypeId "1" with secondCategoryId "11".
        assertEquals("11", need.getString("secondCategoryId"));
        assertEquals("3000", need.getString("budgetPrice"));
        assertEquals("13900000002", need.getString("telephone"));
        // The picked picture was uploaded first, and its URL is sent in accessoryPath.
        assertTrue(need.getString("accessoryPath").contains("/img/upload/"));
        assertNotEquals(null, need.getString("createTime"));
    }
}
