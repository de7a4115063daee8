/*
 * String keys naming a kind of result, covering favorites, the open and reward pain point flows,
 * payment orders and service orders. Every value is made of lowercase words joined by hyphens.
 */
package com.ixlero.tongke.model.constant;

public interface ResultDataType {

    /**
     * 收藏-服务规范收藏
     */
    String FAVORITE_SERVER_LIB = "favorite-server-lib";

    /**
     * 收藏-解决方案收藏
     */
    String FAVORITE_SERVER_CONTENT = "favorite-server-content";

    /**
     * 痛点开放式-发布草稿
     */
    String PAINPOINT_OPEN_DRAFT = "painpoint-open-draft";

    /**
     * 痛点开放式-直接发布
     */
    String PAINPOINT_OPEN_PUBLISH = "painpoint-open-publish";

    /**
     * 痛点悬赏式-提交方案
     */
    String PAINPOINT_OPEN_SOLUTION = "painpoint-open-solution";

    /**
     * 痛点悬赏式-发布
     */
    String PAINPOINT_REWARD_PUBLISH = "painpoint-reward-publish";

    /**
     * 痛点悬赏式-发布并提交方案
     */
    String PAINPOINT_REWARD_SUBMIT = "painpoint-reward-submit";


    /**
     * 支付订单
     */
    String PAY_ORDER = "pay-order";

    /**
     * 服务订单
     */
    String REQUIREMENT = "requirement";

}
