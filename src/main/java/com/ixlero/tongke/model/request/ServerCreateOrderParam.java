/*
 * Order creation request: region, goods and SKU, quantity and message, plus telephone and SMS code
 * fields.
 */
package com.ixlero.tongke.model.request;

public class ServerCreateOrderParam {

    public String regionId;
    public String goodId;
    public String skuId;
    public String userSymbolPath;
    public int number;

    public String message;

    public String telephone;
    public String smscode;

}
