/*
 * Holds one page of service entries and an image root path, and copies its own total record count
 * into the inherited pagination object whenever both are present.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

public class SearchServerCntListResult extends BasePageResult {
    public List<ServerCnt> serveContentList;
    public String imgRootPath;
    private int totalRecords;

    /**
     * Copies the stored count at once, so calling setTotalRecords(42) first still leaves a newly
     * set pagination with totalRecord 42.
     */
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
        if (this.pagination != null) {
            this.pagination.totalRecord = totalRecords;
        }
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
        if (this.pagination != null) {
            this.pagination.totalRecord = totalRecords;
        }

    }

}
