/*
 * Paged list of collected merchants that stores each page value in its own public field and
 * mirrors it into the inherited pagination object. The setters are declared before the fields they
 * assign, which Java allows. pageSize and isExists have no setter and are not mirrored.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

public class MerchantCollectResult extends BasePageResult {

    public String imager;

    public List<MerchantCollect> list;

    /**
     * Must run before the setters, which all write into pagination.
     */
    public  MerchantCollectResult(){
        pagination = new Pagination();
    }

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

    public int pageSize;
    public int pageNo;
    public int totalRows;
    public int startNo;
    public int endNo;
    public int totalPage;
    public boolean isExists;



    public static class MerchantCollect {
        public String businessId;
        public String name;
        public String category;
        public int reliableExponent;
        public float avgScore;

        /**
         * Shows "-" for a zero score and otherwise the float as text, so 3.8f becomes "3.8".
         */
        public String getAvgScore() {
            return avgScore == 0 ? "-" : String.valueOf(avgScore);
        }


        public int salesVolumn;
        public int holdState;
        public int consultTimes;
        public int goldState;
        public String provinceName;
        public String cityName;
        public String logoUrl;

        public List<ServeProjectsBean> serveProjects;

    }

    /**
     * Nested at the outer level and holding one project type name; MerchantCollect.serveProjects
     * refers to it.
     */
    public static class ServeProjectsBean {
        public String typeName;
    }
}
