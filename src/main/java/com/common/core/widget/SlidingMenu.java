/*
 * Lays out two children, a menu and a content view, and slides the content aside to reveal the
 * menu. A drag that starts in the left edge strip, or while the menu is partly open, shifts the
 * content by translationX, shrinks it, and fades and slides the menu. On release, a Scroller
 * animates it fully open or closed, and computeScroll feeds each frame back into updateOffset.
 * Offsets use the negative of the content translation: 0 is closed and -menuWidth is fully open.
 * onFinishInflate wraps the menu in an EventFrameLayout so the menu's own children only get
 * touches once it is fully open.
 */
package com.common.core.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.LogUtils;
import com.nineoldandroids.view.ViewHelper;

public class SlidingMenu extends ViewGroup {

	private int menuWidth;
	private View menuView;
	private View contentView;
	private Scroller scroller;
	private int lastX;
	private int lastY;
	/**
	 * Width in pixels of the 40 dp strip at the left edge where a drag can start while the menu is
	 * closed.
	 */
	private int edgeWidth;
	private boolean dragging;
	private ViewGroup parentView;
	private int touchSlop;
	private boolean enabled;
	private SlidingMenuListener listener;
	private boolean clickCloseWhenOpen;
	
	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		enabled = true;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
		// Neither menuWidth nor snapThreshold is set until the first onLayout, so openMenu,
		// closeMenu and updateOffset must not run earlier.
		edgeWidth = DensityUtils.dp2px(getContext(), 40.0f);
	}
	
	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private int snapThreshold;
	
	/**
	 * Accepts a touch only when sliding is enabled and either the content is already shifted or
	 * the touch lies inside the edge strip.
	 */
	private boolean canHandleTouch(MotionEvent event) {
		return enabled && (contentView.getTranslationX() > 0 || event.getX() < edgeWidth);
	}
	
	protected MenuLayoutParams createLayoutParams() {
		return new MenuLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Clamps the offset to the range from -menuWidth to 0. onOpened and onClosed fire on every
	 * call that reaches a bound, not just once per transition.
	 */
	protected void updateOffset(final int offset, int offsetY) {
		int finalX = offset;
		if (finalX < -menuWidth)
			finalX = -menuWidth;
		else if (finalX > 0)
			finalX = 0;
		
		//动画监听器
		if (finalX == -menuWidth) {
			if (null != listener)
				listener.onOpened();
			// When fully open, the wrapper stops intercepting so the menu's children get touches.
			// When fully closed, it blocks them again.
			if (null != interceptLayer)
				interceptLayer.setInterceptTouchEvent(false);
		} else if (finalX == 0)
		{
			if (null != listener)
				listener.onClosed();
			if (null != interceptLayer)
				interceptLayer.setInterceptTouchEvent(true);
		} else {
			if (null != listener)
				listener.onDragging(finalX, offsetY);
		}

		// openFactor is 1 when closed and 0 when open. With menuWidth 300 and finalX -150,
		// openFactor is 0.5, menuAlpha 0.8 and contentScale 0.9.
		float openFactor = (menuWidth + finalX) * 1.0f / menuWidth;

		float menuAlpha = 0.6f + 0.4f * (1 - openFactor);
		float contentScale = 0.8f + 0.2f * openFactor;
		ViewHelper.setAlpha(menuView, menuAlpha);
		// The menu moves from -snapThreshold when open to 0 when closed. Because onLayout places
		// it snapThreshold to the right, it ends at its margin when open.
		ViewHelper.setTranslationX(menuView, ((float) finalX) / menuWidth * snapThreshold);

		// The pivot sits at the left edge, halfway down, so the content shrinks toward its left
		// side while it slides right by -finalX.
		ViewHelper.setPivotX(contentView, 0.0f);
		ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
		ViewHelper.setScaleX(contentView, contentScale);
		ViewHelper.setTranslationX(contentView, -finalX);
		ViewHelper.setScaleY(contentView, contentScale);
	}

	//打开菜单
	public void openMenu() {
		int startX = (int) contentView.getTranslationX();
		// The Scroller works in offset units, starting at -startX. Example: menuWidth 300, closed
		// → dx -330 over 1100 ms. The 30 px overshoot carries the offset past -menuWidth before
		// the final frame, which computeScroll skips, so the clamp reaches the open state.
		int dx = startX - menuWidth - 30;
		int dur = (int) ((-dx * 1.0f / menuWidth) * 1000);
		scroller.startScroll(-startX, 0, dx, 0, dur);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			postInvalidateOnAnimation();
		else
			postInvalidate();
	}

	//关闭菜单
	public void closeMenu() {
		int startX = (int) contentView.getTranslationX();
		// Example: translation 300 → scroll from -300 by 330 to +30 over 1100 ms. The overshoot
		// ensures the clamp hits 0 and onClosed fires.
		int dx = startX + 30;
		int dur = (int) ((dx * 1.0f / menuWidth) * 1000);
		scroller.startScroll(-startX, 0, dx, 0, dur);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			postInvalidateOnAnimation();
		else
			postInvalidate();
	}

	@Override
	public void computeScroll() {
		//计算过程滑动偏移
		LogUtils.d("computeScroll", "" + scroller.getCurrX());
		// Each running frame applies the current X and requests another frame. The frame where the
		// Scroller finishes is not applied.
		if (scroller.computeScrollOffset() && !scroller.isFinished()) {
			updateOffset(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	//判断菜单是否打开
	public boolean isMenuOpen() {
		// Reports open only at full translation, so a menu stopped partway counts as closed.
		return contentView.getTranslationX() >= menuWidth;
	}

	//移动事件的分发
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first. Unhandled touches that canHandleTouch accepts also go to
		// onTouchEvent, but the return value is still the children's result.
		boolean handled = super.dispatchTouchEvent(ev);
		if (!handled && canHandleTouch(ev))
			onTouchEvent(ev);
		return handled;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return createLayoutParams();
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MenuLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MenuLayoutParams(p);
	}

	private EventFrameLayout interceptLayer;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		int count = getChildCount();
		// Other child counts are left alone here, and onMeasure then rejects them.
		if (count != 2) {
			return;
		}
		
		View child1 = getChildAt(0);

		// The wrapper takes the menu's layout params and index 0, so onLayout and onMeasure treat
		// the wrapper as the menu.
		EventFrameLayout intercept = new EventFrameLayout(getContext());
		intercept.setLayoutParams(child1.getLayoutParams());
		removeView(child1);
		intercept.addView(child1);
		addView(intercept, 0);
		interceptLayer = intercept;
		interceptLayer.setInterceptTouchEvent(true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (enabled) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				// A touch landing during an animation stops it and returns dragging true, so the
				// gesture goes straight to this view.
				boolean animating = !scroller.isFinished();
				scroller.abortAnimation();
				int x = (int) ev.getX();
				if (!canHandleTouch(ev))
					return false;

				lastX = x;
				lastY = (int) ev.getY();
				
				dragging = animating;
			}
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getPointerCount() > 1)
					break;
				int x = (int) ev.getX();
				int dx = Math.abs(x - lastX);

				if (!canHandleTouch(ev))
					return false;
				
				// Once horizontal movement exceeds the system touch slop, the gesture is stolen
				// from the children and the parent is told not to intercept it.
				if (dx > touchSlop) {
					dragging = true;
					lastX = x;
					lastY = (int) ev.getY();
					if (null != parentView)
						parentView.requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				//菜单是打开的状态
				if (clickCloseWhenOpen && isMenuOpen()) {
					//点击的是目前页面区域
					if (ev.getX() > contentView.getX() && ev.getX() < contentView.getRight()
							&& ev.getY() > contentView.getY() && ev.getY() < contentView.getBottom())
					{
						closeMenu();
						dragging = true;
					}
						
					break;
				}
				
				// Example: menuWidth 300 gives a threshold of 150, so a release at translation 200
				// opens the menu and one at 120 closes it.
				if (Math.abs(contentView.getTranslationX()) > snapThreshold)
					openMenu();
				else
					closeMenu();
				break;
			}
			return dragging;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		menuView = getChildAt(0);
		contentView = getChildAt(1);
		// snapThreshold is half the menu width and serves both as the release cut-off and as the
		// menu's parallax shift.
		menuWidth = menuView.getMeasuredWidth();
		snapThreshold = menuWidth / 2;

		// 获取父容器实例
            parentView = (ViewGroup) this.getParent();

		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) menuView
				.getLayoutParams();
		// The menu is laid out half its width to the right of its margin. updateOffset's
		// translation cancels this when the menu is fully open.
		int menuLeft = marginLayoutParams.leftMargin + snapThreshold;
		int menuTop = marginLayoutParams.topMargin;
		int menuRight = (menuLeft + menuWidth);
		int menuBottom = b - t;

		menuView.layout(menuLeft, menuTop, menuRight, menuBottom);

		MarginLayoutParams contentLayoutParams = (MarginLayoutParams) contentView
				.getLayoutParams();
		int contentLeft = contentLayoutParams.leftMargin;
		int contentTop = contentLayoutParams.topMargin;
		// The content stretches from its margins to this view's right and bottom edges, whatever
		// its measured size.
		int contentRight = r - l;
		int contentBottom = b - t;

		contentView.layout(contentLeft, contentTop, contentRight,
				contentBottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		// Exactly two children are required, index 0 being the menu and index 1 the content.
		if (count != 2)
			throw new RuntimeException("child count is not 2");

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			int compWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			int compHeight = child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;
			if (compWidth > maxWidth) {
				maxWidth = compWidth;
			}
			if (compHeight > maxHeight) {
				maxHeight = compHeight;
			}
		}
		// In EXACTLY mode the given size is used. Otherwise the view takes the largest child size
		// including margins.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width
				: maxWidth, heightMode == MeasureSpec.EXACTLY ? height
				: maxHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (enabled) {
			int action = event.getAction();
			int curX = (int) contentView.getTranslationX();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				scroller.abortAnimation();
				lastX = (int) event.getX();
				lastY = (int) event.getY();
				if (!canHandleTouch(event))
					return false;

				return true;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1)
					return true;
				int x = (int) event.getX();
				int y = (int) event.getY();

				// dx is positive when the finger moves left. Until a drag starts, only mostly
				// horizontal moves beyond the slop shift the menu.
				int dx = lastX - x;
				int dy = (int) (lastY - event.getY());

				// Before a drag starts, a move must be mostly horizontal and beyond the slop.
				// After that, every move shifts the content.
				if (dragging || (Math.abs(dy) < Math.abs(dx) && Math.abs(dx) > touchSlop)) {
					dragging = true;
					// The new offset is the current offset plus the finger delta. Example:
					// translation 100 and finger right 20 → dx -20 → offset -120 → translation
					// 120.
					updateOffset(-curX + dx, (int) contentView.getTranslationY());

					lastX = x;
					lastY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A tap with no drag on a fully open menu closes it. Otherwise the menu snaps by
				// comparing the translation with snapThreshold.
				if (clickCloseWhenOpen && isMenuOpen() && !dragging)
					closeMenu();
				else {
					if (Math.abs(curX) > snapThreshold)
						openMenu();
					else
						closeMenu();
				}
				break;
			}
			return true;
		}
		return false;
	}

	public void setClickCloseWhenOpen(boolean checked) {
		clickCloseWhenOpen = checked;
	}
	
	public static interface SlidingMenuListener {

		/**
		 * Called when the menu is opened.
		 */
		void onOpened();

		/**
		 * Called when the menu is dragging.
		 */
		void onDragging(int left, int top);

		/**
		 * Called when the menu is closed.
		 */
		void onClosed();
	}
	
	/**
	 * Margin-aware params are needed because onMeasure and onLayout cast every child's params to
	 * MarginLayoutParams.
	 */
	public static class MenuLayoutParams extends ViewGroup.MarginLayoutParams {

		public MenuLayoutParams(int width, int height) {
			super(width, height);
		}

		public MenuLayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MenuLayoutParams(LayoutParams source) {
			super(source);
		}

	}
	
	public void setOnSlidingMenuListener(SlidingMenuListener listener) {
		this.listener = listener;
	}

	/**
	 * Disabling stops all touch-driven sliding, but openMenu and closeMenu still animate.
	 */
	public void setSlidingMenu(boolean enable) {
		enabled = enable;
	}
}
