/*
 * Shop detail response for a service provider. It gathers a favourite flag, image paths, message
 * info reused from ServerMerchantDetailResult and certification details. It also holds lists of
 * service contents, honours, service project names and work environment images, and has no logic.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Description:店铺详情页服务商api
 */

public class ProviderResult {

    public int isfavorite;
    public String imager;
    public String imgRootPath;

    public ServerMerchantDetailResult.MessageInfoBean messageInfo;

    public CertificationInfoBean certificationInfo;

    public List<ServerContentsBean> serverContents;

    public List<HonorListBean> honorList;

    public List<ServeProjectListBean> serveProjectList;

    public List<WorkEnvironmentListBean> workEnvironmentList;

    /**
     * Certification record with company, licence and contact fields, audit time, shop type and
     * status.
     */
    public static class CertificationInfoBean {
        public String serverId;
        public String companyName;
        public String occ;
        public String license;
        public String contractName;
        public String contractPhone;
        public String contractEmail;
        public String remark;
        public String auditTime;
        public int shopType;
        public int status;
        public String id;
        public String createTime;
        public String createBy;
    }

    /**
     * One service content with its price range as minPrice and maxPrice, plus consult and sales
     * counts.
     */
    public static class ServerContentsBean {
        public String serverId;
        public String contentName;
        public String contentDetail;
        public String contentIntro;
        public double minPrice;
        public double maxPrice;
        public int consultTimes;
        public int salesVolumn;
        public String id;
    }

    /**
     * HonorListBean and WorkEnvironmentListBean have identical fields but are separate types, so a
     * list of one cannot be assigned to a field of the other.
     */
    public static class HonorListBean {
        public String id;
        public String serverId;
        public int imgType;
        public String imgUrl;
    }

    public static class ServeProjectListBean {
        public String typeName;
    }

    public static class WorkEnvironmentListBean {
        public String id;
        public String serverId;
        public int imgType;
        public String imgUrl;
    }
}
