/*
 * Holds one page of recommended service entries and the image path they share.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;

import java.util.List;

public class SelectRecmdDataListResult extends BasePageResult {
    public List<ServerCnt> recmdList;
    public String imagePath;
}
