/*
 * Summarises one service item with ids, text, logo, price as text and counters; it is
 * Serializable, and the detail beans extend it with their own fields.
 */
package com.ixlero.tongke.model.response;

import java.io.Serializable;

public class ServerCnt implements Serializable {
    public String id;
    public String uuno;
    public String name;
    public String intro;
    public String logoUrl;
    public int salesVolumn;
    public int lowest;
    public String minPrice;
    public String xminPrice;
    public int consultTimes;
    public int favoriteTimes;
    public int ecouponStat;
    public int viewcount;

}
