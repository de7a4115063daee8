/*
 * Plain JUnit checks of three helper groups: password rules, price and money formatting and
 * parsing, and flattening an object or a map into string form fields.
 */
package com.common.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlero.tongke.model.request.BackgroundCheckParam;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CoreUtilsTest {

    @Test
    public void passwordNeedsSixToSixteenCharactersOfTwoKinds() {
        // Taken together, the cases require 6 to 16 characters of at least two kinds among
        // letters, digits and symbols. Spaces, Chinese characters and null are all rejected, and
        // "abcdef!" passes with letters and a symbol.
        assertTrue(KeyboardUtils.isValidPassword("abc123"));
        assertTrue(KeyboardUtils.isValidPassword("abcdef!"));
        assertTrue(KeyboardUtils.isValidPassword("123456.."));
        assertTrue(KeyboardUtils.isValidPassword("abcdefgh12345678"));
        assertFalse(KeyboardUtils.isValidPassword("ab12"));
        assertFalse(KeyboardUtils.isValidPassword("abcdefgh12345678x"));
        assertFalse(KeyboardUtils.isValidPassword("abcdefgh"));
        assertFalse(KeyboardUtils.isValidPassword("12345678"));
        assertFalse(KeyboardUtils.isValidPassword("abc 123"));
        assertFalse(KeyboardUtils.isValidPassword("密码abc123"));
        assertFalse(KeyboardUtils.isValidPassword(null));
    }

    @Test
    public void pricesRoundHalfUpToTheCent() {
        // formatPrice drops trailing zeros: 150.0 gives "150", and 0.30000000000000004 gives
        // "0.3". formatMoney always keeps two decimals.
        assertEquals("150", NumberUtils.formatPrice(50.0 * 3));
        assertEquals("0.3", NumberUtils.formatPrice(0.1 + 0.2));
        assertEquals("12.35", NumberUtils.formatPrice(12.345));
        assertEquals("12.50", NumberUtils.formatMoney(12.5));
        assertEquals("0.00", NumberUtils.formatMoney(0));
        // The currency sign is stripped before parsing, and text that is not a number parses to 0.
        assertEquals("99.9", PriceUtils.formatPrice(PriceUtils.parsePrice("￥99.90")));
        assertEquals(0, PriceUtils.parsePrice("面议"), 0);
        // Surrounding spaces are trimmed, and 19.985 rounds half up to 19.99.
        assertEquals(19.99, PriceFormatter.format(" 19.985 "), 0);
        assertEquals(0, PriceFormatter.format(null), 0);
    }

    @Test
    public void requestObjectIsFlattenedIntoFormFields() {
        BackgroundCheckParam param = new BackgroundCheckParam();
        param.sortType = "desc";
        param.pageSize = 10;
        // The unset pageNo still appears as "0" because it is a number, while the null keyword is
        // left out, which gives three fields.
        Map<String, String> fields = JsonUtils.toMap(param);
        assertEquals("desc", fields.get("sortType"));
        assertEquals("10", fields.get("pageSize"));
        assertEquals("0", fields.get("pageNo"));
        assertFalse(fields.containsKey("keyword"));
        assertEquals(3, fields.size());

        Map<String, Object> map = new HashMap<>();
        map.put("serverlibId", 7);
        map.put("tags", new String[]{"a"});
        map.put("none", null);
        fields = JsonUtils.toMap(map);
        // Map values are turned into text: numbers as plain digits, arrays as JSON. Null entries
        // are dropped, and a null argument gives an empty map.
        assertEquals("7", fields.get("serverlibId"));
        assertEquals("[\"a\"]", fields.get("tags"));
        assertEquals(2, fields.size());
        assertTrue(JsonUtils.toMap(null).isEmpty());
    }
}
