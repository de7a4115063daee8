/*
 * Draws a horizontal score bar: a grey track, a gradient fill proportional to avgScore /
 * totalScore, and the score as text centred above the end of the fill. Call setTotalScore before
 * setAvgScore, because the average is clamped against the current total and only setAvgScore
 * redraws. onMeasure adds room above the bar for the text, and onDraw lays out the bar from the
 * width of the score text.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;

public class AvgScoreView extends View {

    Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private float avgScore = 0;
    private float totalScore = 1;
    private float textHeight;
    /**
     * Extra pixels between the text height and the top of the bar.
     */
    private float barTop = 20;

    public AvgScoreView(Context context) {
        this(context, null);
    }

    public AvgScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        backgroundPaint.setColor(DensityUtils.getColor(getContext(), R.color.color_ededed));
        textPaint.setColor(DensityUtils.getColor(getContext(), R.color.color_ff7e44));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float score = avgScore / totalScore;
        // The track leaves half the text width on the left and a full text width on the right, so
        // a label centred on the fill's end stays inside the view. At width 300 with a 20 px
        // label, startX is 10 and maxWidth is 270.
        float maxWidth = getWidth() - textPaint.measureText(avgScore + "") - textPaint.measureText(avgScore + "") / 2;
        float startX = textPaint.measureText(avgScore + "") / 2;
        float startY = 0;

        float progressWidth = maxWidth * score;

        float tempScore = progressWidth + startX;
        // The label is centred on the fill's end: with a score of 4.5 out of 5 the fill is 243 px
        // wide and ends at 253, so the text starts at 243.
        float textContentX = tempScore - textPaint.measureText(avgScore + "") / 2;
        canvas.drawRect(startX, startY + textHeight + barTop, startX + maxWidth, getHeight(), backgroundPaint);

        if (avgScore > 0) {
            canvas.drawText(avgScore + "", textContentX, textHeight + 10, textPaint);
        } else {
            canvas.drawText(avgScore + "", textContentX, textHeight + 10, textPaint);
        }

        canvas.drawRect(startX, startY + textHeight + barTop, tempScore, getHeight(), gradientPaint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The offered height is kept for the bar, and the text line plus barTop is added on top of
        // it.
        heightSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightSpec) + textHeight + barTop), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore > totalScore ? totalScore : avgScore;
        // The gradient spans the measured width at the time of this call.
        LinearGradient gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{DensityUtils.getColor(getContext(), R.color.color_ff322e),
                DensityUtils.getColor(getContext(), R.color.color_ffbf7a)}, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        postInvalidate();
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
