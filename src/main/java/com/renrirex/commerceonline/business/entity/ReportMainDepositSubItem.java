/*
 * Serializable holder for one approval step of the report data, with each value kept as a String
 * behind plain getters and setters. It fulfils the BaseSubItem hooks without supplying display
 * rows: the title array is empty and the value map is null. So none of these fields reach a view
 * built only from those two hooks, and they are read through the getters instead.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.Map;

public class ReportMainDepositSubItem extends BaseSubItem implements Serializable {
  private static final long serialVersionUID=1L;
  private String apply_dept;
  private String apply_dept_name;
  private String approval_id;
  private String audit_date;
  private String audit_opinion;
  private String audit_person;
  private String audit_person_name;
  /**
   * audit_status and audit_status_name are stored as separate values that the caller sets
   * independently. Neither is interpreted or checked against the other here.
   */
  private String audit_status;
  private String audit_status_name;
  private String audit_type;
  private String seg_no;
  private String seq_no;
  private String sp_lever;

  public String getApply_dept() {
    return apply_dept;
  }

  public void setApply_dept(String apply_dept) {
    this.apply_dept=apply_dept;
  }

  public String getApply_dept_name() {
    return apply_dept_name;
  }

  public void setApply_dept_name(String apply_dept_name) {
    this.apply_dept_name=apply_dept_name;
  }

  public String getApproval_id() {
    return approval_id;
  }

  public void setApproval_id(String approval_id) {
    this.approval_id=approval_id;
  }

  public String getAudit_date() {
    return audit_date;
  }

  public void setAudit_date(String audit_date) {
    this.audit_date=audit_date;
  }

  public String getAudit_opinion() {
    return audit_opinion;
  }

  public void setAudit_opinion(String audit_opinion) {
    this.audit_opinion=audit_opinion;
  }

  public String getAudit_person() {
    return audit_person;
  }

  public void setAudit_person(String audit_person) {
    this.audit_person=audit_person;
  }

  public String getAudit_person_name() {
    return audit_person_name;
  }

  public void setAudit_person_name(String audit_person_name) {
    this.audit_person_name=audit_person_name;
  }

  public String getAudit_status() {
    return audit_status;
  }

  public void setAudit_status(String audit_status) {
    this.audit_status=audit_status;
  }

  public String getAudit_status_name() {
    return audit_status_name;
  }

  public void setAudit_status_name(String audit_status_name) {
    this.audit_status_name=audit_status_name;
  }

  public String getAudit_type() {
    return audit_type;
  }

  public void setAudit_type(String audit_type) {
    this.audit_type=audit_type;
  }

  public String getSeg_no() {
    return seg_no;
  }

  public void setSeg_no(String seg_no) {
    this.seg_no=seg_no;
  }

  public String getSeq_no() {
    return seq_no;
  }

  public void setSeq_no(String seq_no) {
    this.seq_no=seq_no;
  }

  public String getSp_lever() {
    return sp_lever;
  }

  public void setSp_lever(String sp_lever) {
    this.sp_lever=sp_lever;
  }

  @Override
  public String[] getSubItemInfoTitles() {
    // Returns an empty array, so this item offers no titled rows and no labels for its values.
    return new String[0];
  }

  @Override
  public Map<Integer,String> getSubItemInfoMap() {
    // Returns null instead of an empty map, so code that reads sub-item values must check for null
    // before iterating or calling get.
    return null;
  }

}
