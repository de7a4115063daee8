/*
 * Shows a row of small dot images as a page indicator. setNumber rebuilds the row, reusing
 * existing dot views and creating new ones as needed. setSelectedDot marks one dot as selected and
 * clears the others.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.core.utils.UiUtils;
import com.ixlero.tongke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆点指示器的容器
 */
public class DocContainerView extends LinearLayout {

	/**
	 * Holds the dot views across setNumber calls, so surplus dots can be dropped and the rest
	 * reused.
	 */
	private List<ImageView> dots = new ArrayList<ImageView>();

	public DocContainerView(Context context) {
		this(context, null);
	}

	public DocContainerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSelectedDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			ImageView iv = dots.get(i);
			// A position outside the list leaves every dot unselected.
			iv.setSelected(i == position);
			iv.invalidate();
		}
	}

	public void setNumber(int number) {
		removeAllViews();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Dots are 7 dp square with a 5 dp gap after each; all but the last share this one params
		// object.
		params.height = params.width = UiUtils.dip2px(getContext(), 7.0f);
		params.rightMargin = UiUtils.dip2px(getContext(), 5.0f);

		LayoutParams p = new LayoutParams(params);
		p.rightMargin = 0;

		// 从末尾移除多余的圆点
		for (int i = dots.size() - 1; i >= number && i >= 0; i--) {
			dots.remove(i);
		}

		for (int i = 0; i < dots.size(); i++) {
			ImageView iv = dots.get(i);
			iv.setLayoutParams(params);
			addView(iv);
		}

		for (int i = dots.size(); i < number; i++) {
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(R.drawable.select_doc);
			iv.setLayoutParams(params);
			addView(iv);
			dots.add(iv);
		}

		// getChildAt returns null when there are no children, so the null check covers a count of
		// 0; otherwise the last dot loses its trailing margin.
		View v = getChildAt(getChildCount() - 1);
		if (v != null) {
			v.setLayoutParams(p);
		}
		requestLayout();
	}
}
