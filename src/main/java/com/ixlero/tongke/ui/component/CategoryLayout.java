/*
 * LinearLayout that clips itself and its children to a rounded rectangle with a 7 px corner
 * radius. draw clips the whole view, background included, and dispatchDraw clips the children
 * again. Each one opens a layer bounded by rect, clips to a freshly built rounded path, draws and
 * restores. rect follows the view size through onSizeChanged, and the one Path object is reset and
 * reused on each pass.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CategoryLayout extends LinearLayout {
    private final RectF rect = new RectF();
    /**
     * Used in raw pixels, so the visible rounding is smaller on denser screens.
     */
    private float cornerRadius = 7f;
    private final Paint clipPaint = new Paint();
    Path clipPath = new Path();

    public CategoryLayout(Context context) {
        super(context);
    }

    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(rect, clipPaint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        clipPath.reset();
        // This float overload of addRoundRect exists only from API level 21.
        clipPath.addRoundRect(0, 0, rect.width(), rect.height(), cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, clipPaint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        clipPath.reset();
        clipPath.addRoundRect(0, 0, rect.width(), rect.height(), cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        // The restore pairs with the saveLayer above and composites the clipped layer onto the
        // canvas.
        canvas.restore();
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
    }
}
