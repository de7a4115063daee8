/*
 * Paged comment list with average and per-aspect scores and rates. Its setters store nothing
 * locally: endNo, pageNo, startNo, totalPage and totalRows go only into the inherited pagination
 * that the constructor creates. That object is therefore the single place to read them.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Package: com.ixlero.tongke.model.response
 * Description:点评的分页
 */

public class CommenListResult extends BasePageResult {

    public boolean isExists;
    public String imager;
    public float avgScore;
    public float qualityScore;
    public float velocityScore;
    public float qualityRate;
    public float velocityRate;
    public float attitudeScore;
    public float attitudeRate;

    public List<Comment> list;

    public CommenListResult(){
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

    /**
     * totalRows is stored as pagination.totalRecord.
     */
    public void setTotalRows(int totalRows) {
        pagination.totalRecord = totalRows;
    }

}
