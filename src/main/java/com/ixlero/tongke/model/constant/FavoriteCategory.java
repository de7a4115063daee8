/*
 * String keys naming the kinds of item that can be favorited, from pain point lists to server
 * cases.
 */
package com.ixlero.tongke.model.constant;

public interface FavoriteCategory {

    /**
     * 痛点列表
     */
    String PAINPOINT = "painpoint";

    /**
     * 服务技术库列表
     */
    String SOLVER_LIB = "solver-lib";

    /**
     * 服务解决方案
     */
    String SERVER_LIB = "server-lib";

    /**
     * 服务方案内容
     */
    String SERVER_CONTENT = "server-content";

    /**
     * 服务案例
     */
    String SERVER_CASE = "server-case";



}
