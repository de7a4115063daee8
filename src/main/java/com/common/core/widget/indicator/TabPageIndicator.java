/*
 * Draws a single row of titles, paints the selected one in selectedColor and draws an underline
 * under it that slides while a ViewPager is dragged. When the width is WRAP_CONTENT, titles are
 * packed with padding and margins and onMeasure computes the width. For any other width the
 * content is split into equal slots and each title is centred in its slot. onTouchEvent turns an
 * ACTION_UP tap into a title index for the listener. setViewPager keeps scrollOffset measured in
 * titles relative to selectedIndex, which is what lets onDraw shift the line.
 */
package com.common.core.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.common.core.R;
import com.common.core.utils.DensityUtils;

/**
 * 选中指示器
 */
public class TabPageIndicator extends View {

    /**
     * 文字
     */
    private String[] titles;

    /**
     * 选中的颜色
     */
    private int selectedColor;

    /**
     * 未选中的颜色
     */
    private int unselectedColor;

    /**
     * 当前选中的索引
     */
    private int selectedIndex;

    /**
     * 布局宽度
     */
    private int layoutWidth;

    /**
     * 线是否与文字等长
     */
    private boolean lineAlignText;

    /**
     * 线的颜色
     */
    private int lineColor;

    /**
     * 线的粗细
     */
    private float lineHeight;

    /**
     * 下边距
     */
    private float lineMarginBottom;

    /**
     * 文字大小
     */
    private float textSize;

    /**
     * 文字间距
     */
    private float textMargin;

    /**
     * 文字外边距
     */
    private float textPadding;

    /**
     * 触摸的最小距离
     */
    private float touchSlop;

    /**
     * 偏移量
     */
    private float scrollOffset;

    /**
     * 点击事件的监听
     */
    private OnTabPageClickListener tabPageClickListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the column variant, textMargin and textPadding default to DensityUtils.toPx(context,
     * 16). Without attrs every field stays zero.
     */
    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabPageIndicator, defStyleAttr, 0);
            lineAlignText = typedArray.getBoolean(R.styleable.TabPageIndicator_lineAlignText, false);
            unselectedColor = typedArray.getColor(R.styleable.TabPageIndicator_unSelectColor, Color.GRAY);
            selectedColor = typedArray.getColor(R.styleable.TabPageIndicator_selectColor, Color.BLACK);
            lineColor = typedArray.getColor(R.styleable.TabPageIndicator_lineColor, Color.BLACK);
            lineHeight = typedArray.getDimension(R.styleable.TabPageIndicator_lineHeight,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            lineMarginBottom = typedArray.getDimension(R.styleable.TabPageIndicator_lineMarginBottom, 0);
            textSize = typedArray.getDimension(R.styleable.TabPageIndicator_textSize, DensityUtils.toPx(getContext(), 16));
            textMargin = typedArray.getDimension(R.styleable.TabPageIndicator_textMargin, DensityUtils.toPx(getContext(), 16));
            textPadding = typedArray.getDimension(R.styleable.TabPageIndicator_textPadding, DensityUtils.toPx(getContext(), 16));
            typedArray.recycle();
        }
        paint.setTextSize(textSize);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置选中索引
     */
    public void setSelectedIndex(int selectedIndex) {
        // Both the selected text colour and the underline follow this index.
        this.selectedIndex = selectedIndex;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles == null || titles.length == 0)
            return;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight();
        int count = titles.length;
        int eachWidth = width / count;
        float startX = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            String text = titles[i].toString();
            float length = paint.measureText(text);
            // In packed mode startX accumulates across titles: textPadding is added before each
            // title and textPadding + length + textMargin after it. In slot mode the title is
            // centred, so with 300 content pixels, 3 titles and length 40, i = 1 starts at 100 +
            // 30 = 130.
            if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT)
                startX += textPadding;
            else
                startX = getPaddingLeft() + (i * eachWidth + (eachWidth - length) / 2);
            // Centres on the font's top and bottom metrics. With height 60, top -20 and bottom 5,
            // y = (60 + 20 - 5) / 2 = 37.5.
            float y = (height - paint.getFontMetrics().top - paint.getFontMetrics().bottom) / 2;
            if (selectedIndex == i) {
                paint.setColor(lineColor);
                // An aligned line covers just the text and does not move with scrollOffset.
                if (lineAlignText)
                    canvas.drawRect(startX, height - lineHeight - lineMarginBottom, startX + length, height - lineMarginBottom, paint);
                else {
                    int nowStartX = (int) (scrollOffset % eachWidth + getPaddingLeft() + eachWidth * i);
                    float drawLeft;
                    float drawRight;
                    if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        drawLeft = startX - textPadding;
                        drawRight = drawLeft + length + textPadding * 2;
                    } else {
                        // Steps back from the centred text to the slot's left edge, so the line
                        // fills the whole slot.
                        drawLeft = startX - ((eachWidth - length) / 2);
                        drawRight = drawLeft + eachWidth;
                    }
                    float eachOffsetWidth = drawRight - drawLeft;
                    // scrollOffset is how far the pager stands from the selected title, in titles:
                    // negative towards the left, positive towards the right.
                    float offset = scrollOffset * eachOffsetWidth;
                    canvas.drawRect(drawLeft + offset, height - lineHeight - lineMarginBottom, drawRight + offset, height - lineMarginBottom, paint);

                }
                // The colour is switched after the line so the selected title's text draws in
                // selectedColor.
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            canvas.drawText(text, startX, y, paint);
            if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT)
                startX += textPadding + length + textMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is computed; the height always comes from the parent's spec.
        layoutWidth = getLayoutParams().width;
        if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT && titles != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String title : titles)
                stringBuilder.append(title);
            // Titles 40 and 60 wide with margin 16, padding 16 and no view padding give
            // 100 + 16 + 64 = 180.
            float width = paint.measureText(stringBuilder.toString()) + textMargin * (titles.length - 1) + textPadding * titles.length * 2
                    + getPaddingLeft() + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Point touchDownPoint = new Point();

    private boolean isDragged;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isPass = true;
        // ACTION_DOWN returns true so later events reach this view. The tab is chosen from the
        // ACTION_UP position, and a move past the slop cancels the click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.set((int) event.getX(), (int) event.getY());
                isDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - touchDownPoint.x) >= touchSlop || Math.abs(event.getY() - touchDownPoint.y) >= touchSlop) {
                    isPass = false;
                    isDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (titles == null || titles.length == 0 || isDragged)
                    isPass = false;
                else {
                    // Slot width for the first-guess index. With 300 content pixels and 3 titles,
                    // x = 150 gives (151) / 100 = 1.
                    int width = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / titles.length;
                    float x = event.getX();
                    // A tap outside the horizontal content area fires no callback and returns
                    // false.
                    if (x < getPaddingLeft() || x > getMeasuredWidth() - getPaddingRight())
                        isPass = false;
                    else {
                        int selIndex = Math.min((int) ((x - getPaddingLeft() + 1) / width), titles.length - 1);
                        // Only the packed layout refines the guess, by walking each title's padded
                        // span; in slot mode the slot index is final.
                        if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            float startX = getPaddingLeft();
                            for (int i = 0; i < titles.length; i++) {
                                float startNext = startX + paint.measureText(titles[i]) + 2 * textPadding;
                                if (x >= startX && x <= startNext) {
                                    selIndex = i;
                                    break;
                                }
                                startX += paint.measureText(titles[i]) + 2 * textPadding + textMargin;
                            }
                        }
                        if (tabPageClickListener != null)
                            tabPageClickListener.onTabClick(selIndex);
                    }
                }
                break;
        }
        return isPass;
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnTabPageClickListener(OnTabPageClickListener tabPageClickListener) {
        this.tabPageClickListener = tabPageClickListener;
    }

    /**
     * Shared by measuring and drawing; its colour is overwritten per title.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * 设置文字
     */
    public void setTitles(String[] titles) {
        // Resets the selection to the first title without requesting a redraw or relayout.
        this.titles = titles;
        selectedIndex = 0;
    }

    /**
     * 设置ViewPager
     */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Distance of the pager from the selected title, in titles. With title 1 selected,
                // dragging toward page 2 with offset 0.3 gives 0.3, and dragging back to position
                // 0 with offset 0.7 gives -0.3.
                scrollOffset = position + positionOffset - selectedIndex;
                postInvalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Rebases the offset onto the new index so the line stays where it is on screen.
                // This must run before setSelectedIndex, because it reads the old index: 0.6 with
                // old index 1 and new position 2 becomes -0.4.
                scrollOffset += selectedIndex - position;
                setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The index passed is the position in the titles array, counted from 0.
     */
    public interface OnTabPageClickListener {
        void onTabClick(int index);
    }
}
