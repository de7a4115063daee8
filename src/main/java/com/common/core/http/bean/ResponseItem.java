package com.common.core.http.bean;

/**
 * One response header as a name/value pair, in the order HttpCall.parseResponse reads them.
 */
public class ResponseItem {
    private String name;
    private String value;

    public ResponseItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
