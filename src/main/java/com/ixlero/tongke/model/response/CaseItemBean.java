/*
 * Flat case entry used as a list item, holding identifiers, category and area names, duration and
 * a numeric price, alongside text alias fields for the price and consumer name.
 */
package com.ixlero.tongke.model.response;

public class CaseItemBean {

    public String id;
    public String uuno;
    public String projectName;
    /**
     * 地区名称
     */
    public String subcategoryName;
    /**
     * 装修类型
     */
    public String categoryName;
    /**
     * 备注
     */
    public String projectIntro;
    public int dataType;
    public String logoUrl;
    /**
     * 工期
     */
    public int serverDays;
    public String consumerNameAlias;
    public double projectPrice;
    /**
     * 预算
     */
    public String projectPriceAlias;
    public String xprojectPrice;

}
