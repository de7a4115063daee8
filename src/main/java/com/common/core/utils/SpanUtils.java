/*
 * Copies the text into a SpannableString carrying one AbsoluteSizeSpan. applySize, setPartialSize
 * and setSpanSize forward to sizeSpan with the same arguments.
 */
package com.common.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text with the characters from start (inclusive) to end (exclusive) in another size, in pixels.
 */
public class SpanUtils {

    public static SpannableString sizeSpan(String text, int start, int end, int sizePx) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge later does not take the size. The
        // range must satisfy 0 <= start <= end <= length, or setSpan throws
        // IndexOutOfBoundsException. For "¥99.50", start 1 and end 3 resize only "99".
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString applySize(String text, int start, int end, int sizePx) {
        return sizeSpan(text, start, end, sizePx);
    }

    public static SpannableString setPartialSize(String text, int start, int end, int sizePx) {
        return sizeSpan(text, start, end, sizePx);
    }

    public static SpannableString setSpanSize(String text, int start, int end, int sizePx) {
        return sizeSpan(text, start, end, sizePx);
    }
}
