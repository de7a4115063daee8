/*
 * Lets code read a category id and name from any implementing type, such as
 * GetServicePurposeResult.
 */
package com.ixlero.tongke.model.response;

public interface CategoryAttr {
    String getCategoryId();
    String getCategoryName();
}
