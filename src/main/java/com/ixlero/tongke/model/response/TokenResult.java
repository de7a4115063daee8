/*
 * Holds two strings, appkey and imToken, read from a response.
 */
package com.ixlero.tongke.model.response;

public class TokenResult {

    public String appkey;
    public String imToken;

}
