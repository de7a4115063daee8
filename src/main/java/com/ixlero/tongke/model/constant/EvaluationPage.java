/*
 * Groups the string values used by the evaluation page into nested interfaces for sort order, list
 * filter, reference rule and evaluation type; SortType and FilterType both use the value
 * "default".
 */
package com.ixlero.tongke.model.constant;

public interface EvaluationPage {

    // 列表排序类别
    interface SortType {
        String DEFAULTTYPE = "default";

        String LATEST = "latest";
    }

    // 列表筛选类别
    interface FilterType {
        String DEFAULTTYPE = "default";

        String EMPTY = "empty";

        String NE = "ne";

    }

    // 参照规则
    interface ReferType {
        // 服务规范标准
        String HEAD = "head";

        // 解决方案规范
        String LINE = "line";

        // 质量常见问题分析
        String ITEM = "item";

    }


    interface EvaluateType {
        // 评价订单
        String SERVER_ORDER = "server-order";

    }

}
