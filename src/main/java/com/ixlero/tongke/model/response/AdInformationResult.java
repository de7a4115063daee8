/*
 * Holds a launch-screen ad list response: a shared image root path string plus ad entries. Each
 * entry carries a display area, position, time window, open type and link, sort order, city and
 * status. It has no logic, so callers read the public fields directly.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * 启动页广告信息列表
 */

public class AdInformationResult {

    public String imgRootPath;

    public List<AdInformationBean> list;

    public static class AdInformationBean {

        public int id;
        public String title;
        public String show_area;
        public String position_id;
        public String position_name;
        public int native_sub_type;
        public String cover_url;
        public String start_time;
        public String end_time;
        public int open_type;
        public String open_link;
        public String open_content;
        public int sorting;
        public String city_id;
        public String city_name;
        public int status;
        public String create_time;
        public String update_time;
    }
}
