/*
 * Service purpose entry that implements CategoryAttr by returning its categoryId and categoryName
 * fields, so it can be handled wherever a CategoryAttr is expected.
 */
package com.ixlero.tongke.model.response;

/**
 * Package: com.ixlero.tongke.model.response
 * Description:服务目的
 */

public class GetServicePurposeResult implements CategoryAttr{

    public String id;
    public String categoryId;
    public String categoryName;
    public int categoryGrade;
    public String userId;
    public String visitorId;

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }
}
