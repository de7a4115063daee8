/*
 * Holds the single type code for static protocol messages.
 */
package com.ixlero.tongke.model.constant;

public interface StaticMsgType {
    /**
     * 静态消息说明
     */
    String PROTOCAL="001";
}
