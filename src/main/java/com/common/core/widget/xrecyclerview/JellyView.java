/*
 * View that fills a shape in its paint color: a band from the top down to minHeight whose bottom
 * edge bows downward in a quadratic curve that peaks at the horizontal center. The setters only
 * store values and do not request a redraw, so a change shows on the next draw. In edit mode no
 * paint or path is created and nothing is drawn.
 */
package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class JellyView extends View {

    private int minHeight = 0;
    private int jellyHeight = 0;
    Paint jellyPaint;
    Path jellyPath;

    public JellyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initJelly();
    }

    public JellyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initJelly();
    }

    private void initJelly() {
        if(!isInEditMode()) {
            jellyPath = new Path();
            jellyPaint = new Paint();
            jellyPaint.setColor(getContext().getResources().getColor(android.R.color.holo_blue_bright));
            jellyPaint.setAntiAlias(true);
        }
    }

    public int getJellyHeight() {
        return jellyHeight;
    }

    @Override
    public int getMinimumHeight() {
        return minHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        jellyPath.reset();
        jellyPath.lineTo(0, minHeight);
        // The control point sits jellyHeight below the band's edge. With minHeight 50 and
        // jellyHeight 40, the curve's lowest point, at mid-width, is 50 + 40 / 2 = 70.
        jellyPath.quadTo(getMeasuredWidth()/2, minHeight+jellyHeight, getMeasuredWidth(), minHeight);
        jellyPath.lineTo(getMeasuredWidth(), 0);
        canvas.drawPath(jellyPath, jellyPaint);
    }

    public void setJellyColor(int color) {
        jellyPaint.setColor(color);
    }

    public void setJellyHeight(int height) {
        jellyHeight = height;
    }

    /**
     * Stores the height used for drawing and by getMinimumHeight, without calling the View
     * implementation.
     */
    @Override
    public void setMinimumHeight(int minHeight) {
        this.minHeight = minHeight;
    }

}
