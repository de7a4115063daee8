package com.ixlero.tongke.model.request;

/**
 * description :登录接口的请求参数
 */

public class LoginParam {
    /**
     * The account is held in user_telephone; the other user params use user_tel.
     */
    public String user_telephone;//String 账号
    public String user_password;//String 密码

}
