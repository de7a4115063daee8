/*
 * Describes one file to download: its source URL, the local path to write to, and optional
 * per-file headers, params and resumable flag.
 */
package com.common.core.http.bean;

import java.util.Map;

public class DownloadFile {

    private String url;
    private String filePath;
    private Map<String , String> headers;
    private Boolean resumable;
    private Map<String , String> params;
    private HttpMethod method;

    {
        // The constructor sets only url and filePath, so method is GET while headers, params and
        // resumable stay null; DownloadCall treats each null as absent.
        method = HttpMethod.GET;
    }

    public DownloadFile(String url , String filePath){
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Boolean getResumable() {
        return resumable;
    }
}
