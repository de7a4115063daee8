/*
 * Keeps an ImageView at a 235:200 height-to-width ratio once it has a width. When an earlier
 * measure left a nonzero width, the height spec is forced to EXACTLY width × 235 / 200, so a
 * 200px-wide view becomes 235px tall; the first measure uses the given spec.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitImageView extends ImageView {

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int imageWidth, imageHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, getMeasuredWidth() > 0 ?
                MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * 235 / 200.0), MeasureSpec.EXACTLY) : heightMeasureSpec);


    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }
}
