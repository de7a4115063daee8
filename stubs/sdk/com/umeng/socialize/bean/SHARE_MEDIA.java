// Stand-in for Umeng U-Share (not served by any registry): the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, WEIXIN, WEIXIN_CIRCLE }
