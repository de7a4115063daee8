package com.ixlero.tongke.model;

import java.io.Serializable;

/**
 * description :服务商信息
 */
public class ProviderInfoParam implements Serializable {
        public String id; /****综合服务商 ID****/
        public String name; /****机构名称 ****/
        public String logoUrl; /****机构logo****/
        public String serveProjects; /****擅长服务项目****/
        public String cityName; /****公司所在地****/
        public String provinceName;/****省市****/
        public String officePhone; /****所在地办公电话****/

        /**
         * Score, sales figure and collected flag are strings, so any numeric or boolean use needs
         * parsing; unset fields are null, not zero or false.
         */
        public String avgScore; /****评分****/
        public String salesVolumn; /****年销售额****/
        public String createBy; /****店铺创建时间****/
        public String saleServeCntCount;/****服务案例****/
        public String isCollected; /****是否收藏****/

        public String fromSource; /****来源****/

}
