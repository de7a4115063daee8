package com.ixlero.tongke.model.request;

public class SaveAccountInfoParam {
    /**
     * socialIdentity below starts at 4, the developer role, unless changed.
     */
    public String realname;
    // 数据类型 Integer 用户身份：1教授2 高校主任3高校老师 4机构开发者
    public int socialIdentity = 4;
    public String avatarUrl;
}
