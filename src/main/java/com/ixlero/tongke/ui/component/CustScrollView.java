/*
 * Adds drag rules to a ScrollView so an enclosing parent can take over at the top and bottom
 * edges. On each touch down it records positions and whether the content is at the top or bottom.
 * During the gesture, dispatchTouchEvent keeps asking the parent not to intercept until a vertical
 * drag pulls past the edge that was reached. onInterceptTouchEvent can optionally take moves away
 * from children. Scroll changes are forwarded to the callback and also fill the cached scroll
 * range.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.ixlero.tongke.common.listener.ScrollCallback;

public class CustScrollView extends ScrollView {

	private boolean atBottom = true;
	private boolean atTop = true;
	private float lastY;
	private float lastX;
	private float interceptLastY;
	private float interceptLastX;
	private float downRawY = 0;
	private int moveCount;
	private int touchSlop;
	/**
	 * -1 means not computed; getMaxScroll refills it on demand.
	 */
	private int cachedScrollRange = -1;

	private boolean interceptBottom = true;
	private ScrollCallback scrollListener;
	/**
	 * When false, onInterceptTouchEvent adds nothing to the ScrollView's own interception.
	 */
	private boolean receiveChildInterceptRequest;
	/**
	 * Cleared once a drag leaves an edge, and restored on each touch down, so the hand-off lasts
	 * for one gesture.
	 */
	private boolean allowIntercept = true;
	private boolean allowNoLimitDragBottom;
	private boolean noHandleMoveEvent;

	public CustScrollView(Context context) {
		this(context, null);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * 判断是否处于屏幕顶端
	 */
	private boolean isAtTop() {
		return getScrollY() == 0;
	}

	/**
	 * 判断是否处于屏幕底端
	 */
	private boolean isAtBottom() {
		// Clearing the cache makes each bottom check use a freshly computed range.
		cachedScrollRange = -1;
		// allowNoLimitDragBottom counts as always at the bottom. Otherwise, with range 2000 and
		// height 800, a scroll of 1198 reaches 1998, which meets the 2 px tolerance.
		return this.allowNoLimitDragBottom || (getMaxScroll() > 0) && (getScrollY() + this.getMeasuredHeight() >= getMaxScroll() - 2);
	}

	private int getMaxScroll() {
		if (cachedScrollRange <= 0) {
			cachedScrollRange = computeVerticalScrollRange();
		}
		return cachedScrollRange;
	}

	public void resetScrollRange() {
		this.cachedScrollRange = -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			moveCount = 0;
			lastY = ev.getY();
			lastX = ev.getX();
			downRawY = ev.getRawY();
			interceptLastY = lastY;
			interceptLastX = lastX;
			allowIntercept = true;
			// The edge state is captured once at touch down, so scrolling during the gesture does
			// not change which edge drag is allowed.
			atBottom = isAtBottom();
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// lastY and lastX are updated on every move, so the slop test compares successive
			// events, not distance from the down point.
			boolean isVerticalMove = Math.abs(ev.getY() - lastY) > Math.abs(ev.getX() - lastX) && Math.abs(ev.getY() - lastY) > touchSlop;
			float deltaY = ev.getY() - lastY;
			lastY = ev.getY();
			lastX = ev.getX();

			if (isVerticalMove) {
				if (!allowIntercept) {
					this.getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}

				// Finger moving up at the bottom: after more than 2 px of travel since touch down,
				// the parent may intercept.
				if (atBottom && this.interceptBottom && deltaY < 0) {
					if (downRawY - ev.getRawY() > 2) {
						allowIntercept = false;
						this.getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}

				} else if (atTop && deltaY > 0) {
					if (-downRawY + ev.getRawY() > 2) {
						allowIntercept = false;
						this.getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				}
			}
		} else {
			lastY = ev.getY();
			lastX = ev.getX();
		}
		// Sent on every event that reaches here, so the parent stays blocked while allowIntercept
		// is true.
		this.getParent().requestDisallowInterceptTouchEvent(allowIntercept);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 处理子View的拦截请求,已经滑动到底部且继续向上滑动时不拦截,交给子View处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && receiveChildInterceptRequest) {
			// The two conditions are joined by OR, so either a mostly vertical move or a move
			// beyond the touch slop counts.
			if (Math.abs(ev.getY() - interceptLastY) > Math.abs(ev.getX() - interceptLastX) || Math.abs(ev.getY() - interceptLastY) > touchSlop) {
				moveCount++;
				if (moveCount > 0) {
					// Children lose the move unless the content is at the bottom and the finger is
					// going up.
					if (!isAtBottom() || (ev.getY() - interceptLastY) > 0) {
						return true;
					}
				}
			}
			// Reached only when the move is not taken, so the reference point stays put after an
			// intercept.
			interceptLastY = ev.getY();
			interceptLastX = ev.getX();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Fills an empty cache here but never overwrites a computed value; resetScrollRange clears
		// it for changed content.
		if (cachedScrollRange < 0) {
			cachedScrollRange = this.computeVerticalScrollRange();
		}
		if (scrollListener != null)
			scrollListener.onScroll(this, l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setAllowNoLimitDragBottom(boolean allowNoLimitDragBottom) {
		this.allowNoLimitDragBottom = allowNoLimitDragBottom;
	}

	public void setInterceteBottom(boolean interceteBottom) {
		this.interceptBottom = interceteBottom;
	}

	public void setNoHandleMoveEvent(boolean noHandleMoveEvent) {
		this.noHandleMoveEvent = noHandleMoveEvent;
	}

	public void setOnScrollChangeListener(ScrollCallback scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setReceiveChidIntercepeRequest(boolean receive) {
		this.receiveChildInterceptRequest = receive;
	}
}
