/*
 * Plain Serializable holder for five string fields of one subitem, each exposed through a getter
 * and setter with no checks, so any field may be null.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import java.io.Serializable;

/**
 * 合同签字实现的数据实体子项bean
 */

public class ContractQzsxSubitemBean implements Serializable{
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or retyping a field changes it, and data serialized before the change can then fail
     * to deserialize.
     */
    private String app_comments;
    private String auditor;
    private String auditor_name;
    private String if_audit;
    private String sh_lever;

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
