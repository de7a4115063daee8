package com.ixlero.tongke.model.request;

public class UserRegisterParam {
    public String user_tel;//String 手机号
    public String user_password;//String 密码
    public String user_image_check_code;//String 验证码
    /**
     * Set it explicitly for 1–3; leaving it unset gives 0.
     */
    public int identity = 0;//用户身份 默认0用户(运营值)  1销售资源 2 资源供应商 3需求方
    public String sms_code;//String 短信验证码


}
