package com.ixlero.tongke.model.constant;

/**
 * 搜索类型
 */
public interface SearchType {
    /**
     * 搜服务
     */
    public static  final int TYPE_SERVICE=1;
    /**
     * 搜服务商
     */
    public static  final int TYPE_SERVICE_MERCHANT=2;
    /**
     * 搜发布
     */
    public static  final int TYPE_RELEASE=3;
}
