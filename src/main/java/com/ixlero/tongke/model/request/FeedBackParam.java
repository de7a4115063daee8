package com.ixlero.tongke.model.request;

/**
 * description :意见反馈请求参数
 */
public class FeedBackParam {
    /**
     * No length or format check is done here on either field.
     */
    public String content;//反馈内容
    public String userName;//电话或者邮箱


}
