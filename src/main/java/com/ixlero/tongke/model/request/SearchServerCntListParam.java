package com.ixlero.tongke.model.request;

public class SearchServerCntListParam {

    public String attrId;//<string> 搜索的 attr 标题ID 或 databoard type ID 或 databoard type name ,   currectId维度下的attr 或 databoard type列表
    /**
     * keyword may stay null; the page ints start at 0.
     */
    public String keyword;
    public String cityId;//<string> 城市ID
    public int pageNo;//<int> 页码
    public int pageSize;//<int> 页大小
}
