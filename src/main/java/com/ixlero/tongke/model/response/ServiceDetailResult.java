/*
 * Holds a service detail page in four parts: the provider (MainBean), its transaction cases and
 * its evaluations as two paged lists, and the service content with its media sources. Top-level
 * ints such as display, favorited, favorites and logined sit beside these parts. TransctionsBean
 * and EvaluateListBean have the same paging fields and differ only in element type, ServerCaseBean
 * versus Comment.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.common.ProjectsBean;

import java.util.List;

public class ServiceDetailResult {

    public String imager;

    public MainBean main;
    public TransctionsBean transctions;
    public ContentBean content;
    public EvaluateListBean evaluateList;
    public String contentId;
    public boolean hasSpecs;
    public int display;
    public int favorited;
    public int favorites;
    public int logined;

    public static class MainBean {
        public String id;
        public String uuno;
        public String lnassetName;
        public String name;
        public String logoUrl;
        public String setupTime;
        public String serverQq;
        public String imchat;
        public String companyName;
        public String officeAddress;
        public String officePhone;
        public String address;
        public int isOwner;
        public String provinceName;
        public String cityName;
        public String workRange;
        public int capital;
        public int contents;
        public int salesVolumn;
        public int cases;
        public int offlines;
        public int evaluations;
        /**
         * Provider scores come in several shapes: a float avgScore, integer exponents, and integer
         * score/rate pairs for velocity, attitude and quality.
         */
        public float avgScore;
        public int reliableExponent;
        public int favoriteTimes;
        public int realityExponent;
        public int effectExponent;
        public int honestExponent;
        public int consultTimes;
        public int reliableExpGrade;
        public int holdState;
        public int goldState;
        /**
         * MainBean keeps its own favorited int, separate from the top-level favorited field.
         */
        public int favorited;
        public String navUrl;
        public List<ProjectsBean> projects;
        public String readme;

        public int reliableRate;
        public int velocityScore;
        public int velocityRate;
        public int attitudeScore;
        public int attitudeRate;
        public int qualityScore;
        public int qualityRate;
    }


    public static class TransctionsBean {

        public int pageNo;
        public int pageSize;
        public int totalRows;
        public int totalPage;
        public boolean isExists;
        public int startNo;
        public int endNo;
        /**
         * list holds the cases of this page; the other fields carry the paging counters as
         * received.
         */
        public List<ServerCaseBean> list;

    }

    public static class ContentBean {
        public String id;
        public String serverId;
        public String categoryName;
        public String subcategoryName;
        public String mincategoryName;
        public String categoryId;
        public String subcategoryId;
        public String mincategoryId;
        public String name;
        public String intro;
        public String unit;
        public int display;
        public int lowest;
        public int version;
        public int viewcount;
        public int salesVolumn;
        public int favoriteTimes;
        public String htmlGraphic;
        /**
         * minPrice is an int here, with minPriceFormat carrying a text form alongside it.
         */
        public int minPrice;
        public String minPriceFormat;
        public String detail;
        public int consultTimes;
        /**
         * Lists the media sources of the content, each with its own id, srcId, name, source string
         * and defaultCover integer.
         */
        public List<SrcsBean> srcs;

        public static class SrcsBean {
            public String id;
            public String srcId;
            public String name;
            public String source;
            public int defaultCover;

        }
    }

    public static class EvaluateListBean {

        public int pageNo;
        public int pageSize;
        public int totalRows;
        public int totalPage;
        public boolean isExists;
        public int startNo;
        public int endNo;
        /**
         * Elements are Comment objects, unlike the ServerCaseBean list in TransctionsBean.
         */
        public List<Comment> list;


    }


}
