/*
 * Merchant service page holding an image root path, a record total and content entries built on
 * ServerCnt.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;

import java.util.List;

/**
 * Description: 商家服务返回结果实体类
 */

public class MerchantServiceResult extends BasePageResult {

    public String imgRootPath;
    public int totalRecords;

    public List<ContentListBean> contentList;

    public static class ContentListBean extends ServerCnt{
        /**
         * Lets a value given under the name serverLogo fill the inherited logoUrl field.
         */
        public void setServerLogo(String logoUrl){
            this.logoUrl = logoUrl;
        }
    }
}
