/*
 * Represents a paged list of collected cases, the CaseCollect records plus an image root path, and
 * keeps the inherited pagination object in step as page values arrive. The constructor creates a
 * fresh Pagination. setPageSize and setTotalNumbers both store their value and recompute the total
 * page count, while setPageNo writes straight to pagination.
 */
package com.ixlero.tongke.model.response;

import com.ixlero.tongke.model.BasePageResult;
import com.ixlero.tongke.model.common.Pagination;

import java.util.List;

public class CaseCollectListResult extends BasePageResult {
    public String strImgrootpath;
    public List<CaseCollect> result;// [记录项],
            /**
             * These raw counts exist only for the page calculation and have no getters.
             */
            private int totalNumbers;
    private int pageNo;
    private int pageSize;
    /**
     * pagination must exist before any setter runs, because each setter writes into it.
     */
    public CaseCollectListResult(){
        pagination = new Pagination();
    }

    // 由总条数和每页条数计算总页数
    private void resetTotalPage(){
        // Integer ceiling division: 25 records at 10 per page gives (25-1)/10+1 = 3, and 20
        // records gives 19/10+1 = 2. If either value is still zero, totalPage keeps its previous
        // value. Both setters call this, so the result settles once both are positive, whichever
        // arrives first.
        if (totalNumbers > 0 && pageSize > 0){
            pagination.totalPage = (totalNumbers - 1) / pageSize + 1;
        }
    }

    public void setPageNo(int nowPage) {
        pagination.nowPage = nowPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        resetTotalPage();
    }

    public void setTotalNumbers(int totalNumbers) {
        this.totalNumbers = totalNumbers;
        resetTotalPage();
    }



    public static class CaseCollect {

        public String id;// ID,
        public String businessId;
        public String serverId;
        public String categoryId;// 类别ID,
        public String categoryName;// 类别名称,
        public String mincategoryId;//ID,
        public String mincategoryName;// 品牌名称,
        public String subcategoryId;//ID,
        public String subcategoryName;// 品牌名称,
        public String projectName;// 项目名称,
        public String projectDetail;// 项目描述,
        public String projectIntro;// 项目描述,
        public String logoUrl;// 项目logo地址,
        public int dataType;// 数据来源，1:中间表导入，2手工录入,
        public int serverDays;// 工期,
        public double projectPrice;// 项目金额,
        public int status;// 状态:0停用,1启用,
        public int viewcount;// 浏览量,
        public int sortWeight;// 排序权重,
        public String createTime;// 创建时间,
        public String updateTime;// 更新时间,
        public String updateBy;// 更新人ID,
        public int version;
        public String salesVolumn;// 关联咨询量，库与库都是默认80，商与库的默认是80+咨询量，商与商为实际咨询量,

        public String compayName;// 库工程公司名称,
        public String caselogoUrl;// 库工程logo地址,
        public String libLogoUrl;// 库logo地址,
        public int priceOpen;// 价格公开类型 1.公开价格 2.不公开价格,
        public int evidenceType;// 是否有证明 0:无证明 1:有证明,
        public String evidenceTypeText;// 是否有证明 咨询下可能为避嫌随机 如后台设为公开的则没有此字段直接精确显示,
        public int outcomeState;// 项目结果类型 0:无结果NOTSET 1:不结果ISNOT 2:已结果IS,
        public String outcomeStateText;// 项目结果类型 咨询下可能为避嫌随机 如后台设为公开的则没有此字段直接精确显示,
        public String libName;// 库工程名称,
        public String consumerName;// 用户昵称,
        public String xprojectPrice;// 项目金额，库跟库都是随机的02,
        public String favoriteId;//收藏ID,

        public int digest;//是否数据脱敏 1.公开 0.不公开,
    }
}
