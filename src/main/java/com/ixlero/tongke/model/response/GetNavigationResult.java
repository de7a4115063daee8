/*
 * Navigation item list response with an image root path. OpenType and SubType name the int codes
 * for each NavigationBean's openType and nativeSubType fields. Nothing here checks that a field
 * holds one of those codes.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Description:  导航请求过来的实体类
 */

public class GetNavigationResult {

    public interface OpenType {
        int NONE = 0;
        int H5 = 1;
        int TEXT = 2;
        int NATIVE = 3;
    }

    public interface SubType {
        int ALL = 1;
        int CATEGORY = 2;
    }

    public String imgRootPath;

    public List<NavigationBean> list;

    public static class NavigationBean {
        public int id;
        public String name;
        public String categoryId;
        public String categoryName;
        public String iconUrl;
        public int openType;
        public int nativeSubType;
        public String openLink;
        public int categoryGrade;
        public int sorting;
        public int status;
        public String remark;
        public String createTime;
    }
}
