/*
 * Request body carrying the chosen purpose ids as a single string.
 */
package com.ixlero.tongke.model.request;

/**
 * description :记录用户的服务目的
 */

public class SaveServicePurposeParam {

    public String ids;

}
