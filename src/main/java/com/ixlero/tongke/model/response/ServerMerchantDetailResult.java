/*
 * Holds a merchant's detail page: one MessageInfoBean with profile data and counters, plus image
 * path strings and an isfavorite flag. MessageInfoBean nests the evaluation summary, navigation
 * background images, served project type names, content items and success cases. Content items
 * reuse ServerCnt's fields through inheritance.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class ServerMerchantDetailResult {
    public MessageInfoBean messageInfo;
    public String imager;
    public String imgRootPath;
    public int isfavorite;

    public static class MessageInfoBean {
        public String id;
        public String name;
        public String logoUrl;
        public String setupTime;
        /**
         * This score is a float named avg_score, separate from the int avgScore inside
         * EvaluationBean.
         */
        public float avg_score;
        public String workRange;
        public String provinceId;
        public String cityId;
        public String provinceName;
        public String cityName;
        public String readme;
        public String lnassetId;
        public String lnassetName;
        public int saleServeCntCount;
        public int salesVolumn;
        public int searchTimes;
        public int favoriteCount;
        public String companyFullName;
        public double salesAmount;
        public int reliableExp;
        public int consultTimes;
        public int successCaseCount;
        public EvaluationBean evaluation;
        public String serverQQ;
        public String officePhone;
        public String createBy;
        public int shareTimes;
        public int viewcount;

        public List<SaleServerContentListBean> saleServerContentList;
        public List<NavBgBean> navBg;
        public List<ServeProjectListBean> serveProjectList;
        public List<ServerCaseBean> successCaseList;


        public static class EvaluationBean {
            public int avgScore;
            public int evaluationCount;
        }

        public static class ServeProjectListBean {
            public String typeName;
        }

        public static class NavBgBean {
            public String imgUrl;
            public int imgType;
            public String serverId;
            public String id;

        }

        /**
         * Extends ServerCnt with category, merchant and location fields. uuno, consultTimes and
         * viewcount are declared again here, which hides ServerCnt's copies, so a read through a
         * ServerCnt reference sees the inherited field rather than these.
         */
        public static class SaleServerContentListBean extends ServerCnt {
            public String mincategoryId;
            public String mincategoryName;
            public String subcategoryId;
            public String serverLogo;
            public String serverName;
            public String provinceName;
            public String cityName;
            public String unit;
            public int serverHold;
            public int reliableExp;
            public int consultTimes;
            public String uuno;
            public int viewcount;


        }


    }
}
