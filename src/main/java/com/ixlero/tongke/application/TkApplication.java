/*
 * Initializes push, image loading, IM, location and app config services at startup, in the main
 * process only, then watches activity lifecycles to log an app launch event. onCreate calls
 * initSdks, which sets the static instance and configures each SDK in turn. IM connection and the
 * push alias depend on UserManager's logged-in state. The static lastPauseTime is shared by the
 * pause and resume callbacks to measure how long the app stayed in the background.
 */
package com.ixlero.tongke.application;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.common.core.application.LocaleApplication;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.DiskCache;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.app.LocationHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.model.Location;

import io.rong.imkit.RongIM;

import java.util.HashSet;
import java.util.Set;

public class TkApplication extends LocaleApplication {

    public String appTag = "";

    private static TkApplication instance;

    /**
     * Time in milliseconds of the latest pause or resume. It is 0 until the first resume, so the
     * very first resume never counts as a launch.
     */
    protected static long lastPauseTime = 0;



    public static TkApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    private void initSdks() {
        // Runs once, and only in the main process "com.ixlero.tongke". Android creates this
        // Application in every process of the app; other processes skip all SDK setup and
        // getInstance() returns null there.
        if (instance == null && ActivityUtils.getProcessName(this).equals("com.ixlero.tongke")) {
            instance = this;

            LogUtils.setDebug(false);

            // 极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            //设置buyer tag
            Set<String> set = new HashSet<String>();
            set.add("buyer");
            JPushInterface.addTags(this, 0, set);

            // 图片缓存
            Fresco.initialize(this);

            // 访客id
            UserManager.getInstance().fetchVisitorId();
            DiskCache.getInstance().clearPictures();

            RongIM.init(this);
            ImManager.getInstance().registerUserInfoProvider();
            // Only a user who is already logged in at startup connects to IM and gets a push alias
            // here.
            if (UserManager.getInstance().isLoggedIn()) {
                ImManager.getInstance().connect();
                UserManager.getInstance().setJPushAlias();
            }


            LocationHelper.getInstance().startLocation();
            // The listener stays registered until a fix arrives with error code 0, then removes
            // itself and stops location updates. A failed fix leaves location running.
            LocationHelper.getInstance().addListener(new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    if (location.getErrorCode() == 0) {
                        LocationHelper.getInstance().removeListener(this);
                        LocationHelper.getInstance().stopLocation();
                    }
                }
            });

            AppConfigManager.getInstance().getCityList(null);


            this.registerActivityLifecycleCallbacks(lifecycleCallbacks);


        }
    }

    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        // Moving between activities pauses one and resumes the next within milliseconds, so only a
        // real return from background passes the 30 000 ms check. For example, paused at t and
        // resumed at t+45 000 gives 45 000 > 30 000, and the event is tracked.
        @Override
        public void onActivityResumed(Activity activity) {
            // 在后台超过30秒后回到前台，记一次启动
            if (lastPauseTime != 0 && System.currentTimeMillis() - lastPauseTime > 30 * 1000)
                AppConfigManager.getInstance().trackEvent("启动APP", "/open", "^0^启动APP^");
            lastPauseTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Stamped on every pause, so after going to background it holds the last moment the
            // app was in front.
            lastPauseTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
