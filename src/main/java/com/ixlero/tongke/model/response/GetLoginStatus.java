/*
 * Login status response: a tkweb_login string plus retJson. retJson carries the user's profile,
 * identity codes, chat and voice account fields and message count.
 */
package com.ixlero.tongke.model.response;

/**
 * Description: 获取登录返回信息实体类
 */

public class GetLoginStatus {

    public String tkweb_login;

    public RetJsonBean retJson;

    public static class RetJsonBean {
        public String headPortraitImage;
        public int grade;
        public int isIntention;
        public String imgRootPath;
        public String realname;
        public int socialIdentity;
        public String nickName;
        public String phone;
        public String userId;
        public String isHaveChat;
        public String voipAccount;
        public int messageCount;
    }
}
