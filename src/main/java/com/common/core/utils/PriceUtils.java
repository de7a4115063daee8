package com.common.core.utils;

import android.text.TextUtils;

public class PriceUtils {

    /** Reads a price string such as "99.5" or "¥99.5"; an empty or unreadable one gives 0. */
    public static double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) return 0;
        try {
            return Double.parseDouble(price.trim().replaceAll("^[¥￥]", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A typed filter bound: empty text, or text that is not a number, gives null (no bound). */
    public static Double parseBound(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatPrice(double price) {
        return NumberUtils.formatPrice(price);
    }
}
