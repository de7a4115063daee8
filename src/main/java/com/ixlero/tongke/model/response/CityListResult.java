/*
 * City list response holding the selected city, the full city list and a futureList of entries
 * with id, name and pinyin; the outer class and FutureListBean are Serializable.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.CityBean;

import java.io.Serializable;
import java.util.List;

/**
 * Package: com.ixlero.tongke.model.response
 * Description: 城市列表返回实体类
 */

public class CityListResult implements Serializable {


    public CityBean select;

    public List<FutureListBean> futureList;

    public static class FutureListBean implements Serializable {
        public String cityId;
        public String cityName;
        public String pinyinName;
    }

    public List<CityBean> cityList;
}
