/*
 * Paged related-case list whose setters write incoming page values only into the inherited
 * pagination, which the constructor creates. pageSize is kept as a plain field.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

public class RelevanceListResult extends BasePageResult {

    public int pageSize;
    public boolean isExists;
    public String imager;

    public RelevanceListResult() {
        pagination = new Pagination();
    }

    public void setEndNo(int endPage) {
        pagination.endPage = endPage;
    }

    public void setPageNo(int nowPage) {
        pagination.nowPage = nowPage;
    }

    public void setStartNo(int startPage) {
        pagination.startPage = startPage;
    }

    public void setTotalPage(int totalPage) {
        pagination.totalPage = totalPage;
    }

    public void setTotalRows(int totalRecord) {
        pagination.totalRecord = totalRecord;
    }

    public List<ListBean> list;

    /**
     * Reuses every CaseItem field and its Serializable marker, adding a category name, price and
     * consumer aliases, and a uuno.
     */
    public static class ListBean extends CaseListResult.CaseItem{

        public String categoryName;
        public String projectPriceAlias;
        public String consumerNameAlias;
        public String uuno;
    }
}
