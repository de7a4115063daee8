package com.ixlero.tongke.model.request;

public class UserResetPasswordByPhoneParam {

    /**
     * Same field names as UserRegisterParam, without identity.
     */
    public String user_tel;//手机号
    public String user_password;//String 密码
    public String user_image_check_code;//String 验证码
    public String sms_code;// 短信验证码

}
