package com.common.core.utils;

public class PriceFormatter {

    /** The amount of a price string, rounded half-up to the cent. */
    public static double format(String price) {
        return NumberUtils.cents(PriceUtils.parsePrice(price)).doubleValue();
    }
}
