package com.ixlero.tongke.model.response;

/**
 * Package: com.ixlero.tongke.model.response
 * Description: 登录返回结果实体
 */

public class LoginResult {
    /**
     * grade is a double here but an int in GetLoginStatus.RetJsonBean, so copying between them
     * needs a conversion.
     */
    public double grade;
    public int isIntention;
    public int socialIdentity;
    public String headPortraitImage;
    public String phone;
    public String nickName;
    public String realname;
    public String userId;

    public int userType;//用户类型（0，普通用户；1，商家员工；2，企业经理）
    public String title;//用户title(置业顾问、经理)
    public String userHeaderUrl;//头像地址（图像ID）
    public  int ppraiseCount;//点赞数
    public int messageCount;//消息数
    public String isHaveChat; // 1=有 0=无 表示是否有聊天
    public String voipAccount; //语音账号
    public String imgRootPath;
    public int authenticateStatus;  // 0:该用户开通权限了 1: 用户没开通权限 2: 用户没有该权限采购联系人设置

}
