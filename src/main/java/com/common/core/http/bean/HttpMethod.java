package com.common.core.http.bean;

/**
 * Request method of a DownloadFile; GET sends the params in the query, any other a form body.
 */
public enum HttpMethod {
    GET
}
