/*
 * Paged list of collected services that keeps each raw page value in a public field and also
 * mirrors most of them into the inherited pagination object. The constructor creates that
 * Pagination. The setters for endNo, pageNo, startNo, totalPage and totalRows write to both
 * places; pageSize has no setter and is not mirrored.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Description: 收藏的服务返回的结果实体类
 */

public class CollectServiceResult extends BasePageResult {

    public int pageSize;
    public int pageNo;
    public int totalRows;
    public int startNo;
    public int endNo;
    public int totalPage;
    public boolean isExists;
    public String imager;

    public List<CollectService> list;

    /**
     * Created first because every setter below writes into it.
     */
    public CollectServiceResult(){
        pagination = new Pagination();
    }

    /**
     * Name mapping: endNo goes to endPage, startNo to startPage and totalRows to totalRecord in
     * pagination.
     */
    public void setEndNo(int endNo) {
        this.endNo = endNo;
        pagination.endPage = endNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
        pagination.nowPage = pageNo;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;
        pagination.startPage = startNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        pagination.totalPage = totalPage;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
        pagination.totalRecord = totalRows;
    }


    public static class CollectService {
        public String serverId;
        public String name;
        public String xminPrice;
        public double minPrice;
        public String subcategoryName;
        public String category;
        public String logoUrl;
        public float avgScore;

        /**
         * Formats the score for display: 0 gives "-", and 4.5f gives "4.5". The public float field
         * can still be read directly.
         */
        public String getAvgScore() {
            return avgScore == 0 ? "-" : String.valueOf(avgScore);
        }

        public int consultTimes;
        public int lowest;
        public int salesVolumn;
        public String businessId;
        public String supplierName;

        public String intro;
        public String attitudeScore;

    }
}
