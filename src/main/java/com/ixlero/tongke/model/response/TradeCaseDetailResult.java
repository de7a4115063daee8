/*
 * Holds a trade case detail: project and category fields, a merchant summary (ServerlibBean), the
 * linked service content (ServerContentBean), proof media and served project type names. Many
 * facts come in pairs. A state code can come with a text label, as in
 * evidenceType/evidenceTypeText and outcomeState/outcomeStateText. Plain text can come with a
 * Graphic variant, as in projectDemand/projectDemandGraphic and results/resultsGraphic.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class TradeCaseDetailResult {

    public int consultTimes;
    public String categoryId;
    public String serviceName;
    public String projectIntro;
    public String mincategoryId;
    public String mincategoryName;
    public String subcategoryName;
    public String categoryName;
    public String logoUrl;
    public String srcId;
    public int dataType;
    public String imager;
    public String statement;
    public String projectName;
    public int evidenceType;
    public int evidenceOpen;
    public String subcategoryId;
    /**
     * projectPrice and serverDays are strings here, unlike the double projectPrice in
     * ServerCaseBean.
     */
    public String projectPrice;
    public String beginDate;
    public int outcomeState;
    public String serverDays;
    public int status;
    public int orderStatus;
    public String id;
    public String results;
    public int viewcount;
    public String orderRemark;
    public int priceOpen;
    public String endDate;
    public String evidenceTypeText;
    public String solveProcessGraphic;
    public String outcomeStateText;
    public String projectDemandGraphic;
    public String projectEvaluationGraphic;
    public String projectEvaluation;
    public ServerContentBean serverContent;
    public String resultsGraphic;
    public String htmlGraphic;
    public String consumerName;
    public String projectPvaluation;
    public int isfavorite;
    public int version;
    public String imgRootPath;
    public ServerlibBean serverlib;
    public String projectDemand;
    public List<ProofdataListBean> proofdataList;
    public List<ServeProjectListBean> serveProjectList;

    public static class ServeProjectListBean {

        public String typeName;
    }

    public static class ServerlibBean {

        public String serverId;
        public String lnassetId;
        public String lnassetName;
        public String createBy;
        public String libName;
        public String logoUrl;
        public String cityId;
        public String cityName;
        public String provinceId;
        public String provinceName;
        public String setupTime;
        public String workRange;
        public double avgScore;
        public int reliableExp;
        public int salesVolumn;
        public int consultTimes;
        public String serverQQ;
        public String officePhone;
        public int searchTimes;
        public int shareTimes;
        public int viewcount;
        /**
         * salesAmount is an int here but a double in ServerMerchantDetailResult's MessageInfoBean.
         */
        public int salesAmount;

    }

    /**
     * Same shape as the media source entries in ServiceDetailResult.ContentBean: id, srcId, name,
     * source and a defaultCover integer.
     */
    public static class ProofdataListBean {

        public String name;
        public String id;
        public String source;
        public String srcId;
        public int defaultCover;
    }

    /**
     * Extends ServerCnt; consultTimes is declared again and hides the inherited copy, so reads
     * through a ServerCnt reference see the parent field.
     */
    public static class ServerContentBean extends ServerCnt {

        public String contentName;
        public String contentIntro;
        public String contentDetail;
        public String remark;
        public int consultTimes;
        public String subcategoryId;

        public double avgScore;
        public double maxPrice;
        /**
         * Returns "-" when avgScore is exactly 0 and String.valueOf otherwise, e.g. 4.5 gives
         * "4.5" and 4 gives "4.0".
         */
        public String getAvgScore() {
            return avgScore == 0 ? "-" : String.valueOf(avgScore);
        }
    }
}
