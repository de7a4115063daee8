/*
 * Search filters for server listings: province and city, a four-level category chain from base
 * down to min, a keyword, paging and a sort key.
 */
package com.ixlero.tongke.model.request;

public class SearchServerListParam {

    public String provinceId;//   省
    public String cityId;//   地市
    public String basecategoryId;//  大类型
    public String categoryId; //   中类型
    public String subcategoryId;//   小类型
    public String mincategoryId;//  微类型
    public String keyword;
    public int pageNo;
    public int pageSize;
    public String sortType; //设置时间：setupTimeUp从早到晚 setupTimeDown从晚到早
}
