/*
 * One hot search keyword with its id, sort order and type code.
 */
package com.ixlero.tongke.model.response;

public class HotSearch {

    public String id;
    public String keyword;
    public int sorting;
    public int type;
}
