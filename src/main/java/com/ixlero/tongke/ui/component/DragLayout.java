/*
 * Stacks its children as vertical pages, each at least the layout's height, and lets the user drag
 * between them with ViewDragHelper. onLayout places the pages end to end, and while the helper
 * moves one page, adjustChildren restacks the others around it so the pages stay contiguous. A
 * touch is taken from the children only when a vertical-scroll detector and the helper both agree.
 * On release, settleChild picks the next, previous or same page and computeScroll drives the
 * slide, while dispatchDraw paints optional tip strips around the current page.
 */
package com.ixlero.tongke.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;

public class DragLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;
    private int contentHeight;
    private int viewMargin;

    OnPageChangeListener pageListener;
    private String[][] pageTips;

    private Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int currentIndex = 0;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sensitivity 10 divides the helper's touch slop by ten, and 15 is the four edge flags
        // combined.
        dragHelper = ViewDragHelper.create(this, 10.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(15);
        gestureDetector = new GestureDetectorCompat(context, new VerticalScrollDetector());

        titlePaint.setTextSize(DensityUtils.sp2px(getContext(), 14.0f));
        titlePaint.setColor(DensityUtils.getColor(getContext(), R.color.color_999999));
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Restacks the other pages against the moving page's current top: later pages end to end below
     * it, earlier ones end to end above it. With 1000px pages and page 1 at -300, page 2 goes to
     * 700 and page 0 to -1300; offsetTopAndBottom takes a delta, which is why each child's current
     * top is subtracted.
     */
    private synchronized void adjustChildren(int index, int top) {
        View movingView = getChildAt(index);
        int currentBottom = movingView.getMeasuredHeight();

        for(int i = index + 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.offsetTopAndBottom(movingView.getTop() + currentBottom - childView.getTop());
            currentBottom += childView.getMeasuredHeight();
        }

        int currentTop = 0;
        for(int i = index - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            currentTop += childView.getMeasuredHeight();
            childView.offsetTopAndBottom(movingView.getTop() - currentTop - childView.getTop());
        }

        if (pageTips != null) {
            invalidate();
        }
    }

    // Works like View.resolveSizeAndState.
    @SuppressWarnings("SameParameterValue")
    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize =  MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = size;
            break;
        case MeasureSpec.AT_MOST:
            // Only a bound below the wanted size sets the too-small flag: size 1200 under AT_MOST
            // 1000 gives 1000 plus MEASURED_STATE_TOO_SMALL.
            if (specSize < size) {
                result = specSize | View.MEASURED_STATE_TOO_SMALL;
            } else {
                result = size;
            }
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        default:
            result = size;
            break;
        }
        return result | (childMeasuredState & View.MEASURED_STATE_MASK);
    }

    /**
     * Slides the page at pageIndex to top 0, and the other pages follow through adjustChildren;
     * the listener is not called here.
     */
    public void setCurrentPage(int pageIndex) {
        currentIndex = pageIndex;
        View view = getChildAt(currentIndex);
        if (dragHelper.smoothSlideViewTo(view, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    public void settleChild(View dragView, float yvel) {
        int settleViewIndex = indexOfChild(dragView);
        int dragViewHeight = dragView.getMeasuredHeight();
        int finalTop;

        // Moves to the next page when it is flung up faster than 100 px/s or dragged more than
        // 100px up, since the next page's top minus this height is this page's own top while
        // stacked. A 1000px page released at -150 slides to -1000, which brings the next page to
        // 0.
        if (settleViewIndex < (getChildCount() - 1)
                && (yvel < -100 || getChildAt(settleViewIndex + 1).getTop() - dragViewHeight < -100)) {
            finalTop = -getChildAt(settleViewIndex).getMeasuredHeight();
            // currentIndex always changes; the listener is notified when set.
            settleViewIndex++;
            currentIndex = settleViewIndex;
            if (pageListener != null) {
                pageListener.onPageChanged(currentIndex);
            }
        } else if (settleViewIndex > 0 && (yvel > 100 || dragView.getTop() > 100)) {
            finalTop = getChildAt(settleViewIndex - 1).getMeasuredHeight();
            settleViewIndex--;
            currentIndex = settleViewIndex;
            if (pageListener != null) {
                pageListener.onPageChanged(currentIndex);
            }
        } else {
            finalTop = 0;
        }

        if (dragHelper.smoothSlideViewTo(dragView, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    public void computeScroll() {
        // Each call advances the slide a step and moves the page; invalidating again keeps the
        // animation going until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Each entry holds [0] for the strip above and [1] for the strip below the page of the
        // same index; a null string skips its strip.
        if(pageTips != null && pageTips.length - 1 >= currentIndex) {
            String[] titles = pageTips[currentIndex];
            String preTitle = titles[0];
            String afterTitle = titles[1];
            View view = getChildAt(currentIndex);
            // Strips are twice this height with the text centered in them: metrics top -15 and
            // bottom 4 give 11, so the strips are 22px.
            float fontHeight = Math.abs(titlePaint.getFontMetrics().top + titlePaint.getFontMetrics().bottom);
            float textpadding = fontHeight * 2; 
            if(preTitle != null) {
                float preWidth = titlePaint.measureText(preTitle);
                // The upper strip ends viewMargin pixels below the page top; the lower one starts
                // at the page bottom.
                canvas.drawRect(view.getLeft(), view.getTop() + viewMargin - textpadding, view.getRight(), view.getTop() + viewMargin, bgPaint);
                canvas.drawText(preTitle, (view.getWidth() - preWidth) / 2, view.getTop() + viewMargin - textpadding / 2 + (fontHeight / 2), titlePaint);
            }
            if(afterTitle != null) {
                float afterWidth = titlePaint.measureText(afterTitle);
                canvas.drawRect(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom() + textpadding, bgPaint);
                canvas.drawText(afterTitle, (view.getWidth() - afterWidth) / 2, view.getBottom() + textpadding / 2 + (fontHeight / 2), titlePaint);
            }
        }
    }

    @Override 
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,getPaddingTop() + getPaddingBottom(), lp.height);
        int measuredHeight = MeasureSpec.getSize(childHeightMeasureSpec);
        int size = MeasureSpec.getSize(parentHeightMeasureSpec);

        // Every page is at least as tall as this layout.
        if(measuredHeight < size || MeasureSpec.getMode(childHeightMeasureSpec) == MeasureSpec.AT_MOST) {
            // With a 1920 spec, a WRAP_CONTENT page gets AT_MOST 1920 and is measured again at
            // EXACTLY 1920, while a fixed 2500px page keeps 2500.
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a slide runs, touches stay with the children.
        if (dragHelper.continueSettling(true)) {
            return false;
        }
        boolean detectedV = gestureDetector.onTouchEvent(ev);
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        // The helper gets the down event so it knows where a later drag started.
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.processTouchEvent(ev);
        }
        // Intercepts only on a mostly vertical scroll that the helper also treats as a drag.
        return detectedV && shouldIntercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A first page at top 0 means either the first layout or the first page is current, so all
        // pages are laid out end to end from 0.
        View child0 = getChildAt(0);
        if (child0.getTop() == 0) {
            child0.layout(0, 0, r - l, child0.getMeasuredHeight());
            contentHeight = child0.getMeasuredHeight();
            for(int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, 0, r - l, child.getMeasuredHeight());
                child.offsetTopAndBottom(contentHeight);
                contentHeight += child.getMeasuredHeight();
            }
        } else {
            // Otherwise each page keeps its top, shifted by how much the earlier pages grew or
            // shrank.
            int offsetTop = 0;
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int oldHeight = b - t;
                int measuredHeight = child.getBottom() - child.getTop();
                int currHeight = child.getMeasuredHeight();
                child.layout(0, child.getTop() + offsetTop, r - l, child.getTop() + offsetTop + currHeight);
                if (currHeight != measuredHeight) {
                    offsetTop += currHeight - measuredHeight;
                }
            }
            // Take page 1 current at 0 and page 0 growing from 1000 to 1200: page 0 lays out at
            // -1000..200 and page 1 at 200, then the slide returns page 1 to 0 and page 0 to
            // -1200.
            if (offsetTop != 0) {
                setCurrentPage(currentIndex);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childStates = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Both sizes are the spec sizes, so every mode resolves to the spec size and no state bits
        // are added.
        setMeasuredDimension (
                resolveSize(width, widthMeasureSpec, childStates),
                resolveSize(height, heightMeasureSpec, childStates << View.MEASURED_HEIGHT_STATE_SHIFT)
                );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range makes the helper check vertical slop; the real bounds come from
            // clampViewPositionVertical.
            return 1;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The first page cannot be pulled down past 0, and the last cannot be pushed up past
            // 0.
            if(indexOfChild(child) == 0) {
                if (top > 0) {
                    top = 0;
                }
            } else if(indexOfChild(child) == getChildCount() - 1) {
                if (top < 0) {
                    top = 0;
                }
            }

            // The page follows the finger at a third of its distance.
            top = child.getTop() + (top - child.getTop()) / 3;
            // From top 0, a proposed -30 gives -10, and integer division turns -2 into 0.
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int index = indexOfChild(changedView);
            // Runs during both the drag and the settle, so every page stays attached to the moving
            // one.
            adjustChildren(index, top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleChild(releasedChild, yvel);
        }
    }

    private class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returns true only when the vertical step outweighs the horizontal one.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public interface OnPageChangeListener {
        void onPageChanged(int index);
    }

    public void setOnDrawListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * A null value turns the tip strips off.
     */
    public void setPageTips(String[][] pageTips) {
        this.pageTips = pageTips;
    }

    public void setViewMargin(int viewMargin) {
        this.viewMargin = viewMargin;
    }
}
