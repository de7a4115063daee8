/*
 * Paged case list response that extends BasePageResult and holds an image root path and CaseItem
 * entries.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;

import java.io.Serializable;
import java.util.List;

/**
 * Package: com.ixlero.tongke.model.response
 * Description: 案例列表返回实体类
 */

public class CaseListResult extends BasePageResult {

    public String imgRootPath;

    public List<CaseItem> serverCaseOFlineList;

    /**
     * Serializable, a marker that RelevanceListResult.ListBean inherits by extending this class.
     * Numeric codes such as priceOpen, evidenceType and outcomeState sit beside text forms of some
     * of those values, plus company and logo fields.
     */
    public static class CaseItem implements Serializable {
        public String id;
        public String logoUrl;
        public String projectName;
        public String xprojectPrice;
        public double projectPrice;
        public int consumerOpen;
        public int priceOpen;
        public String evidenceTypeText;
        public int evidenceType;
        public String outcomeStateText;
        public int outcomeState;
        public int salesVolumn;
        public int serverDays;
        public String libName;
        public String compayName;// 公司名称
        public String caselogoUrl;
        public String libLogoUrl;
        public int dataType;
        public String isResults;//[('NOTSET', '不结果'),('ISNOT', '不结果'),('IS', '已结果')],
    }
}
