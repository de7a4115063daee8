package com.ixlero.tongke.model.extra;

import java.io.Serializable;

/**
 * description :通过intent传递的商品信息
 */

public class ConfirmOrderExtra implements Serializable{

    /**
     * All fields are strings or primitives, so Intent serialization needs nothing extra.
     */
    public String title;//商品名称
    public String standard;//描述文本
    public String picture;//图片地址
    public String userSymbolPath;//用户头像
    public String regionId;//区域id

    public String goodsId;//用于结算
    public String skuId;//用于结算
    public int num;//结算数量

    public double price;//价格

}
