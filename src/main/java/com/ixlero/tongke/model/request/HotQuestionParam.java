package com.ixlero.tongke.model.request;

/**
 * @Description: 热门问答参数
 */

public class HotQuestionParam {

    /**
     * Static fields hold one value shared by all instances, not one per request.
     */
    public static int pageNum;
    public static int pageSize;

}
