/*
 * Paging parameters for requests; getDefaultCommonParamBean builds a new instance on every call,
 * starting at page 1 with 10 items per page.
 */
package com.ixlero.tongke.model;

/**
 * description :请求分页时的通用分页参数
 */
public class CommonPageBean {
    public int page_index;
    public int page_size;



    public static CommonPageBean getDefaultCommonParamBean(){
        CommonPageBean commonPageBean =new CommonPageBean();
        commonPageBean.page_index=1;
        commonPageBean.page_size=10;
        return commonPageBean;
    }

}
