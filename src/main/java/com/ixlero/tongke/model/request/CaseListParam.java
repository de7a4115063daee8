package com.ixlero.tongke.model.request;

public class CaseListParam {

    public String basecategoryId;
    public String categoryId;
    public String subcategoryId;

    public String cityId;
    public String keyword;
    public int pageNo;
    public int pageSize;
    public String sortType;

    /**
     * The boxed fields below stay null when unset, unlike pageNo and pageSize, which default to 0.
     */
    public String accIp;
    // 数据类型String
    public String serverId;

    // 数据类型 Integer
    public Integer dataType;

    //是否计算区间。为 true 或 false
    public Boolean isResults;

    //单位 元 最小服务价格
    public Double minPrice;

    //单位 元 最大服务价格
    public Double maxPrice;

}
