/*
 * Pairs a board identifier with its display name and has no logic.
 */
package com.ixlero.tongke.model.response;

public class BoradBean {

    public String board;
    public String boardName;

}
