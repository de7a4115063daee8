/*
 * Holds a single project type name string.
 */
package com.ixlero.tongke.model.common;

public class ProjectsBean {
    public String typeName;//项目


}
