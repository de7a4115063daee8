/*
 * City model that extends the city list's bean with a display flag and a city code; the
 * two-argument constructor sets only the inherited name and id.
 */
package com.ixlero.tongke.model;

import com.ixlero.tongke.model.response.CityListResult;

import java.io.Serializable;

/**
 * 描述：城市实体
 */
public class CityBean extends CityListResult.FutureListBean implements Serializable {
    //正常显示1，显示不颜色2，不显示3
    public int show;

    public String cityCode;

    public CityBean() {
    }

    public CityBean(String cityName,String cityId) {
        this.cityName = cityName;
        this.cityId=cityId;
    }
}
