/*
 * Draws a list of text titles, either in a row or in a column, and paints the title at
 * selectedIndex in selectedColor and the others in unselectedColor. It also draws an underline
 * under the title at lineIndex, which is tracked apart from the selected title. The constructor
 * reads styling from XML attributes, and nothing is drawn until setTitles supplies titles.
 * onMeasure sizes the wrap-content axis to fit the titles, and onTouchEvent reports an ACTION_UP
 * tap to the listener through handleHorizontalTouch or handleVerticalTouch. setViewPager feeds
 * page changes into setIndex and the scroll fraction into scrollOffset. One shared paint does both
 * measuring and drawing, so its colour changes between draw steps.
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
import android.widget.LinearLayout;

import com.common.core.R;
import com.common.core.utils.DensityUtils;

/**
 * 选择的指示器
 */
public class SelectIndicator extends View {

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
     * 画线的索引
     */
    private int lineIndex;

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
     * 方向
     */
    private int orientation;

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
    /**
     * Height from the layout params, refreshed in each onMeasure call; it is compared with
     * WRAP_CONTENT to decide whether a vertical strip sizes its own height.
     */
    private int layoutHeight;

    public SelectIndicator(Context context) {
        this(context, null);
    }

    public SelectIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs every style field keeps its Java default of zero. That means transparent
     * colours, a text size of 0 and orientation 0, which equals LinearLayout.HORIZONTAL.
     */
    public SelectIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Passing defStyleAttr lets a theme attribute supply defaults. The array is recycled
            // once every value has been read and must not be used after that.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectIndicator, defStyleAttr, 0);
            lineAlignText = typedArray.getBoolean(R.styleable.SelectIndicator_lineAlignText, false);
            unselectedColor = typedArray.getColor(R.styleable.SelectIndicator_unIndexColor, Color.GRAY);
            selectedColor = typedArray.getColor(R.styleable.SelectIndicator_indexColor, Color.BLACK);
            lineColor = typedArray.getColor(R.styleable.SelectIndicator_lineColor, Color.BLACK);
            lineHeight = typedArray.getDimension(R.styleable.SelectIndicator_lineHeight,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            lineMarginBottom = typedArray.getDimension(R.styleable.SelectIndicator_lineMarginBottom, 0);
            textSize = typedArray.getDimension(R.styleable.SelectIndicator_textSize, DensityUtils.toPx(getContext(), 16));
            textPadding = typedArray.getDimension(R.styleable.SelectIndicator_textPadding, DensityUtils.toPx(getContext(), 0));
            textMargin = typedArray.getDimension(R.styleable.SelectIndicator_textMargin, DensityUtils.toPx(getContext(), 0));
            orientation = typedArray.getInt(R.styleable.SelectIndicator_orientation, LinearLayout.HORIZONTAL);
            typedArray.recycle();
        }
        // Measuring and drawing share this paint, so the text size set here keeps onMeasure, the
        // touch hit tests and drawing in step.
        paint.setTextSize(textSize);
        // The slop is scaled for screen density; onTouchEvent compares finger movement against it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 触摸事件的透传
     */
    private boolean handleVerticalTouch(MotionEvent event) {
        // Returns false when the point lies outside the padded content area, and true otherwise,
        // even if the point falls in a gap between rows. Rows follow the pitch used by
        // drawVertical: textPadding, the font height, textPadding, then a textMargin gap.
        boolean isPass = false;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float x = event.getX();
        float y = event.getY();
        if (x < getPaddingLeft() || x > getMeasuredWidth() - getPaddingRight() || y < getPaddingTop() || y > getMeasuredHeight() - getPaddingBottom()) {
            isPass = false;
        } else {
            // Ascent is negative, so descent minus ascent gives the full font height.
            float height = Math.abs(Math.abs(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
            float spaceOffset = textPadding * 2 + height;
            float startY = getPaddingTop();
            // Example: font height 20, padding 4, margin 10 and paddingTop 0 give row 0 at y 0..28
            // and row 1 at y 38..66. A y of 30 matches no row, so the listener is not called.
            for (int i = 0; i < titles.length; i++) {
                if (y >= startY && y <= startY + spaceOffset) {
                    if (tabPageClickListener != null)
                        tabPageClickListener.onTabClick(i);
                    break;
                } else {
                    startY += spaceOffset + textMargin;
                }
            }
            isPass = true;
        }
        return isPass;
    }

    /**
     * 绘制垂直方向的形状
     */
    private void drawVertical(Canvas canvas) {
        // Each title is centred across the content width, and rows stack downward from paddingTop.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int count = titles.length;
        float startY = getPaddingTop();
        float startX = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            String text = titles[i].toString();
            float length = paint.measureText(text);
            // width / 2 is integer division. With width 101, length 40 and paddingLeft 0, x = 50 -
            // 20 = 30.
            float x = (width / 2 - length / 2) + getPaddingLeft();
            float height = Math.abs(Math.abs(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
            float y = startY + textPadding;
            // The underline is drawn before the text so the text paints over it. The colour is set
            // to lineColor here and then replaced before drawText.
            if (lineIndex == i) {
                paint.setColor(lineColor);
                // The underline's top sits lineMarginBottom below the baseline and it is
                // lineHeight thick. It spans the title when lineAlignText is set and the whole
                // content width otherwise.
                if (lineAlignText)
                    canvas.drawRect(x, y + height + lineMarginBottom, x + length, y + height + lineMarginBottom + + lineHeight, paint);
                else
                    canvas.drawRect(getPaddingLeft(), y + height + lineMarginBottom, getPaddingLeft() + width, y + height + lineMarginBottom + lineHeight, paint);
            }
            if (selectedIndex == i) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            canvas.drawText(text, x, y + height, paint);
            // The row pitch is 2 * textPadding + height + textMargin, the same value
            // handleVerticalTouch steps by.
            startY = y + textPadding + height + textMargin;
        }
    }

    /**
     * 触摸事件的透传
     */
    private boolean handleHorizontalTouch(MotionEvent event) {
        // Only x is bounds-checked here. A point left of paddingLeft or right of the content edge
        // returns false and fires no callback.
        boolean isPass = false;
        int width = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / titles.length;
        float x = event.getX();
        if (x < getPaddingLeft() || x > getMeasuredWidth() - getPaddingRight()) {
            isPass = false;
        } else {
            // First guess: the index of the equal slot the point falls in. With 300 content
            // pixels, 3 titles and x = 250, (251) / 100 gives 2. Math.min clamps the result to the
            // last title.
            int selIndex = Math.min((int) ((x - getPaddingLeft() + 1) / width), titles.length - 1);
            float startX = getPaddingLeft();
            // Walks the packed layout (title plus 2 * textPadding, then textMargin). A hit on a
            // title's span overrides the slot guess, while a point in a gap keeps the guess.
            for (int i = 0; i < titles.length; i++) {
                float startNext = startX + paint.measureText(titles[i]) + 2 * textPadding;
                if (x >= startX && x <= startNext) {
                    selIndex = i;
                    break;
                }
                startX += paint.measureText(titles[i]) + 2 * textPadding + textMargin;
            }
            if (tabPageClickListener != null)
                tabPageClickListener.onTabClick(selIndex);
            // Returns true even when no listener is set, so the tap still counts as handled.
            isPass = true;
        }
        return isPass;
    }

    /**
     * 设置线的索引
     */
    public void setLineIndex(int lineIndex) {
        // postInvalidate may be called off the UI thread; the new line position shows on the next
        // onDraw.
        this.lineIndex = lineIndex;
        postInvalidate();
    }

    /**
     * 水平的画法
     */
    public void drawHorizontal(Canvas canvas) {
        // Titles are packed left to right. Each one starts textPadding after startX, and the next
        // startX follows textPadding + length + textMargin later, matching the WRAP_CONTENT width
        // from onMeasure.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight();
        int count = titles.length;
        int eachWidth = width / count;
        float startX = getPaddingLeft();

        for (int i = 0; i < count; i++) {
            String text = titles[i].toString();
            float length = paint.measureText(text);
            float x = startX + textPadding;
            // Centres the text vertically. With height 60, ascent -16 and descent 4, y = 30 - (-12
            // / 2) = 36.
            float y = height / 2f - (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
            if (lineIndex == i) {
                paint.setColor(lineColor);
                // An aligned line covers only the title's text and ignores scrollOffset.
                if (lineAlignText)
                    canvas.drawRect(x, height - lineHeight - lineMarginBottom, x + length, height - lineMarginBottom, paint);
                else {
                    int nowStartX = (int) (scrollOffset % eachWidth + getPaddingLeft() + eachWidth * i);

                    float drawLeft;
                    float drawRight;
                    // With WRAP_CONTENT width the line is the title width plus 2 * textPadding wide, starting at the
                    // left of the title's padding. Otherwise it spans one equal slot around the
                    // title.
                    if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        drawLeft = x - textPadding;
                        drawRight = drawLeft + length + textPadding * 2;
                    } else {
                        drawLeft = x - ((eachWidth - length) / 2);
                        drawRight = drawLeft + eachWidth;
                    }
                    float eachOffsetWidth = drawRight - drawLeft;
                    // The line is shifted right by the remainder of scrollOffset divided by its
                    // own width. A scrollOffset of 0.5 with an 80-pixel line gives 0.5.
                    float offset = scrollOffset % eachOffsetWidth;
                    canvas.drawRect(drawLeft + offset, height - lineHeight - lineMarginBottom, drawRight + offset, height - lineMarginBottom, paint);

                }
            }
            // The text colour follows selectedIndex, while the underline follows lineIndex;
            // setIndex and setLineIndex change them independently.
            if (selectedIndex == i) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            canvas.drawText(text, x, y, paint);
            startX = x + textPadding + length + textMargin;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guard keeps the draw helpers from dividing by a zero count or indexing a null
        // array.
        if (titles == null || titles.length == 0)
            return;
        if (orientation == LinearLayout.VERTICAL)
            drawVertical(canvas);
        else
            drawHorizontal(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout params are read on every measure, and the cached layoutWidth later chooses
        // the line layout in drawHorizontal.
        layoutWidth = getLayoutParams().width;
        layoutHeight = getLayoutParams().height;
        if (orientation == LinearLayout.HORIZONTAL && layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT && titles != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String title : titles)
                stringBuilder.append(title);
            // Sum of title widths, one textMargin between neighbours and textPadding on both sides
            // of each title, plus the view's left and right padding. Titles 40 and 60 wide with
            // margin 16 and padding 8 and no view padding give 100 + 16 + 32 = 148.
            float width = paint.measureText(stringBuilder.toString()) + textMargin * (titles.length - 1) + textPadding * titles.length * 2
                    + getPaddingLeft() + getPaddingRight();
            // An EXACTLY spec makes super.onMeasure use this computed width whatever the parent
            // offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
        } else if (orientation == LinearLayout.VERTICAL && layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT && titles != null) {
            // Vertical height is each row's font height plus 2 * textPadding, with textMargin
            // between rows; the view's own padding is not added. Three rows of height 20 with
            // padding 4 and margin 10 give 60 + 20 + 24 = 104.
            float height = Math.abs(paint.getFontMetrics().descent - paint.getFontMetrics().ascent) * titles.length + textMargin * (titles.length - 1) + textPadding * titles.length * 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        }
        // On any other branch the parent's specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Position of the last ACTION_DOWN, truncated to whole pixels.
     */
    private Point touchDownPoint = new Point();

    /**
     * Reset on every ACTION_DOWN and set once a move passes the slop; it blocks the tap for the
     * rest of the gesture.
     */
    private boolean isDragged;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isPass = true;
        // Returning true on ACTION_DOWN keeps the following events coming to this view. The tab is
        // picked from the ACTION_UP position; a move past the slop cancels the click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.set((int) event.getX(), (int) event.getY());
                isDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis reaching touchSlop is enough to count as a drag.
                if (Math.abs(event.getX() - touchDownPoint.x) >= touchSlop || Math.abs(event.getY() - touchDownPoint.y) >= touchSlop) {
                    isPass = false;
                    isDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Any other action, ACTION_CANCEL included, leaves isPass true.
                if (titles == null || titles.length == 0 || isDragged)
                    isPass = false;
                else {
                    if (orientation == LinearLayout.VERTICAL)
                        isPass = handleVerticalTouch(event);
                    else
                        isPass = handleHorizontalTouch(event);
                }
                break;
        }
        return isPass;
    }

    /**
     * 设置选中索引
     */
    public void setIndex(int selectedIndex) {
        // Changes only the text colour; the underline stays at lineIndex.
        this.selectedIndex = selectedIndex;
        postInvalidate();
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnTabPageClickListener(OnTabPageClickListener tabPageClickListener) {
        // The listener is only called from ACTION_UP taps; passing null stops the callbacks.
        this.tabPageClickListener = tabPageClickListener;
    }

    /**
     * Anti-aliasing and dithering are on. Its colour is overwritten for each line and title drawn.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * 设置文字
     */
    public void setTitles(String[] titles) {
        // Selects the last title and puts the line under it too. No redraw or relayout is
        // requested here, and a null array throws NullPointerException at titles.length.
        this.titles = titles;
        selectedIndex = titles.length - 1;
        lineIndex = selectedIndex;
    }

    /**
     * 设置ViewPager
     */
    public void setViewPager(ViewPager pager) {
        // Each call adds another listener to the pager, and the listener is never removed.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports positionOffset as a fraction of a page between 0 and 1.
                scrollOffset = positionOffset;
                postInvalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected text colour follows the pager; lineIndex is left unchanged.
                setIndex(position);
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
