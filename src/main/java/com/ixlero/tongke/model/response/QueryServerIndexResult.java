/*
 * Service home page response combining four lists with an image root path: top service contents,
 * page images, index messages and top servers. It has no logic, and each nested bean holds the
 * entries of one list.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Description: 服务首页返回参数
 */

public class QueryServerIndexResult {

    public String imgRootPath;

    public List<TopServeCntListBean> topServeCntList;

    public List<ServerImgListBean> serverImgList;

    public List<ServerIndexMsgsBean> serverIndexMsgs;

    public List<TopServerListBean> topServerList;

    /**
     * Top service content with category, subcategory and mincategory ids and names, a price range
     * and unit, and counts for consults, views, searches and sales, plus searchPercent.
     */
    public static class TopServeCntListBean {
        public String categoryId;
        public String serverId;
        public int consultTimes;
        public String categoryName;
        public String unit;
        public String id;
        public String logoUrl;
        public double maxPrice;
        public double minPrice;
        public String mincategoryId;
        public String mincategoryName;
        public String name;
        public String subcategoryId;
        public String subcategoryName;
        public int salesVolumn;
        public int viewcount;
        public int searchTimes;
        public double searchPercent;
    }

    public static class ServerImgListBean {
        public String id;
        public String insertTime;
        public String intro;
        public int isShow;
        public String painpointId;
        public int status;
        public String updateTime;
        public String url;
    }

    public static class ServerIndexMsgsBean {
        public String image;
        public String messageId;
        public String messageName;
    }

    /**
     * serveProjects is a single string here, whereas MerchantCollect keeps service projects as a
     * list.
     */
    public static class TopServerListBean {
        public String id;
        public String logoUrl;
        public String name;
        public int serverHold;
        public String serveProjects;
        public int reliableExp;
        public String provinceName;
        public String cityName;
    }
}
