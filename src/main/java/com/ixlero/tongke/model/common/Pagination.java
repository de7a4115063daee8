package com.ixlero.tongke.model.common;

/**
 * description:封装分页相关的公共参数
 */
public class Pagination {
    /**
     * Plain holder; nothing here checks that nowPage lies between startPage and endPage.
     */
    public int nowPage;//当前页码
    public int totalPage;//总页码
    public int totalRecord;//总记录数
    public int startPage;//起始页码
    public int endPage;//结束页码

}
