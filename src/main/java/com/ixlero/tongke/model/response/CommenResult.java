/*
 * Shop review response combining a paged comment block, a score breakdown, an evaluation summary
 * and a favourite flag. Pagination starts with the constructor's defaults and is refilled from the
 * comment block whenever setComment is called. Comment paging and pagination therefore match only
 * if comment is set through that method.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

/**
 * Description: 店铺点评返回字段实体类
 */

public class CommenResult extends BasePageResult {

    public String imgRootPath;

    public CommentBean comment;

    public ScoreBean score;

    public EvaluationBean evaluation;
    public String imager;
    public int isfavorite;

    /**
     * The defaults describe one empty page: current and end page 1, with no pages and no records.
     * startPage is left however Pagination sets it.
     */
    public CommenResult() {
        pagination = new Pagination();
        pagination.nowPage = 1;
        pagination.totalPage = 0;
        pagination.totalRecord = 0;
        pagination.endPage = 1;
    }

    public CommentBean getComment() {
        return comment;
    }

    /**
     * A null comment is assigned first and then throws NullPointerException, before pagination
     * changes.
     */
    public void setComment(CommentBean comment) {
        this.comment = comment;

        pagination.nowPage = comment.pageNo;
        pagination.totalPage = comment.totalPage;
        pagination.totalRecord = comment.totalRows;
        pagination.endPage = comment.endNo;
        pagination.startPage = comment.startNo;
    }

    public static class CommentBean {
        public int pageSize;
        public int pageNo;
        public int totalRows;
        public int startNo;
        public int endNo;
        public int totalPage;
        public boolean isExists;

        public List<Comment> list;
    }

    public static class ScoreBean {
        public int honestExponent;
        public int effectExponent;
        public int reliableRate;
        public int realityExponent;
        public int reliableExponent;
        public float velocityRate;
        public float qualityRate;
        public float avgScore;
        public float velocityScore;
        public float qualityScore;
        public float attitudeRate;
        public float attitudeScore;
    }

    public static class EvaluationBean {
        public int evaluationCount;
        public float avgScore;
    }
}
