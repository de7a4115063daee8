/*
 * Version-check request; appOs defaults to 2, which the field comment marks as Android.
 */
package com.ixlero.tongke.model.request;

public class GetAppVersionInfoParam {

    public int appOs = 2;//表示android
    public String version;

}
