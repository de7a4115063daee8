/*
 * Hot question list carrying the page values totalRows, pageSize and pageFrom. Each entry has
 * vote, resolved and unsolved counts and an isHot flag; no pagination object is involved.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Package: com.ixlero.tongke.model.response
 * Description:热门问题的回复的
 */

public class HotQuestionResult {

    public int totalRows;
    public int pageSize;
    public int pageFrom;

    public List<HotQuestionBeen> list;

    public static class HotQuestionBeen {
        public String id;
        public String name;
        public String detail;
        public int vote;
        public int resolved;
        public int unsolved;
        public int isHot;
    }
}
