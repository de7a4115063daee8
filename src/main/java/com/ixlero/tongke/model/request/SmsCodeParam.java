package com.ixlero.tongke.model.request;

/**
 * description :短信验证码效验
 */

public class SmsCodeParam {

    /**
     * Same field names as telephone and smscode in ServerCreateOrderParam.
     */
    public String telephone;//String 号码
    public String smscode;// String 短信验证码


}
