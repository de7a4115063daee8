package com.ixlero.tongke;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.core.http.HttpManager;
import com.ixlero.tongke.ui.StubScreens;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The app's start under Robolectric (its host): starts the backend stand-in, points tongke.server
 * at it, launches the manifest's launcher activity as the system does and lets the app run. Each
 * activity the app starts is created in turn (the one below pauses and stops, a finished one is
 * destroyed), a permission request is answered "allow" and the clock advances past the splash
 * delays. On a first run the guide is paged to its last page and its button tapped, as a user does.
 * Prints the screens passed and what the main screen shows (the views on screen, with their texts).
 * Run: mvn -B -q test-compile exec:java (or mvn -B test -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost extends StubScreens {
    /** The live activities, the front one last. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static Application app;
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppHost.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves non-daemon threads behind: exit, or the JVM (and exec:java) never ends
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity a = launch(7000);
        ViewPager guide = a.findViewById(R.id.guide_viewpager);
        if (guide != null && guide.isShown()) {
            print(a);
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            click(R.id.btn_guide);
        }
        a = run(1000);
        print(a);
        assertNotNull(a.findViewById(R.id.viewpager_main));
    }

    /** Starts the launcher activity as the system does, and runs the app for millis of its clock. */
    public static Activity launch(long millis) throws ReflectiveOperationException {
        if (app != RuntimeEnvironment.getApplication()) {
            // another test's application: its activities are gone, and so is the post that
            // re-enables ButterKnife's clicks after a click (the looper was reset)
            app = RuntimeEnvironment.getApplication();
            stack.clear();
            rearmClicks();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return run(millis);
    }

    /**
     * Runs the app: starts the activities it starts, answers its permission requests, destroys the
     * finished ones, waits for its requests, and advances its clock by millis in 100 ms steps. Ends
     * when the clock has advanced and for 300 ms nothing has happened and no request has been
     * under way; returns the front activity.
     */
    public static Activity run(long millis) {
        long quiet = System.currentTimeMillis();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = step();
            if (changed || HttpManager.getClient().dispatcher().runningCallsCount() > 0) {
                quiet = System.currentTimeMillis();
            }
            if (!changed && millis > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                millis -= 100;
            } else if (!changed) {
                if (System.currentTimeMillis() - quiet >= 300) return front();
                sleep();
            }
        }
    }

    /** The front activity. */
    public static Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the view with this id on the front activity, then lets the app settle. */
    public static Activity click(int id) {
        front().findViewById(id).performClick();
        return run(0);
    }

    /** Closes every activity, as a user leaving the app does; the process (and its state) stays. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        run(0);
    }

    /** One pass: true when an activity was started or destroyed, or a permission request answered. */
    private static boolean step() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                if (top) c.pause();
                if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                c.stop().destroy();
                changed = true;
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            start(next);
            changed = true;
        }
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && answered.add(r)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                changed = true;
            }
        }
        return changed;
    }

    /** Creates the app's activity the intent names or resolves to, on top of the stack (singleTask: the one there). */
    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            // the system's (the permission dialog, answered in step) or another app's: not hosted here
            System.out.println("HOST outside the app: " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = stack.indexOf(c) + 1; i < stack.size(); i++) stack.get(i).get().finish();
                if (c != below) c.restart();
                c.newIntent(intent).resume();
                return;
            }
        }
        if (below != null && !below.get().isFinishing()) below.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("HOST screen " + cls.getSimpleName());
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the activity's views that are on screen, with their texts. */
    public static void print(Activity a) {
        System.out.println("HOST " + a.getClass().getSimpleName() + " shows:");
        dump(a.getWindow().getDecorView(), "  ");
    }

    private static void dump(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("HOST " + indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
