/*
 * Wraps a list of ServerAttrListBean entries with an image root path string.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class QueryAllServerAttrListResult {

    public String imgRootPath;

    public List<ServerAttrListBean> list;

}
