/*
 * Shows a swipeable full-screen gallery of picture paths or URLs passed in the launching intent,
 * with an "n/total" counter that follows the pager. When the intent also carries the thumbnail's
 * Rect, a temporary PhotoView is laid over the pager. It grows from the thumbnail's bounds to a
 * centred, screen-fitting size while the background fades in. Tapping the root or pressing back
 * runs the same interpolation in reverse on the current picture, then finishes. checkPreconditions
 * fills pictures, pictureCount, currentIndex and thumbRect, which initViews and both animations
 * read.
 */
package com.ixlero.tongke.ui.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.utils.ImageLoader;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.photoview.PhotoView;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.adapter.PhotoPagerAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;

public class ShowImageActivity extends DefaultActivity {

    @BindView(R.id.viewpager_image)
    ViewPager viewpager_image;
    @BindView(R.id.tv_current_number)
    TextView tv_current_number;
    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    private ArrayList<String> pictures;
    /**
     * Cached size of pictures, used as the denominator of the counter text.
     */
    private int pictureCount;
    private PhotoPagerAdapter adapter;
    /**
     * Page shown now. It starts from the intent's "index" extra and is updated on every page
     * selection, so the exit animation shows the picture the user ended on.
     */
    private int currentIndex;

    /**
     * Screen width and height minus the status bar, set only when thumbRect is present. They
     * define the area the enlarged overlay is centred in.
     */
    private int screenWidth;
    private int screenHeight;
    //缩放的比率
    private float scale;
    //点击图片框的位置数据
    private Rect thumbRect;
    /**
     * Overlay used only for the opening and closing animations. It stays null when no thumbnail
     * Rect was passed, which startExitAnimation takes as the signal to finish at once.
     */
    private PhotoView photoView;

    /**
     * Fails through onRequestFailed when the intent is missing or holds no pictures; otherwise
     * records the count and defers to the base check. "index" defaults to 0, and an absent "rect"
     * turns off both animations.
     */
    @Override
    protected boolean checkPreconditions() {
        boolean preconditions = true;
        Intent intent = getIntent();
        if (intent == null) {
            preconditions = super.onRequestFailed();
        } else {
            thumbRect = intent.getParcelableExtra("rect");
            pictures = (ArrayList<String>) intent.getSerializableExtra("pictures");
            currentIndex = intent.getIntExtra("index", 0);
            if (pictures == null || pictures.size() == 0) {
                preconditions = super.onRequestFailed();
            } else {
                pictureCount = pictures.size();
                preconditions = super.checkPreconditions();
            }
        }
        return preconditions;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startExitAnimation();
            }
        });
        viewpager_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex must stay current because the exit animation reloads
                // pictures.get(currentIndex). The counter is one-based, so position 2 of 5 shows
                // "3/5".
                currentIndex = position;
                tv_current_number.setText((currentIndex + 1) + "/" + pictureCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    /**
     * Relies on pictures, pictureCount, currentIndex and thumbRect as filled in by
     * checkPreconditions.
     */
    @Override
    public void initViews() {
        tv_current_number.setText((currentIndex + 1) + "/" + pictureCount);
        adapter = new PhotoPagerAdapter(this, pictures);
        viewpager_image.setAdapter(adapter);
        viewpager_image.setCurrentItem(currentIndex);
        if (thumbRect != null) {
            screenHeight = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity());
            screenWidth = ScreenUtils.getScreenWidth(getActivity());
            // Fits the whole thumbnail box inside the usable screen. For a 200x200 thumbnail on a
            // 1080-wide, 1860-high area, min(5.4, 9.3) gives 5.4, so the image fills the width.
            scale = Math.min((float) screenWidth / thumbRect.width(),
                    (float) screenHeight / thumbRect.height());
            photoView = new PhotoView(this);
            // The overlay starts at the thumbnail's exact pixel size. With no layout rules,
            // RelativeLayout puts it at the top-left of the root, so the translations below are
            // offsets from that corner.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbRect.width(), thumbRect.height());
            photoView.setLayoutParams(params);
            layout_root.addView(photoView);
            String image_url = pictures.get(currentIndex);
            if (image_url.startsWith("http")) {
                ImageLoader.displayImage(image_url, photoView);
            } else {
                ImageLoader.displayImage("file://" + image_url, photoView);
            }
            setupActionBar();
        } else {
            // Without a thumbnail Rect there is no animation, so the pager and counter are shown
            // directly.
            viewpager_image.setVisibility(View.VISIBLE);
            tv_current_number.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes back so the closing animation runs before the activity finishes, instead of
            // the default immediate finish.
            case KeyEvent.KEYCODE_BACK:
                startExitAnimation();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opening animation: hides the pager and counter, drives value from 0 to 1 over one second,
     * then hands the display back to the pager.
     */
    private void setupActionBar() {
        viewpager_image.setVisibility(View.INVISIBLE);
        tv_current_number.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Assumes the root layout has a background drawable; its alpha rises from 0 to 255
                // with value.
                layout_root.getBackground().setAlpha((int) (255 * value));
                photoView.setScaleX(1f + (scale - 1f) * value);
                photoView.setScaleY(1f + (scale - 1f) * value);
                // Three terms: the thumbnail's left weighted by 1-value, the left edge that
                // centres a width*scale image weighted by value, and a correction because scaling
                // pivots on the view's centre. At value 1, with width 200, scale 5.4 and
                // screenWidth 1080, this gives 0 + 0 + 200*4.4/2 = 440, so the centre sits at 540
                // and the scaled width spans 0 to 1080. At value 0 it is thumbRect.left at scale
                // 1.
                photoView.setTranslationX(
                        (thumbRect.left * (1 - value))
                                + (((screenWidth - photoView.getWidth() * scale) / 2) * value)
                                + (photoView.getWidth() * (photoView.getScaleX() - 1) / 2)
                );
                photoView.setTranslationY(
                        (thumbRect.top * (1 - value))
                                + (((screenHeight - photoView.getHeight() * scale) / 2) * value)
                                + (photoView.getHeight() * (photoView.getScaleY() - 1) / 2)
                );
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the overlay is at full size the real pager takes over. GONE only hides the
                // overlay, so it stays in the hierarchy for the exit animation.
                viewpager_image.setVisibility(View.VISIBLE);
                tv_current_number.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Closing animation, or an immediate finish when no overlay was created.
     */
    private void startExitAnimation() {
        // Without a thumbnail position there is no view to animate back
        if (photoView == null) {
            finishCurrentActivity();
            return;
        }
        viewpager_image.setVisibility(View.INVISIBLE);
        tv_current_number.setVisibility(View.INVISIBLE);
        // The user may have paged away from the opening picture, so the overlay is reloaded with
        // the current one. Its size and target are still those of the original thumbnail.
        String image_url = pictures.get(currentIndex);
        ImageLoader.displayImage(image_url.startsWith("http") ? image_url : "file://" + image_url, photoView);
        photoView.setVisibility(View.VISIBLE);
        // Same update formulas as the opening animation, but value runs from 1 to 0. The overlay
        // shrinks from the centred fit back to thumbRect while the background fades out.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layout_root.getBackground().setAlpha((int) (255 * value));
                photoView.setScaleX(1f + (scale - 1f) * value);
                photoView.setScaleY(1f + (scale - 1f) * value);
                photoView.setTranslationX(
                        (thumbRect.left * (1 - value))
                                + (((screenWidth - photoView.getWidth() * scale) / 2) * value)
                                + (photoView.getWidth() * (photoView.getScaleX() - 1) / 2)
                );
                photoView.setTranslationY(
                        (thumbRect.top * (1 - value))
                                + (((screenHeight - photoView.getHeight() * scale) / 2) * value)
                                + (photoView.getHeight() * (photoView.getScaleY() - 1) / 2)
                );
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing only when the animation ends keeps the activity on screen until the
                // overlay reaches the thumbnail position.
                photoView.setVisibility(View.GONE);
                finishCurrentActivity();
            }
        });
        animator.setDuration(1000);
        animator.start();
    }
}
