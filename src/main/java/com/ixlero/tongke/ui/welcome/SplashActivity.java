/*
 * Shows either the first-run guide pages or a startup ad with a countdown, then opens the private
 * conversation list. When the splash flag is set, the guide shows, with an enter button that
 * appears only on the last page. A handler message every 500 ms recomputes that button's position
 * whenever the navigation bar appears or disappears. Otherwise the first cached ad for slot "1000"
 * fades in with a six-second countdown, and tapping it or the countdown area, or letting the timer
 * finish, enters the app. canEnter and entered control entry: it happens only after canEnter is
 * set, and the conversation list opens at most once.
 */
package com.ixlero.tongke.ui.welcome;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.LogUtils;
import com.common.core.utils.ScreenUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AdvertisementManager;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.common.listener.PageChangeListener;
import com.ixlero.tongke.model.response.AdInformationResult;
import com.ixlero.tongke.ui.adapter.ImagePagerAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import io.rong.imlib.model.Conversation;

import java.util.Arrays;

public class SplashActivity extends DefaultActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_splash_time)
    TextView tvSplashTime;
    @BindView(R.id.activity_splash)
    RelativeLayout activitySplash;
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @BindView(R.id.btn_guide)
    Button btnGuide;

    @BindView(R.id.rl_guide)
    View rl_guide;
    /**
     * Last known result of isNavigationBarShown. handleMessage2 compares each new result with this
     * one to detect a change.
     */
    private boolean networkOk;
    /**
     * Guide pages in display order. The button shows only on the last page, index 3 of 4.
     */
    private Integer[] guideImages = new Integer[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    private AdInformationResult.AdInformationBean adInfo;
    /**
     * Runs for 6 s with 1 s ticks and shows the whole seconds left. For example, 4999 ms shows
     * "4". When it finishes, it allows entry and enters.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSplashTime.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            canEnter = true;
            enterMainIfReady();
        }
    };
    /**
     * Entry is allowed once the guide is shown, there is no ad, the countdown ends, or the ad or
     * countdown area is tapped.
     */
    private boolean canEnter;
    /**
     * Set on the first entry, so later taps or the timer finishing never open the conversation
     * list a second time.
     */
    private boolean entered;

    @OnClick({R.id.iv_splash, R.id.ll_splash_countdown, R.id.btn_guide})
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the ad does something only when an ad was loaded. It records the ad id and
            // stores the ad's open_link in AppConfigManager.appVersion before entering.
            case R.id.iv_splash:
                if (adInfo != null) {
                    AppConfigManager.getInstance().trackEvent("启动APP-广告", "/banner", "^1^" + adInfo.id + "^");
                    AppConfigManager.getInstance().appVersion = adInfo.open_link;
                    canEnter = true;
                    enterMainIfReady();
                }
                break;
            case R.id.ll_splash_countdown:
                canEnter = true;
                enterMainIfReady();
                break;
            case R.id.btn_guide:
                // The guide button does not set canEnter itself. It relies on the guide branch
                // having set canEnter already.
                enterMainIfReady();
                break;
        }
    }

    /**
     * Places the guide button relative to how the last guide image is scaled on screen. Only the
     * image bounds are decoded, not its pixels. scaley is the image's native size divided by its
     * size when fitted to the area below the status bar. For example, a 1080×1920 image on a
     * 1080×1794 area is relatively taller, so scaley = 1920 / 1794 ≈ 1.07. A 225 dp offset of 675
     * px at density 3 becomes 675 / 1.07 + 897 ≈ 1528 px.
     */
    private void setupActionBar() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.guide_4, options);
        int height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity());
        int width = ScreenUtils.getScreenWidth(getActivity());
        float scaley = 0;
        if (((float) options.outWidth / (float) options.outHeight) >= ((float) width / (float) height)) {
            scaley = options.outWidth / ((float) options.outHeight / height * width);
        } else {
            scaley = options.outHeight / ((float) options.outWidth / width * height);
        }
        LogUtils.d("imageViewscaley", scaley + "");
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) btnGuide.getLayoutParams();
        linearParams.topMargin = (int) (DensityUtils.dpToPx(getActivity(), 225.0F) / scaley + height / 2);
        btnGuide.setLayoutParams(linearParams);
    }

    /**
     * 是否显示引导页
     */
    private void loadSplashOrGuide() {
        if (AppConfigManager.getInstance().isSplashNeeded()) {
            // The flag is reset through AppConfigManager before the guide shows.
            AppConfigManager.getInstance().resetSplashFlag();
            rl_guide.setVisibility(View.VISIBLE);
            activitySplash.setVisibility(View.GONE);
            setupActionBar();
            // Starts the 500 ms message loop in handleMessage2, which keeps the button position in
            // step with the navigation bar.
            sendDelayedMessage(1, 500L);
            guideViewpager.addOnPageChangeListener(pageChangeListener);
            // Keeps all four pages loaded, so swiping does not reload the images.
            guideViewpager.setOffscreenPageLimit(guideImages.length);
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, Arrays.asList(guideImages)) {
                @Override
                public boolean loadCustomImage(Object item, ImageView imageView) {
                    ImageLoader.displayResource(((Integer) item).intValue(), imageView);
                    return true;
                }
            };
            guideViewpager.setAdapter(imageAdapter);
            // The guide branch allows entry at once, so the last-page button enters the app on its
            // first tap.
            canEnter = true;
        } else {
            rl_guide.setVisibility(View.GONE);
            activitySplash.setVisibility(View.VISIBLE);
            fadeInSplash();
            // Reads the ad that the launcher loaded into AdvertisementManager. Only the first
            // entry in the list is shown and used for tap tracking.
            AdInformationResult adInformation = AdvertisementManager.getInstance().getAd("1000");
            if (adInformation != null && adInformation.list != null && adInformation.list.size() > 0) {
                adInfo = adInformation.list.get(0);
                ImageLoader.displayImage(adInformation.imgRootPath + adInformation.list.get(0).cover_url, ivSplash, ImageLoader.DEFAULT_OPTIONS);
                countDownTimer.start();
            } else {
                // With no ad to show there is nothing to wait for, so the app enters right away.
                canEnter = true;
                enterMainIfReady();
            }
        }
    }

    private PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the last page, position 3, shows the enter button. Going back to an earlier
            // page hides it again.
            if (position == guideImages.length - 1) {
                btnGuide.setVisibility(View.VISIBLE);
            } else {
                btnGuide.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 进入主页面
     */
    private synchronized void enterMainIfReady() {
        if (canEnter) {
            if (!entered) {
                ImManager.getInstance().openConversationList(getActivity(), Conversation.ConversationType.PRIVATE); // 融云
            }
            entered = true;
        }
    }

    /**
     * 渐显启动页
     */
    private void fadeInSplash() {
        // Fades the splash image from transparent to opaque over 500 ms.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        ivSplash.startAnimation(alpha);
    }

    @Override
    public void handleMessage2(Message msg) {
        removeHandlerMessages(1);
        boolean networkConnected = ScreenUtils.isNavigationBarShown(getActivity());
        if (networkConnected != networkOk) {
            networkOk = networkConnected;
            setupActionBar();
        }
        // 定时重新检测并调整引导按钮位置
        sendDelayedMessage(1, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        loadSplashOrGuide();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot enter the app after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

}
