/*
 * Chat user profile response holding an id, an avatar, a display name, a phone number and a token
 * string.
 */
package com.ixlero.tongke.model.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description: 获取用户信息实体类
 */

public class ImUserInfoResult {

    public String userId;
    public String headPortraitImage;
    /**
     * fastjson maps the JSON key realname onto nickName, both when reading and when writing.
     */
    @JSONField(name = "realname")
    public String nickName;
    public String phone;
    public String imToken;//融云 聊天 刷新时间用的
}
