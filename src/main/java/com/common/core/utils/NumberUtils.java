package com.common.core.utils;

import java.math.BigDecimal;

/**
 * Amounts in yuan, rounded half-up to the cent; the decimal point is always '.'.
 */
public class NumberUtils {

    /** An amount to pay, always with two decimals: 12.5 gives "12.50". */
    public static String formatMoney(double amount) {
        return cents(amount).toPlainString();
    }

    /** A price without trailing zeros: 150.0 gives "150", 12.50 gives "12.5". */
    public static String formatPrice(double price) {
        return cents(price).stripTrailingZeros().toPlainString();
    }

    static BigDecimal cents(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
