/*
 * Summarises one merchant for lists, with name, logo, counts, sales, location and a float score
 * that is read out through a text getter.
 */
package com.ixlero.tongke.model.response;

import java.io.Serializable;

public class ServerMerchant implements Serializable {
    public String id;
    public String name;
    public String logoUrl;
    public int saleServeCntCount;
    public int serveProjectCount;
    public String serveProjects;
    public int salesVolumn;
    public float avgScore;
    public String provinceName;
    public String cityName;

    /**
     * Returns "-" for a score of exactly 0 and its text otherwise, e.g. 4.5f gives "4.5".
     */
    public String getAvgScore() {
        return avgScore == 0 ? "-" : String.valueOf(avgScore);
    }


}
