/*
 * Checks two UrlBuilder helpers: extractServerId must undo mobileServerUrl and return any other
 * string unchanged, and relationshipUrl must percent-encode the company name twice.
 */
package com.ixlero.tongke.common.url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlBuilderTest {

    @Test
    public void extractServerIdReversesMobileServerUrlAndLeavesOtherContent() {
        assertEquals("123", UrlBuilder.extractServerId(UrlBuilder.mobileServerUrl("123")));
        assertEquals("http://other.example/s/123", UrlBuilder.extractServerId("http://other.example/s/123"));
        assertEquals("plain text", UrlBuilder.extractServerId("plain text"));
    }

    @Test
    public void relationshipUrlEncodesTheCompanyTwice() {
        // The first pass turns the space into + and the character into percent escapes; the second
        // pass turns each % into %25 and the + into %2B, which gives the expected query.
        String url = UrlBuilder.relationshipUrl("中 A", "9");
        assertEquals("http://www.service-portal.example/static/h5/modules/relationships/index.html"
                + "?company=%25E4%25B8%25AD%2BA&serverid=9&inApp=1", url);
    }
}
