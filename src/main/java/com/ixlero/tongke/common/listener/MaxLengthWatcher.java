/*
 * Keeps an EditText at no more than maxLength characters. After a change that makes the text too
 * long, it cuts off the tail and puts the cursor back, clamped to the new end. For example, with
 * maxLength 5, "abcdefg" with the cursor at 7 becomes "abcde" with the cursor at 5.
 */
package com.ixlero.tongke.common.listener;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

public class MaxLengthWatcher extends SimpleTextWatcher {

	private EditText mView;
	private int maxLength;

	public MaxLengthWatcher(EditText view, int maxLength) {
		this.mView = view;
		this.maxLength = maxLength;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = mView.getText();
		int len = editable.length();

		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, maxLength);
			// setText fires this watcher again, but the text now has exactly maxLength characters,
			// so the length check stops the repeat.
			mView.setText(newStr);
			editable = mView.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		}
	}
}
