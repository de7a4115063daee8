/*
 * Wraps the butler service list together with an image root path string.
 */
package com.ixlero.tongke.model.response;

import java.util.List;

/**
 * Description: 获取管家服务返回结果实体类
 */

public class GetButlerServiceResult {

    public String imgRootPath;
    public List<GetButlerService> list;
}
