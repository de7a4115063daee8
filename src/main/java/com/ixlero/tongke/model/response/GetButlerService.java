/*
 * One butler service item with its names, home and list icons, sort order, status and phone
 * number.
 */
package com.ixlero.tongke.model.response;

/**
 * Description: 管家服务实体类
 */

public class GetButlerService {

    public String id;
    public String name;
    public String homePageIco;
    public String listPageIco;
    public String remark;
    public int sorting;
    public int status;
    public String tel;
}
