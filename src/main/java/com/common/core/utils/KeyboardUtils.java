package com.common.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 6 to 16 characters, each a digit, a letter or a symbol (printable ASCII), with at least two
     * of those three kinds, as the register and reset screens ask for.
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) return false;
        boolean digit = false, letter = false, symbol = false;
        for (char c : password.toCharArray()) {
            if (c >= '0' && c <= '9') digit = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
            else if (c > ' ' && c < 127) symbol = true;
            else return false;
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Focuses the field with the cursor after its text and shows the keyboard. */
    public static void setupEditText(EditText editText) {
        ActivityUtils.setupEditText(editText);
    }

    /** Lets the field take focus on touch, with the cursor after its text. */
    public static void initEditText(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setSelection(editText.getText().length());
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
