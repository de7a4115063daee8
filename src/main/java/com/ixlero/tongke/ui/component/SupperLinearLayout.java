/*
 * LinearLayout that pins the child whose id is keepId as a sticky header. After each normal
 * layout, it checks whether scrollOffset has reached that child's natural top minus keepMarginTop.
 * Once it has, the child is moved to the end of the child list and laid out at scrollOffset +
 * keepMarginTop, and the children after it are re-stacked so they keep their places.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SupperLinearLayout extends LinearLayout {
	private int followIndex;
	private View followView;
	private int followTop;
	private View keepView;
	private int keepTop;
	private int scrollOffset;
	private int keepId;
	private int keepMarginTop;
	private int keptHeight = 0;
	private boolean keepPinned = false;

	public SupperLinearLayout(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SupperLinearLayout(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void layoutKeptView(boolean paramBoolean) {
		if (keepView == null) {
			// This scan runs only until the kept child is found. That child and the first child
			// after it are cached, with their first laid-out tops, for every later pass.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (keepId == child.getId()) {
					keepView = child;
					keepTop = keepView.getTop();
				} else if ((keepView != null) && (followView == null)) {
					followIndex = i;
					followView = child;
					this.followTop = child.getTop();
				}
			}
		}

		if (keepView != null) {
            /* 保证followView在keepPinned后不会跑动 */
			if (keepPinned) {
				// bringToFront moved the kept child to the end, so index followIndex - 1 now holds
				// the follow view, and the loop stops before the last child. Stacking starts at
				// followTop and adds top margins only from the second child on, because followTop
				// already includes the first child's margin.
				int i = followTop;
				for (int j = followIndex - 1; j < getChildCount() - 1; j++) {
					View child = getChildAt(j);
					int m = i;
					MarginLayoutParams lp = (MarginLayoutParams) child
							.getLayoutParams();
					if (j > followIndex - 1) {
						m = m + lp.topMargin;
					}
					child.layout(child.getLeft(), m, child.getRight(),
							m + child.getMeasuredHeight());
					i = m + child.getMeasuredHeight() + lp.bottomMargin;
				}
			}

			// Example: with keepTop 200 and keepMarginTop 50, the view is pinned from scrollOffset
			// 150 on, and at 180 it is laid out at top 230.
			if (scrollOffset >= keepTop - keepMarginTop) {
				if (!keepPinned) {
					keepView.bringToFront();
				}

				keepPinned = true;
				MarginLayoutParams lp = (MarginLayoutParams) keepView
						.getLayoutParams();

				int width = keepView.getMeasuredWidth();
				int left = getPaddingLeft() + lp.leftMargin;
				int top = scrollOffset + keepMarginTop;
				keepView.layout(left, top, left + width, top
						+ keepView.getMeasuredHeight());
				keptHeight = lp.topMargin + lp.bottomMargin
						+ keepView.getMeasuredHeight();
			} else {
				keepView.layout(keepView.getLeft(), keepTop,
						keepView.getLeft() + keepView.getMeasuredWidth(),
						keepTop + keepView.getMeasuredHeight());
			}
		}

	}

	public int getKeepMarginTop() {
		return keepMarginTop;
	}

	public int getKeepTop() {
		return keepView == null ? 0 : keepTop;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// An id of zero turns pinning off.
		if (keepId != 0) {
			layoutKeptView(false);
		}
	}

	public void setKeepId(int id) {
		keepId = id;
	}

	public void setKeepMarginTop(int top) {
		keepMarginTop = top;
	}

}
