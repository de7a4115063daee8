/*
 * Arranges children on a square container: the first inflated child is kept as a centre view, and
 * inflated menu items are placed around a circle starting at the top. setItems decides how many
 * items to create from the image URLs and texts and inflates them. onMeasure makes the layout
 * square and stores its side in childSize. onLayout then uses that value to size and position
 * every item. Clicks on item images and on the centre view are forwarded to the listener set
 * through setOnMenuItemClickListener.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.utils.ImageLoaderUtils;
import com.ixlero.tongke.R;

/**
 * 圆形布局
 */
public class CircleMenuLayout extends ViewGroup {

	/**
	 * 中心View相对容器的尺寸比例
	 */
	private float ratio = 0.33333334f;

	/**
	 * 菜单的文本
	 */
	private String[] texts;

	/**
	 * 菜单的图标
	 */
	private String[] imageUrls;

	/**
	 * 菜单的个数
	 */
	private int menuItemCount;

	/**
	 * The first child from XML; onMeasure and onLayout treat it separately from the menu items.
	 */
	private View centerView;

	private int itemLayoutId = R.layout.circle_menu_item;

	/**
	 * Side of the measured layout in pixels, written by onMeasure and read by onLayout, so layout
	 * relies on a prior measure pass.
	 */
	private int childSize;

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(0, 0, 0, 0);
	}

	private void addMenuItems() {

		LayoutInflater mInflater = LayoutInflater.from(getContext());

		/**
		 * 根据用户设置的参数，初始化view
		 */
		for (int i = 0; i < menuItemCount; i++) {
			// Copied into a final local so each click listener reports its own index.
			final int j = i;
			// Inflated with attachToRoot false, so the view is attached only by the addView call
			// below.
			View view = mInflater.inflate(itemLayoutId, this, false);
			ImageView iv = (ImageView) view
					.findViewById(R.id.id_circle_menu_item_image);
			TextView text = (TextView) view
					.findViewById(R.id.id_circle_menu_item_text);

			if (iv != null) {
				iv.setVisibility(View.VISIBLE);
				if (imageUrls != null) {
					// Only the first menuItemCount URLs are used, so longer arrays are cut to the
					// item count.
					ImageLoaderUtils.displayImage(imageUrls[i], iv, ImageLoaderUtils.DEFAULT_OPTIONS);
				}
				// Only the image is clickable. The listener is read at click time, so setting it
				// after setItems still works.
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onItemClick(v, j);
						}
					}
				});
			}
			if (text != null) {
				text.setVisibility(View.VISIBLE);
				if (texts != null) {
					text.setText(texts[i]);
				}
			}

			// 添加view到容器中
			addView(view);
		}
	}

	/**
	 * Returns the shorter screen side in pixels, for example 1080 on a 1080x1920 display.
	 */
	private int getDefaultWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
	}

	/**
	 * 设置菜单项的图片和文字
	 */
	public void setItems(String[] imageUrls, String[] texts) {
		this.imageUrls = imageUrls;
		this.texts = texts;

		// The arrays are assigned before this check, so the fields are already overwritten when
		// the exception is thrown.
		if (imageUrls == null && texts == null) {
			throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
		}

		// With both arrays set the smaller length wins, for example 5 URLs and 3 texts give 3
		// items, so every index is valid for both arrays.
		menuItemCount = imageUrls == null ? texts.length : imageUrls.length;
		if (imageUrls != null && texts != null) {
			menuItemCount = Math.min(imageUrls.length, texts.length);
		}

		// 初始化menuItemCount个menu item
		addMenuItems();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// Captured here, before setItems can add items, so index 0 refers to the XML-declared
			// child.
			centerView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int layoutRadius = childSize;
		// Laying out the child views
		final int childCount = getChildCount();

		// Each item is a square one quarter of the layout side, for example 150 px on a 600 px
		// layout.
		final int childWidth = (int) (layoutRadius * 0.25f);
		final int childHeight = (int) (layoutRadius * 0.25f);

		// item offset,180度划分菜单项
		final float delayAngle = 180 / Math.max(1, getChildCount() - 2);

		// 遍历去设置menuitem的位置
		double delayValue = 90;
		// Angles start at 90 (top) and step by 180/(childCount-2) in integer division, with
		// childCount counting the centre view. With 5 children the step is 60, placing 4 items at
		// 90, 150, 210 and 270. Fewer than 3 children use a divisor of 1. The anchor
		// radius here is, for example, 300 - 150/6 = 275 px for a 600 px diameter.
		int leftPadding = layoutRadius / 2 - childWidth / 6;
		int topPadding = layoutRadius / 2 - childHeight / 6;

		for (int i = 0; i < childCount; i++) {

			final View child = getChildAt(i);

			if (child == centerView) {
				continue;
			}

			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// 计算menu item的位置
			delayValue %= 360;
			// Cosine moves right of centre and the subtracted sine moves up, because screen y
			// grows downward.
			int cl = (int) (layoutRadius / 2 + leftPadding
					* Math.cos(Math.toRadians(delayValue)));

			int ct = (int) (layoutRadius / 2 - topPadding
					* Math.sin(Math.toRadians(delayValue)));

			// These offsets shift the item box inward from the anchor point: at 0 degrees w equals
			// childWidth, so the item's right edge touches the anchor; at 90 degrees h is 0, so
			// the item hangs below it.
			int w = (int) (childWidth * (1 + Math.cos(Math.toRadians(delayValue))) / 2);

			int h = (int) (childHeight * (1 - Math.sin(Math.toRadians(delayValue))) / 2);

			// At 90 degrees on a 600 px layout the anchor is (300, 25) and w is 75, giving bounds
			// 225, 25, 375, 175.
			child.layout(cl - w, ct - h, cl + childWidth - w, ct + childHeight - h);

			delayValue += delayAngle;
		}
		if (centerView != null) {
			// A new listener is attached on every layout pass.
			centerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCenterClick(v);
					}
				}
			});
			// The same offset is used for left and top and the bottom is derived from the measured
			// width, so the centre view is placed as a square in the middle.
			int l2 = layoutRadius / 2 - centerView.getMeasuredWidth() / 2;
			int r2 = centerView.getMeasuredWidth() + l2;
			centerView.layout(l2, l2, r2, r2);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width, height;
		if (widthMode == MeasureSpec.EXACTLY
				&& heightMode == MeasureSpec.EXACTLY) {
			// With both dimensions fixed, the smaller one is used for both, keeping the layout
			// square.
			width = Math.min(widthSize, heightSize);
			height = width;
		} else {
			// Without exact sizes, the suggested minimum is used, or the shorter screen side if
			// that minimum is 0.
			width = getSuggestedMinimumWidth();
			width = width == 0 ? getDefaultWidth() : width;
			height = getSuggestedMinimumHeight();
			height = height == 0 ? getDefaultWidth() : height;
		}
		setMeasuredDimension(width, height);

		// The field takes the larger measured side, while the local declared just below shadows it
		// with a quarter of that value for item specs.
		childSize = Math.max(getMeasuredWidth(), getMeasuredHeight());

		// 获得menu item的个数
		int count = getChildCount();
		// measure每一个child
		int childSize = (int) (this.childSize * 0.25f);
		int c = 0;
		// measure孩子
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			c = 0;

			if (child == centerView) {
				// The centre view gets one third of the side, for example 200 px on a 600 px
				// layout.
				c = MeasureSpec.makeMeasureSpec((int) (this.childSize * ratio),
						MeasureSpec.EXACTLY);
				ViewGroup.LayoutParams lp = centerView.getLayoutParams();
				if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
						&& lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
					c = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST);
				}
			} else {
				c = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
			}

			// The same spec is passed for width and height, so each child is measured as a square.
			child.measure(c, c);
		}
	}

	/**
	 * 菜单的点击回调接口
	 */
	public interface OnMenuItemClickListener {
		void onItemClick(View view, int pos);

		void onCenterClick(View view);
	}

	private OnMenuItemClickListener listener;

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

}
