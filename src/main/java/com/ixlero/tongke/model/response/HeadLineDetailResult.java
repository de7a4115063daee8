/*
 * Detail of one headline message: id, number, name, introduction, image, board, author, keywords,
 * publish time, view count, type and the detail body.
 */
package com.ixlero.tongke.model.response;

public class HeadLineDetailResult {

    public String messageId;
    public String imgRootPath;
    public String messageNo;
    public String messageName;
    public String introduce;
    public String listImage;
    public String boardName;
    public String userName;
    public String keywords;
    public String putawayTime;
    public int pv;
    public int type;
    public String detail;
}
