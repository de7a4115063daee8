package com.ixlero.tongke.model.request;

public class BusinessFavoriteParam {

    public String category;
    public String businessId;
    public String businessName;
    public String businessUrl;
    /**
     * A primitive boolean defaults to false, which per the note below means removing the favorite.
     */
    public boolean option;

/*
       category：技术库 ID

       businessId：收藏对象 ID

       businessName：收藏对象名称

       businessUrl：收藏对象链接地址

       option：收藏或取消 收藏 true收藏，false取消收藏
 */
}
