/*
 * Category list response; each CategoryBean points to its parent through parentId and carries
 * grade, hot flag, icon, cover and symbol fields.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Description: 类别的返回结果实体类
 */

public class QueryAppAllCategoryListResult {

    public String imgRootPath;

    public List<CategoryBean> list;

    public static class CategoryBean {
        public String id;
        public String name;
        public String category;
        public String parentId;
        public String icoImg;
        public String coverUrl;
        public int isHot;
        public int grade;
        public String symbol;
    }
}
