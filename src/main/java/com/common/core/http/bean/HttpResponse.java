/*
 * Carries a response's status code and header pairs, filled in by HttpCall.parseResponse and
 * passed on to listeners.
 */
package com.common.core.http.bean;

import java.util.List;

public class HttpResponse {
    private int statusCode;
    private List<ResponseItem> headers;

    public List<ResponseItem> getHeaders() {
        return headers;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeaders(List<ResponseItem> headers) {
        this.headers = headers;
    }
}
