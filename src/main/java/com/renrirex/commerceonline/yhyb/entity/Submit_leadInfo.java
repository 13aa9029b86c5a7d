/*
 * Plain holder for a forwarding person's account number and name, with getters and setters only.
 * Unlike SelectedInfo, it is not Parcelable, so it cannot travel through a Parcel.
 */
package com.renrirex.commerceonline.yhyb.entity;

/**
 * 转发领导
 */

public class Submit_leadInfo {
    /**
     * 转发人账号：组织机构表中的person_id
     */
    private String submit_lead_no;

    /**
     * 转发人（人员姓名）
     */
    private String submit_lead_name;

    public String getSubmit_lead_no() {
        return submit_lead_no;
    }

    public void setSubmit_lead_no(String submit_lead_no) {
        this.submit_lead_no = submit_lead_no;
    }

    public String getSubmit_lead_name() {
        return submit_lead_name;
    }

    public void setSubmit_lead_name(String submit_lead_name) {
        this.submit_lead_name = submit_lead_name;
    }
}
