/*
 * Draws its image clipped to a rounded rectangle with a thin border. draw opens an outer layer and
 * fills it with a white rounded rectangle. It then opens an inner layer whose paint uses SRC_IN,
 * draws the image and border into it, and unwinds both layers. On restore, the inner layer is
 * composited with SRC_IN, so only pixels over the white shape survive and the corners drop out.
 * rect is refreshed in onLayout and bounds both layers.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.common.core.utils.DensityUtils;
import com.common.core.widget.LoaderImageView;
import com.ixlero.tongke.R;

public class BorderImageView extends LoaderImageView {

    private final RectF rect = new RectF();
    private float radius = 90f;
    private final Paint maskPaint = new Paint();
    private final Paint whitePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination already has content, which turns
        // the white shape into a mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setFilterBitmap(true);

        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setFilterBitmap(true);

        borderPaint.setFilterBitmap(true);
        borderPaint.setColor(DensityUtils.getColor(getContext(), R.color.color_border_line));
        // The stroke is centred on the rect edge, so its outer half falls outside the layer and is
        // cut off.
        borderPaint.setStrokeWidth(3f);
        borderPaint.setStyle(Paint.Style.STROKE);

        radius = radius * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, whitePaint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawRoundRect(rect, 5, 5, whitePaint);

        canvas.saveLayer(rect, maskPaint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.draw(canvas);

        canvas.drawRoundRect(rect, 5, 5, borderPaint);

        // Two restores undo the two saveLayer calls: the first composites the masked image onto
        // the white shape, and the second puts the result on the view's canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
    }

}
