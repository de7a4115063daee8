/*
 * Holds the newer service detail response: a ServiceContent body plus prices, coupons, cases, a
 * spec and SKU set, a service-area scope tree and recommended services. ServiceContent builds its
 * display HTML by joining the section strings it holds, not by returning its htmlGraphic field.
 * The scope tree nests ProvinceBean, CityBean and AreaBean through their children lists. ScopeBean
 * also carries a flat values list of ServiceCityBean entries, each with its own areas. Recommended
 * services reuse ServerCnt and map their cover URL onto logoUrl.
 */
package com.ixlero.tongke.model.response;

import android.text.TextUtils;

import java.util.List;

public class ServiceNewDetailResult {

    public ServiceContent content;

    public static class ServiceContent {

        public String ourConsumer;
        public String coverUrl;
        public String name;
        /**
         * minPrice is a double here, while xminPrice and minPriceFormat hold text forms.
         */
        public double minPrice;
        public List<SrcsBean> srcs;
        public String mincategoryId;
        public String categoryId;
        public String aboutTeam;//关于团队
        public String categoryName;
        public String htmlGraphic;
        public String id;
        public String intro;
        public String xminPrice;
        public String detail;
        public String mincategoryName;
        public int consultTimes;
        public int isHot;
        public int lowest;
        public int favoriteTimes;
        public int salesVolumn;
        public int viewcount;
        public String subcategoryId;
        public String subcategoryName;
        public int serviceType;
        public String minPriceFormat;
        public String serviceBright;
        public String serviceContent;
        public String serviceProcess;
        public String serviceResults;
        public String serviceIndemnity;//服务保障

        /**
         * Joins the non-empty description sections into one HTML text.
         */
        public String getHtmlGraphic() {
            // Appends sections in a fixed order with no separator: serviceContent, serviceBright,
            // serviceProcess, serviceResults, aboutTeam, ourConsumer, serviceIndemnity.
            // TextUtils.isEmpty skips null and empty strings, so with serviceContent "<p>A</p>",
            // aboutTeam "<p>B</p>" and the rest null, the result is "<p>A</p><p>B</p>". With all
            // seven empty, the result is "". The htmlGraphic field is not read.
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(serviceContent)) {
                stringBuilder.append(serviceContent);
            }
            if (!TextUtils.isEmpty(serviceBright)) {
                stringBuilder.append(serviceBright);
            }
            if (!TextUtils.isEmpty(serviceProcess)) {
                stringBuilder.append(serviceProcess);
            }
            if (!TextUtils.isEmpty(serviceResults)) {
                stringBuilder.append(serviceResults);
            }
            if (!TextUtils.isEmpty(aboutTeam)) {
                stringBuilder.append(aboutTeam);
            }
            if (!TextUtils.isEmpty(ourConsumer)) {
                stringBuilder.append(ourConsumer);
            }
            if (!TextUtils.isEmpty(serviceIndemnity)) {
                stringBuilder.append(serviceIndemnity);
            }
            return stringBuilder.toString();
        }

        public static class SrcsBean {
            public String source;

        }
    }

    public String officePhone;
    public List<EcouponBean> ecouponList;
    public String imager;
    public String contentId;
    public int logined;
    public int caseRows;
    public int favorited;
    public List<CaseBean> cases;
    public ScopeBean scope;
    /**
     * Price keeps min and max bounds and their x-prefixed companions, all as text.
     */
    public Price prices;
    public List<SpecsBean> specs;
    public List<SkuBean> skus;

    public List<RecommendServiceBean> likes;
    public String serverQQ;


    public static class EcouponBean {

        public String id;
        public String serveId;
        public int type;
        public int amount;
        public String ectypeName;
        public String ecstroageId;

    }


    public static class Price {

        public String minPrice;
        public String maxPrice;
        public String xminPrice;
        public String xmaxPrice;

    }

    /**
     * Adds case fields on top of CaseListResult.CaseItem.
     */
    public static class CaseBean extends CaseListResult.CaseItem{

        public String id;
        public String projectName;
        public String logoUrl;
        public String uuno;
        public String projectPrice;
        public String xprojectPrice;
        public String consumerNameAlias;
        public int serverDays;
        public String categoryName;
        public String subcategoryName;
        public String projectPriceAlias;
        public String projectIntro;

    }

    public static class SpecsBean {

        public int id;
        public String serviceId;
        public String name;
        public int option;
        public List<SpecValueBean> values;
    }

    public static class ServiceCityBean {

        public String valueId;
        public String value;
        public String symbol;
        public List<ServiceAreaBean> areas;
    }

    public static class ServiceAreaBean {

        public String cityId;
        public String name;
    }

    public static class SpecValueBean {

        public String valueId;
        public String value;
        public String symbol;

    }

    /**
     * Each SKU carries its price as text and an attrs list. Each attrs entry holds the same
     * valueId, value and symbol fields as SpecValueBean, plus the spec name.
     */
    public static class SkuBean {

        public String skuId;
        public String price;
        public String serviceId;
        public String attrSymbolPath;
        public int lowest;
        public String xprice;
        public List<AttrsBean> attrs;
    }

    public static class AttrsBean {

        public String name;
        public String valueId;
        public String value;
        public String symbol;

    }

    public static class RecommendServiceBean extends ServerCnt {


        /**
         * Declaring uuno again hides ServerCnt.uuno, so a read through a ServerCnt reference sees
         * the inherited field.
         */
        public String uuno;
        public int serviceType;
        public String minPriceFormat;
        private String coverUrl;

        // The cover image is shown through the inherited logoUrl field
        public void setCoverUrl(String coverUrl) {
            this.logoUrl = coverUrl;
        }


    }


    public static class ScopeBean {

        public int id;
        public String name;
        public String serviceId;
        public int option;
        /**
         * regions holds the province tree and values holds the flat city entries; option is an
         * integer, as in SpecsBean.
         */
        public List<ProvinceBean> regions;
        public List<ServiceCityBean> values;
    }

    public static class ProvinceBean {

        public String cityId;
        public String cityName;
        public String parentId;
        public List<CityBean> children;

    }

    /**
     * One level below ProvinceBean; its children are AreaBean leaves, which add a symbol and have
     * no children list.
     */
    public static class CityBean {

        public String cityId;
        public String cityName;
        public String parentId;
        public List<AreaBean> children;


    }

    public static class AreaBean {

        public String cityId;
        public String cityName;
        public String parentId;
        public String symbol;

    }
}
