/*
 * Plain data holder for a customer-account link: six string fields with getters and setters, no
 * parceling, checks or derived values, and every field null until it is assigned.
 */
package com.renrirex.commerceonline.yhyb.entity;

public class AddcustomerInfo {

    private String actuser_sys_id;//主客户账号ID

    public String getActuser_sys_id() {
        return actuser_sys_id;
    }

    public void setActuser_sys_id(String actuser_sys_id) {
        this.actuser_sys_id = actuser_sys_id;
    }

    public String getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(String attention_status) {
        this.attention_status = attention_status;
    }

    private String attention_status;//关注状态
    private String actuser_name;
    private String share_user_id;
    private String cust_short_name;
    private String flag;
    public String getFlag() {
        return flag;
    }

    /**
     * Fills four of the six fields. actuser_sys_id and attention_status are not parameters here,
     * so they stay null until their setters run.
     */
    public AddcustomerInfo(String actuser_name, String share_user_id, String cust_short_name, String flag) {
        this.actuser_name = actuser_name;
        this.share_user_id = share_user_id;
        this.cust_short_name = cust_short_name;
        this.flag = flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Leaves all six fields null, so any getter called before its matching setter returns null
     * rather than an empty string.
     */
    public AddcustomerInfo() {
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getShare_user_id() {
        return share_user_id;
    }

    public void setShare_user_id(String share_user_id) {
        this.share_user_id = share_user_id;
    }

    public String getCust_short_name() {
        return cust_short_name;
    }

    public void setCust_short_name(String cust_short_name) {
        this.cust_short_name = cust_short_name;
    }
}
