/*
 * Paged push message list. Page values are kept in private fields, and the setters mirror most of
 * them into the inherited pagination object that the constructor creates; pageSize is stored but
 * not mirrored. Each MsgBean holds a title, content, cover image, open type and link, status and
 * creation time.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Description: 消息推送的返回参数
 */
public class PushmsgListResult extends BasePageResult {

    /**
     * These fields are private with no getters, so callers read page state from pagination.
     */
    private int pageSize;
    private int pageNo;
    private int totalRows;
    private int startNo;
    private int endNo;
    private int totalPage;
    public boolean isExists;
    public String imgRootPath;

    public PushmsgListResult() {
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;

        pagination.startPage = startNo;
    }

    public void setTotalPage(int totalPage) {

        this.totalPage = totalPage;
        pagination.totalPage = totalPage;
    }

    /**
     * totalRows becomes pagination.totalRecord, while startNo and endNo become startPage and
     * endPage.
     */
    public void setTotalRows(int totalRows) {

        this.totalRows = totalRows;
        pagination.totalRecord = totalRows;
    }


    public List<MsgBean> list;

    public static class MsgBean {

        public String createTime;
        public String id;
        public String openLink;
        public int openType;
        public int status;
        public String title;
        public String coverUrl;
        public String msgContent;
    }
}
