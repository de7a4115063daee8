/*
 * Background-check list response that extends BasePageResult and adds its own page counts, an
 * image root path and serverList entries. Each entry has a name, logo, sales count, average score
 * and location.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;

import java.util.List;

/**
 * Description: 背景调查返回实体类
 */

public class BackgroundCheckResult extends BasePageResult {

    /**
     * These are plain fields; no setter here copies them into pagination.
     */
    public int totalPages;
    public int totalRecords;
    public String imgRootPath;

    public List<ServerListBean> serverList;

    public static class ServerListBean {
        public String id;
        public String name;
        public String serverId;
        public String logoUrl;
        public String categoryId;
        public int salesVolumn;
        public double avgScore;
        public String provinceName;
        public String cityName;
        public String companyFullName;
        public int saleServeCntCount;
    }
}
