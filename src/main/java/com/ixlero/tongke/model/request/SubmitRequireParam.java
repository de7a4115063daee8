/*
 * Requirement submission form: contact details and SMS code, a description, the demand type, a
 * budget in yuan stored as a string, an int push flag, comma-separated attachment links, and
 * source, category, service and goods ids.
 */
package com.ixlero.tongke.model.request;

public class SubmitRequireParam {
    public String telephone;
    public String smscode; /****短信验证码（未登录时）****/
    public String realName;
    public String detail; /****详细描述****/

    public String demandTypeId; /****需求对应类型ID****/

    public String budgetPrice;  /****预算额度，单位元****/


    public int push; /****是否发送短信（0：否，1：是）****/
    public String accessoryPath;/****附件链接（多个用逗号（英文）隔开）****/

    public String fromSource; /****app code****/
    public String secondCategoryId;/****二级分类（可不传）****/
    public String firstCategoryId;    /****一级分类ID****/
    public String serviceId; /****Type类型ID ****/
    public String serverId; /****商品ID****/

}
