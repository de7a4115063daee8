/*
 * TextView that, while selected, draws a check-mark bitmap over its bottom-right corner after the
 * text.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlero.tongke.R;

public class SelectTextView extends TextView {

    private Bitmap checkBitmap;

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Decoded once per instance and reused by every onDraw.
        checkBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.region_city_ok);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isSelected()) {
            // The offsets line up the bitmap's bottom-right corner with the view's and ignore
            // padding; for example, a 100x40 view and a 24x24 bitmap draw it at (76, 16).
            canvas.drawBitmap(checkBitmap, getWidth() - checkBitmap.getWidth(),
                    getHeight() - checkBitmap.getHeight(), null);
        }
    }

}
