/*
 * Paged headline list response that keeps the inherited pagination object filled. The constructor
 * creates the Pagination, and setPageNo, setTotalPages and setTotalRecords write into it directly
 * without keeping local copies. The incoming names differ from the Pagination fields they fill.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Description:  头条的页面
 */

public class HeadLineResult extends BasePageResult {

    public String imgRootPath;

    public List<PlatformMessagesBean> platformMessages;

    public HeadLineResult() {
        pagination = new Pagination();
    }

    public void setPageNo(int nowPage) {
        pagination.nowPage = nowPage;
    }

    /**
     * Despite the plural name, this setter fills pagination.totalPage.
     */
    public void setTotalPages(int totalPage) {
        pagination.totalPage = totalPage;
    }

    public void setTotalRecords(int totalRecord) {
        pagination.totalRecord = totalRecord;
    }


    public static class PlatformMessagesBean {
        public String messageId;
        public String messageName;
        public String messageNo;
        public String putawayTime;
        public String listImage;
        public int pv;
        public int type;
        public String boardName;
        public String userName;
        public String introduce;
    }
}
