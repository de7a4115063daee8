/*
 * String sort options for list requests, mixing plain words such as trade with hyphenated
 * direction forms such as price-desc; TIME_DESC is not in the list above the interface.
 */
package com.ixlero.tongke.model.constant;

//排序方式：默认:default 交易量:trade 价格降序:price-desc
// 人气降序:popularity 销量降序:sales 评价降序:score 上线时间早:setupTimeUp 上线时间晚:setupTimeDown
public interface SortType {
    public static final String DEFAULT="default";
    public static final String TRADE="trade";
    public static final String PRICE_DESC="price-desc";
    public static final String POPULARITY="popularity";
    public static final String SALES="sales";
    public static final String SCORE="score";
    public static final String SETUPTIMEUP="setupTimeUp";
    public static final String SETUPTIMEDOWN="setupTimeDown";
    public static final String TIME_DESC="time-desc";
    /**
     * Ascending counterpart of PRICE_DESC.
     */
    public static final String PRICE_ESC="price-asc";
}
