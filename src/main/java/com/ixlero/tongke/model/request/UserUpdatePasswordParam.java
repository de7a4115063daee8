/*
 * Password change request carrying the old password and the new one.
 */
package com.ixlero.tongke.model.request;

public class UserUpdatePasswordParam {

    public String user_old_pasword;
    public String user_pasword;

}
