/*
 * Holds the order record created for a service purchase: ids, the service and SKU bought, the
 * quantity, integer unit, total and paid amounts, and integer codes for payment method, payment
 * state and progress.
 */
package com.ixlero.tongke.model.response;

public class ServerCreateOrderResult {

    public String id;
    public String platform;
    public String buyerId;
    public String userId;
    public String regionId;
    public String ppsTransNo;
    public String createTime;
    public String serverName;
    public String serverId;
    public int paymentMethod;
    public String serverSku;
    public int buyNum;
    public int unitPrice;
    public int totalAmount;
    public int payAmount;
    public int payStat;
    public String message;
    public int progress;
    public String goodId;


}
