/*
 * Forwards size spans to SpanUtils and encodes text for URLs as UTF-8 form data.
 */
package com.common.core.utils;

import android.text.SpannableString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    public static SpannableString sizeSpan(String text, int start, int end, int sizePx) {
        return SpanUtils.sizeSpan(text, start, end, sizePx);
    }

    /** UTF-8 form encoding; null gives "". */
    public static String urlEncode(String text) {
        try {
            // Form encoding turns spaces into "+" and escapes reserved characters: "a b&c" becomes
            // "a+b%26c".
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the text would come back unencoded.
            return text;
        }
    }
}
