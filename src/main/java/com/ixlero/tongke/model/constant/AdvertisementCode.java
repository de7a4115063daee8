/*
 * String codes naming advertisement slots, from the splash image and home banner to the
 * hot-category and learn-more entries; as strings, they must be compared with equals, not ==.
 */
package com.ixlero.tongke.model.constant;

public interface AdvertisementCode {
    // 启动图
    String SPLASH_IMG = "1000";
    // 首页轮播
    String HOME_BANNER = "1001";
    // 广告
    String TKADSREQUESTTYPELOINADS = "1002";
    // 热门类目
    String HOT_CATEGORY = "1100";
    // 了解更多共创公司
    String CREATE_COMPANY = "1101";
    // 了解更多人才库
    String FIND_TALENTS = "1102";
    // 了解更多技术库
    String FIND_TECHNOLOGY = "1103";
    // 了解更多集市
    String FIND_BAZAAR = "1104";
    // 新方案更多
    String NEW_SCHEME = "1105";
}
