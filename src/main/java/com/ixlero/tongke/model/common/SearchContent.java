package com.ixlero.tongke.model.common;

/**
 * 描述：搜索的相关参数
 */
public class SearchContent {
    public String searchContent;//搜索关键字
    /**
     * SearchType also has TYPE_RELEASE (3); an unset field holds 0, which is no defined type.
     */
    public int searchType; //TYPE_SERVICE, TYPE_SERVICE_MERCHANT

}
