/*
 * Payment parameters read by fastjson: timestamp, nonce, package, partner, prepay and app ids and
 * sign for app payment, plus qrCode for QR payment.
 */
package com.ixlero.tongke.model.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description：微信支付返回的参数信息
 */

public class WXPaymentResult {

    public String timestamp;
    /**
     * 微信支付 - 随机字符串
     */
    public String noncestr;

    @JSONField(name = "package") // package 是关键字，映射到 packageStr
    public String packageStr;
    public String partnerid;
    public String prepayid;
    public String appid;
    public String sign;

    /**
     * 用于二维码生成
     */
    public String qrCode;

}
