/*
 * Holds one page of merchant summaries together with the image root path they share.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;

import java.util.List;

public class SearchServerListResult extends BasePageResult {
    public List<ServerMerchant> serverList;
    public String imgRootPath;
}
