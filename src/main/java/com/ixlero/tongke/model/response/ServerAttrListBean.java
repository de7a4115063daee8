/*
 * Describes one category attribute node that can hold child nodes of its own type in
 * serverAttrList, and exposes its id and name through CategoryAttr.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class ServerAttrListBean implements CategoryAttr {
    public String id;
    public String parentId;
    public String category;
    public String name;
    public String symbol;
    public int grade;
    public int sortWeight;
    public int status;
    public String icoImg;
    public int isHot;
    public List<ServerAttrListBean> serverAttrList;


    @Override
    protected ServerAttrListBean clone() {
        ServerAttrListBean bean = new ServerAttrListBean();
        bean.id = id;
        bean.parentId = parentId;
        bean.category = category;
        bean.name = name;
        bean.symbol = symbol;
        bean.grade = grade;
        bean.sortWeight = sortWeight;
        bean.status = status;
        bean.icoImg = icoImg;
        bean.isHot = isHot;
        bean.serverAttrList = serverAttrList;
        return bean;
    }




    /**
     * Public entry point to the copy, since the overridden clone stays protected.
     */
    public ServerAttrListBean cloneBean() {
        return clone();
    }

    @Override
    public String getCategoryId() {
        return id;
    }

    @Override
    public String getCategoryName() {
        return name;
    }

    /**
     * True only when category is exactly "hot"; a null category gives false because equals is
     * called on the literal.
     */
    public boolean isHotCategory(){
        return "hot".equals(category);
    }
}
