package com.ixlero.tongke.model.common;

/**
 * :分享内容 封装通用类
 */
public class ShareContent {
    /**
     * Fields left unset stay null; nothing here supplies defaults.
     */
    public String title;//分享标题
    public String content;//分享内容
    public String picUrl;//图片地址
    public String jumpUrl;//跳转链接


}
