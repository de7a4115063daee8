/*
 * String sort keys that pair a field (listing time, clicks, bid count or reward) with an -asc or
 * -desc suffix, so each field appears once in each direction.
 */
package com.ixlero.tongke.model.constant;

public interface SortDataType {

    /**
     * 时间升序
     */
    String PUTAWAY_ASC = "putaway-asc";

    /**
     * 时间降序
     */
    String PUTAWAY_DESC = "putaway-desc";

    /**
     * 点击量升序
     */
    String FETCH_ASC = "fetch-asc";

    /**
     * 点击量降序
     */
    String FETCH_DESC = "fetch-desc";


    /**
     * 投标数升序
     */
    String SOLVERS_ASC = "solvers-asc";

    /**
     * 投标数降序
     */
    String SOLVERS_DESC = "solvers-desc";

    /**
     * 悬赏金升序
     */
    String REWARD_ASC = "reward-asc";

    /**
     * 悬赏金降序
     */
    String REWARD_DESC = "reward-desc";

}
