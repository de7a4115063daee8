package com.ixlero.tongke.common.utils;

/**
 * Wraps an HTML fragment from the server into a page that fits the phone's width.
 */
public class HtmlUtils {
    public static String formatHtml(String body) {
        return "<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:8px;word-wrap:break-word}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
