/*
 * Holds a two-level listing of groups (SelfsBean), each carrying its own list of item digests
 * (DigestBean), plus one shared imager string.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

public class SelectIndexesResult {

    public String imager;
    public List<SelfsBean> selfs;

    public static class SelfsBean {
        public String id;
        public String name;
        public String code;
        public List<DigestBean> digests;

    }

    public static class DigestBean {
        public String id;
        public String uuno;
        public String name;

        public String intro;
        public String logoUrl;
        public int isHot;

        /**
         * The price stays as text, with lowest kept as a separate integer beside it.
         */
        public String minPrice;
        public int lowest;

    }
}
