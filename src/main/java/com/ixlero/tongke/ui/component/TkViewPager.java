/*
 * ViewPager that advances one page every interval ms and wraps back to the first, driven by a
 * repeating message 1 on a main-looper Handler. stopAutoPlay and resumeAutoPlay only gate the page
 * change; the ticks keep running. Detaching removes the pending tick, and reattaching restarts it
 * if startAutoPlay was called.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TkViewPager extends ViewPager {
    private boolean autoPlay = true;
    private long interval;
    private boolean started;
    private Handler autoPlayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clears duplicates so that only the one message sent below stays pending.
                    autoPlayHandler.removeMessages(1);
                    if (autoPlay) {
                        // Needs an adapter with at least one page; with 3 pages, item 2 wraps to
                        // 0.
                        setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
                    }
                    autoPlayHandler.sendEmptyMessageDelayed(1, interval);
                    break;
            }
        }
    };

    public TkViewPager(Context context) {
        super(context);
    }

    public TkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAutoPlay() {
        autoPlay = false;
    }

    public void startAutoPlay(long interval) {
        this.interval = interval;
        started = true;
        autoPlayHandler.sendEmptyMessageDelayed(1, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            autoPlayHandler.removeMessages(1);
            autoPlayHandler.sendEmptyMessageDelayed(1, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        autoPlayHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public void resumeAutoPlay() {
        autoPlay = true;
    }
}
