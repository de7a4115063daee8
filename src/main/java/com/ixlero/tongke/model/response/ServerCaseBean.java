/*
 * Describes one success case: project name and logo, the price as both a double and text, the
 * owning server id, category and subcategory ids with names, and a dataType code.
 */
package com.ixlero.tongke.model.response;

public class ServerCaseBean {
    public String id;
    public String createTime;
    public String projectName;
    public String logoUrl;
    public double projectPrice;
    public String xprojectPrice;
    public String serverId;
    public String categoryId;
    public String subcategoryId;
    public String categoryName;
    public String subcategoryName;
    public int dataType;
}
