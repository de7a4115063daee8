/*
 * Two int constants marking whether authorization has been granted.
 */
package com.ixlero.tongke.model.constant;

public interface DateType {
    //未授权
    public static final int NOT_AUTH=0;
    //已授权
    public static final int ALREADY_AUTH=1;
}
