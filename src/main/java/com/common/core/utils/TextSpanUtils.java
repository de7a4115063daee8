/*
 * Forwards to SpanUtils.sizeSpan with the same arguments.
 */
package com.common.core.utils;

import android.text.SpannableString;

public class TextSpanUtils {

    public static SpannableString applySizeSpan(String text, int start, int end, int sizePx) {
        return SpanUtils.sizeSpan(text, start, end, sizePx);
    }
}
