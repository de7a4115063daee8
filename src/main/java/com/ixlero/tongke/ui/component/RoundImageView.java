/*
 * Clips everything the loader image view draws to a rounded rectangle of radius cornerRadius.
 * onLayout keeps bounds equal to the view's size. draw composites the normal drawing onto a white
 * rounded-rectangle mask in an offscreen layer, so pixels outside the corners are dropped.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class RoundImageView extends LoaderImageView {
    /**
     * Rectangle in local coordinates covering the whole view; it stays empty until the first
     * layout pass sets it.
     */
    private final RectF bounds = new RectF();
    private float cornerRadius = 0;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.roundImageView);
        // Reads index 0 of the roundImageView styleable; with no attribute set the radius is 0 and
        // the corners stay square.
        cornerRadius = a.getDimension(0, 0);
        a.recycle();

        initPaints();
    }

    private void initPaints() {
        imagePaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination already has pixels, which is what
        // limits the image to the mask.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        imagePaint.setFilterBitmap(true);

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        // The inner layer receives super.draw. When it is restored, it merges into the outer layer
        // through imagePaint's SRC_IN, so image pixels are kept only inside the rounded rectangle.
        // The two restores must mirror the two saves.
        canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        bounds.set(0, 0, w, h);
    }
}
