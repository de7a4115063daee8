package com.ixlero.tongke.model.constant;

/**
 * description: 扫码类型
 */
public interface ScanServiceType {
    /**
     * 扫相关地址,跳转登录页面
     */
    public static final int SCAN_LOGIN=100;
    /**
     * 扫相关地址,跳转订单详细
     */
    public static final int SCAN_ORDER_DETAIL=200;
    /**
     * 扫相关地址,跳转提交审单
     */
    public static final int SCAN_SUBMIT_ORDER=201;
}
