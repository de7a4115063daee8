/*
 * Offers shared okhttp MediaType constants, plus two lookups that print any exception and return
 * null rather than throwing.
 */
package com.common.core.http.bean;

import java.net.URLConnection;
import java.net.URLEncoder;

import okhttp3.MediaType;

public class MediaTypes {
    public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType PNG = MediaType.parse("image/png");
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static MediaType parse(String contentType){
        MediaType mediaType = null;
        try {
            mediaType = MediaType.parse(contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaType;
    }

    public static String getMimeType(String path){
        String mimeType = null;
        try {
            // The path is URL-encoded first, so "a b.png" is looked up as "a+b.png"; the file name
            // map goes by the extension and returns null when it knows none.
            mimeType =  URLConnection.getFileNameMap().getContentTypeFor(URLEncoder.encode(path , "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mimeType;
    }
}
