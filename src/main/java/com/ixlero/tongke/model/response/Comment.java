/*
 * One review entry with the author's name and image, the text, time and level. score, allowPreview
 * and serverUuno are private and have no accessors here.
 */
package com.ixlero.tongke.model.response;

public class Comment {

    public String name;
    public String userImge;
    public String detail;
    private int score;
    public String serverName;
    public String createTime;
    public float integrationLevel;
    private int allowPreview;
    private String serverUuno;
    public String phone;

}
