// Stand-in for Umeng U-Share (not served by any registry): the platforms' app ids; the share targets are
// not on this device (see ShareAction), so the ids are not needed.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
