/*
 * String constants for payment requests, grouped into nested interfaces for channel, platform and
 * mode. The channel, platform and mode fields of PaymentParam are plain strings and accept any
 * value, so nothing in the types restricts them to this set, and a misspelled literal would go
 * through unnoticed.
 */
package com.ixlero.tongke.model.constant;

public interface PaymentConstant {

    /**
     * 支付渠道
     */
    public interface PaymentChannel {

        /**
         * app渠道
         */
        String APP = "app";
        /**
         * 二维码渠道
         */
        String QR = "qr";
        /**
         * WAP渠道
         */
        String WAP = "wap";
        /**
         * web渠道
         */
        String WEB = "web";

    }

    /**
     * 支付平台
     */
    public interface PaymentPlatform {

        /**
         * 支付宝
         */
        String ALIPAY = "alipay";
        /**
         * 微信
         */
        String WECHAT = "wechat";

        /**
         * 腾讯财富通（微信红包）
         */
        String TENPAY = "tenpay";
        /**
         * 银联
         */
        String UNIONPAY = "unionpay";

        /**
         * 线下其余支付
         */
        String OFFLINE = "offline";

    }

    /**
     * 支付类型
     */
    public interface PaymentMode {
        /**
         * 一次性支付
         */
        String ONCE = "once";
        /**
         * 分阶段付
         */
        String STAGE = "stage";


    }
}
