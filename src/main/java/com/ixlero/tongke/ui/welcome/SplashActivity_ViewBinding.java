/*
 * Connects SplashActivity's image, countdown text, containers, pager and guide button to the views
 * with the matching ids in the given root. The splash image, the guide button and the countdown
 * area all send taps to the activity's single onClick. The constructor keeps its own handles to
 * those three clickable views, so that unbind can detach their listeners after it has cleared the
 * activity's fields. A second call to unbind throws.
 */
package com.ixlero.tongke.ui.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;
    private View viewIvSplash;
    private View viewBtnGuide;
    private View viewLlSplashCountdown;

    /**
     * Each lookup is required, so a layout without one of these ids fails when the binding is
     * created.
     */
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The splash image is looked up once as a plain View for its click listener and then cast
        // to ImageView for the field. A view with the wrong type fails at the cast and names the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onClick'");
        target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        viewIvSplash = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled. This keeps rapid taps from running onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSplashTime = Utils.findRequiredViewAsType(source, R.id.tv_splash_time, "field 'tvSplashTime'", TextView.class);
        target.activitySplash = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'activitySplash'", RelativeLayout.class);
        target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_guide, "field 'btnGuide' and method 'onClick'");
        target.btnGuide = Utils.castView(view, R.id.btn_guide, "field 'btnGuide'", Button.class);
        viewBtnGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_guide = Utils.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'");
        // The countdown area is only clicked and never stored on the activity, so the handle kept
        // here is the only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_splash_countdown, "method 'onClick'");
        viewLlSplashCountdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivSplash = null;
        t.tvSplashTime = null;
        t.activitySplash = null;
        t.guideViewpager = null;
        t.btnGuide = null;
        t.rl_guide = null;
        viewIvSplash.setOnClickListener(null);
        viewIvSplash = null;
        viewBtnGuide.setOnClickListener(null);
        viewBtnGuide = null;
        viewLlSplashCountdown.setOnClickListener(null);
        viewLlSplashCountdown = null;
        target = null;
    }
}
