package com.ixlero.tongke.model.request;

/**
 * description:背调列表的请求参数
 */
public class BackgroundCheckParam {

    // 数据类型 String 排序顺序 asc 、 desc
    public String sortType;

    /**
     * Both page ints default to 0 until the caller sets them.
     */
    public String keyword;
    public int pageNo;
    public int pageSize;

}
