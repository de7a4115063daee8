/*
 * Adds a clear icon to an EditText, using the right compound drawable if one is set and a default
 * image otherwise. The icon is shown only while the field has focus and holds text. Focus and
 * text-change callbacks keep it in sync. A touch that ends over the icon's horizontal span empties
 * the text.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.common.core.utils.UiUtils;
import com.ixlero.tongke.R;

/**
 * 带清除按钮的输入框
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
	/**
	 * 删除按钮
	 */
	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片

		mClearDrawable = getCompoundDrawables()[2];
		// Some drawable is required: the bounds call below dereferences it.
		if (mClearDrawable == null) {
			mClearDrawable = UiUtils.getDrawable(getContext(),
					R.mipmap.login_del);
		}
		// setCompoundDrawables uses the drawable's bounds as given, so they must be set before the
		// icon is attached.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);

	}

	/**
	 * 抬起的位置在 EditText的宽度 - 图标及其右边距 和 EditText的宽度 - 右边距 之间时，
	 * 算作点击了清除图标，竖直方向没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The check only applies while the icon is attached, so taps in the same area do
			// nothing when it is hidden.
			if (getCompoundDrawables()[2] != null) {

				// The total right padding includes the drawable and its padding, so this range
				// spans exactly the icon's width.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					// Clearing fires onTextChanged, which hides the icon again while the field is
					// focused.
					this.setText("");
				}
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Stored because onTextChanged needs the focus state to decide whether to show the icon.
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	private boolean hasFocus;

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFocus) {
			// s is the full new text, so an empty field hides the icon and the first typed
			// character shows it.
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
