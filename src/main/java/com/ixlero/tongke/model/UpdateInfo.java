package com.ixlero.tongke.model;

/**
 * 版本更新实体类
 */
public class UpdateInfo {
    /**
     * Held as text; compared as strings, "10" sorts before "9".
     */
    public String version;//版本
    public String apkUrl;//apk下载地址
    public String desc;//更新描述

}
