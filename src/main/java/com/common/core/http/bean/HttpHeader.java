package com.common.core.http.bean;

/**
 * The name another version of the app gives a response header; it is a ResponseItem.
 */
public class HttpHeader extends ResponseItem {
    public HttpHeader(String name, String value) {
        super(name, value);
    }
}
