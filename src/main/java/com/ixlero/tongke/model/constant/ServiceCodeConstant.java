/*
 * Three-digit string codes for the top-level service categories, 001 through 005; because they are
 * strings the leading zeros are kept, and comparison must use equals.
 */
package com.ixlero.tongke.model.constant;

public interface ServiceCodeConstant {
    /**
     * 专业服务
     */
    public static final String PROFESSIONAL_SERVICE = "001";
    /**
     * 商务工商
     */
    public static final String BUSINESS_TAXATION = "002";
    /**
     * IT开发
     */
    public static final String IT_DEVELOP = "003";
    /**
     * 品牌营销
     */
    public static final String BRAND_MARKETING = "004";
    /**
     * 创新方案
     */
    public static final String INNOVATION_SCHEME = "005";
}
