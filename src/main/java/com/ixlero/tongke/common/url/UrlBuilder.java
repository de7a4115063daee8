/*
 * Static helpers that build the service portal's web and H5 page URLs by placing arguments into
 * fixed templates with String.format, plus one helper that reverses mobileServerUrl. Except for
 * relationshipUrl, which encodes the company name, arguments go into the URLs as given, so their
 * values must already be fit for a URL.
 */
package com.ixlero.tongke.common.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    public static final String serverContentListUrl(String saleServerContent) {
        String url = String.format("http://www.service-portal.example/serverlib/queryListByMore/queryListBysaleServerContent/%s", saleServerContent);
        return url;
    }

    public static final String  relevantServiceListUrl(String serverId, int page, String sort) {
        String url = String.format("http://www.service-portal.example/serverlib/relevanceList/?serviceId=%s&pageNo=%d&sortType=%s", serverId, page, sort);
        return url;
    }

    public static final String serverDetailUrl(String sourceId, String serverId) {
        String url = String.format("http://www.service-portal.example/mobile/serverLibByApp/queryServerDetailsBySlId/%s/%s", sourceId, serverId);
        return url;
    }

    public static final String evaluationPageUrl(String sourceId, String serverId, String pinCode, String userId, int offset, String sortType) {
        long timestamp = System.currentTimeMillis();
        // The timestamp is joined into the template before formatting, so the _ parameter differs
        // on each call and a cached response is not reused. offset is an int printed through %s as
        // its decimal text.
        String url = String.format("http://www.service-portal.example/evaluation/paging/%s/%s/%s/%s/%s?sortType=%s&_="+timestamp, sourceId, serverId, pinCode, userId, offset, sortType);
        return url;
    }

    public static final String serviceDetailUrl(String serviceId){
        String url = String.format("http://www.service-portal.example/service/detail?serviceId=%s",serviceId);
        return url;
    }

    public static final String relationshipUrl(String institution,String slId) {
        String ins ="";
        try {
            // Encodes the institution twice as UTF-8, so the percent signs get encoded too. A
            // space becomes "+" then "%2B", and "&" becomes "%26" then "%2526".
            String str = URLEncoder.encode(institution,"utf-8");
            ins = URLEncoder.encode(str,"utf-8");
            ins = String.format("http://www.service-portal.example/static/h5/modules/relationships/index.html?company=%s&serverid=%s&inApp=1",ins,slId);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not normally
            // reached. It double-encodes with the platform default charset instead.
            ins = String.format("http://www.service-portal.example/static/h5/modules/relationships/index.html?company=%s&serverid=%s&inApp=1",URLEncoder.encode(URLEncoder.encode(institution)),slId);
        }
        return ins;
    }

    public static final String providerUrl(String providerId) {
        String url = String.format("http://www.service-portal.example/static/h5/modules/provider/index.html?providerId=%s",providerId);
        return url;
    }

    public static final String staticContentUrl(String msgType,String msgCode) {
        String url = String.format("http://www.service-portal.example/static/h5/modules/staticContent/index.html?msgType=%s&msgCode=%s&inApp=1",msgType,msgCode);
        return url;
    }

    public static final String mobileServerUrl(String saleServerId) {
        return String.format("http://m.service-portal.example/s/%s", saleServerId);
    }

    public static final String extractServerId(String content) {
        if (content.matches("http://m.service-portal.example/s/\\S+")) {
            return content.replaceAll("http://m.service-portal.example/s/(\\S+)", "$1");
        } else {
            return content;
        }
    }

    public static final String saleUrl(String saleUid) {
        return String.format("http://www.service-portal.example/static/h5/modules/sales/index.html?saleId=%s", saleUid);
    }

    public static final String orderDetailUrl(String code) {
        return String.format("http://m.service-portal.example/order/d/%s", code);
    }

    public static final String offlineOrderUrl(String code) {
        return String.format("http://m.service-portal.example/order/offline/%s", code);
    }
}
