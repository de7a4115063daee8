/*
 * Generic response envelope: an integer code, a message and a payload of type T.
 */
package com.ixlero.tongke.model;

/**
 * description : 封装基础协议及基础数据结构
 */

public class BaseResponse<T> {
    public int code;
    public T data;
    public String msg;

}
