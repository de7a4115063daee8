package com.ixlero.tongke.model.request;

/**
 * description :获得用户的服务目的
 */

public class GetServicepurposeParam {

    /**
     * Defaults to null, so a new instance queries the current user.
     */
    public String userId;//userId 若不传，则为当前用户

}
