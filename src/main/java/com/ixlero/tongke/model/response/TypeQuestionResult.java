/*
 * Holds a list of question types together with two image path strings.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class TypeQuestionResult {

    public String imager;
    public String strImgrootpath;


    public List<TypeQuestionListBean> list;

    public static class TypeQuestionListBean {

        public String parentId;
        public String id;
        public String name;
        public String icoImg;
        public int level;
        /**
         * children is typed List<?>, so its elements need a cast before use.
         */
        public List<?> children;

    }
}
