/*
 * Paged merchant case list of CaseItemBean entries. The constructor creates the inherited
 * pagination, and each setter copies one incoming page value into it without storing a local copy.
 * For example, setTotalRows fills pagination.totalRecord and setEndNo fills endPage.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Package: com.ixlero.tongke.model.response
 * Description: 商家案例列表返回字段实体类
 */

public class MerchantCaseListResult extends BasePageResult {


    public String imager;

    public List<CaseItemBean> list;

    public MerchantCaseListResult(){
        pagination = new Pagination();
    }

    public void setEndNo(int endNo) {
        pagination.endPage = endNo;
    }

    public void setPageNo(int pageNo) {
        pagination.nowPage = pageNo;
    }

    public void setStartNo(int startNo) {
        pagination.startPage = startNo;
    }

    public void setTotalPage(int totalPage) {
        pagination.totalPage = totalPage;
    }

    public void setTotalRows(int totalRows) {
        pagination.totalRecord = totalRows;
    }
}
