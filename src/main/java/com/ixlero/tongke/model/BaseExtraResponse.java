/*
 * Adds a public imgRootPath string field to the generic BaseResponse fields.
 */
package com.ixlero.tongke.model;

public class BaseExtraResponse<T> extends BaseResponse<T> {
    public String imgRootPath;
}
