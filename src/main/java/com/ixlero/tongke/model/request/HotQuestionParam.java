package com.ixlero.tongke.model.request;

/**
 * @Description: 热门问答参数
 */

public class HotQuestionParam {

    /**
     * Instance fields hold one value per request.
     */
    public int pageNum;
    public int pageSize;

}
