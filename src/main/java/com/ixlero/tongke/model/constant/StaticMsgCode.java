/*
 * String codes selecting static text: the registration agreement or the about page.
 */
package com.ixlero.tongke.model.constant;

public interface StaticMsgCode {

    //注册协议
    String REGISTER_PROTOCAL="201";
    //关于我们
    String ABOUT_APP="202";
}
