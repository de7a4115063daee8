/*
 * Payment request naming the order together with its mode, platform and channel strings.
 */
package com.ixlero.tongke.model.request;

public class PaymentParam {

    public String orderId;
    public String mode;
    public String platform;
    public String channel;
    public String openid;
    public String returnUrl;

}
