/*
 * Carries an app version check response: release notes, channel, download URL, a checksum string
 * and an update type coded by the UpdateType values.
 */
package com.ixlero.tongke.model.response;

public class AppVersionInfoResult {

    public String id;
    public int appOs;
    public String updateContent;
    public String versionCode;
    public String appChannel;
    public int updateType;
    public String updateTime;
    public String downloadUrl;
    public String encryptMd5;

    public interface UpdateType{
        int ERROR = -1;
        int NEWEST = 0;
        int NOTFORCE = 1;
        int FORCE = 2;
    }
}
