package com.common.core.widget.photoview;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The served zoomable PhotoView with a tap listener that lets taps through at most once per half
 * second (the view's own click listener never fires, the zoom handler takes the touches).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    private static final long INTERVAL = 500;
    private long lastTap;

    public PhotoView(Context context) {
        super(context);
    }

    public void setIntervalClickListener(final View.OnClickListener listener) {
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                long now = SystemClock.uptimeMillis();
                if (now - lastTap >= INTERVAL) {
                    lastTap = now;
                    listener.onClick(view);
                }
            }
        });
    }
}
