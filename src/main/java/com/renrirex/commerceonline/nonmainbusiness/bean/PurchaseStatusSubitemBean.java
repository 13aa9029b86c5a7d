/*
 * Holds one entry of five plain strings, with getters and setters that store and return values
 * unchanged. It implements Serializable rather than Parcelable, and is the element type of the
 * zixiang list in PurchaseStatusBean.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import java.io.Serializable;

public class PurchaseStatusSubitemBean implements Serializable {
    private String app_comments;					//节点批注
    private String auditor;						//节点审批人
    private String auditor_name;						//节点审批人名称
    /**
     * Kept as text, not a boolean, so callers compare the string themselves.
     */
    private String if_audit;				//是否审核动作
    private String sh_lever;			//节点审核状态

    public String getApp_comments() {
        return app_comments;
    }

    public void setApp_comments(String app_comments) {
        this.app_comments = app_comments;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditor_name() {
        return auditor_name;
    }

    public void setAuditor_name(String auditor_name) {
        this.auditor_name = auditor_name;
    }

    public String getIf_audit() {
        return if_audit;
    }

    public void setIf_audit(String if_audit) {
        this.if_audit = if_audit;
    }

    public String getSh_lever() {
        return sh_lever;
    }

    public void setSh_lever(String sh_lever) {
        this.sh_lever = sh_lever;
    }
}
