/*
 * Holds one report record as string fields, exposes some of them to a generic display layer
 * through the BusinessBaseInfo hooks, and builds an attachment list from its file fields.
 * getBaseInfoTitles and getBaseInfoMap work as a pair: the title at array index i labels the value
 * stored under map key i, so both must change together. getEnclosures derives at most one
 * EnClosure from file_path, ftp_file_name and file_name on each call, and reuses a single list
 * instance. The detail hooks supply no rows, and the class is Serializable with a fixed
 * serialVersionUID of 1.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportMainDeposit extends BusinessBaseInfo implements Serializable {
  private static final long serialVersionUID=1L;
  /**
   * Every field is kept as a String, so amounts and dates arrive and are shown as text, with no
   * parsing or validation in this class.
   */
  private String accset_no;
  private String apply_date;
  private String apply_dept;
  private String apply_dept_name;
  private String apply_person;
  private String apply_person_name;
  private String audit_level ;
  /**
   * audit_level_ms, not audit_level, is the value getBaseInfoMap shows under key 7.
   */
  private String audit_level_ms ;
  private String can_operate;
  private String file_name;
  /**
   * getEnclosures produces an attachment only when both this field and ftp_file_name are
   * non-empty.
   */
  private String file_path;
  private String ftp_file_name;
  private String interest_free_amount;
  private String loss_amount;
  /**
   * getBaseInfoMap reads this as a flag, and only the exact text "1" counts as yes.
   */
  private String loss_interest_free_amount;
  private String remark;
  private String report_content;
  private String report_num;
  private String report_status;
  private String report_status_new;
  private String report_title;
  private String seg_name;
  private String seg_no;
  private String up_approval_date;
  private String up_user_id;
  private String up_user_name;
  private String user_id;
  private String user_id_name;
  private String user_seg_no;
  /**
   * Reused buffer for getEnclosures. Each call clears and refills it rather than replacing it, so
   * every call hands out the same list object.
   */
  private List<EnClosure> enclosures=new ArrayList<EnClosure>();

  public String getAccset_no() {
    return accset_no;
  }

  public void setAccset_no(String accset_no) {
    this.accset_no=accset_no;
  }

  public String getApply_date() {
    return apply_date;
  }

  public void setApply_date(String apply_date) {
    this.apply_date=apply_date;
  }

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

  public String getApply_person() {
    return apply_person;
  }

  public void setApply_person(String apply_person) {
    this.apply_person=apply_person;
  }

  public String getApply_person_name() {
    return apply_person_name;
  }

  public void setApply_person_name(String apply_person_name) {
    this.apply_person_name=apply_person_name;
  }

  public String getAudit_level() {
    return audit_level;
  }

  public void setAudit_level(String audit_level) {
    this.audit_level=audit_level;
  }

  public String getAudit_level_ms() {
    return audit_level_ms;
  }

  public void setAudit_level_ms(String audit_level_ms) {
    this.audit_level_ms=audit_level_ms;
  }

  /**
   * Overrides the superclass accessor, so reads and writes through getCan_operate and
   * setCan_operate use this class's own field.
   */
  @Override
  public String getCan_operate() {
    return can_operate;
  }

  @Override
  public void setCan_operate(String can_operate) {
    this.can_operate=can_operate;
  }

  public String getFile_name() {
    return file_name;
  }

  public void setFile_name(String file_name) {
    this.file_name=file_name;
  }

  public String getFile_path() {
    return file_path;
  }

  public void setFile_path(String file_path) {
    this.file_path=file_path;
  }

  public String getFtp_file_name() {
    return ftp_file_name;
  }

  public void setFtp_file_name(String ftp_file_name) {
    this.ftp_file_name=ftp_file_name;
  }

  public String getInterest_free_amount() {
    return interest_free_amount;
  }

  public void setInterest_free_amount(String interest_free_amount) {
    this.interest_free_amount=interest_free_amount;
  }

  public String getLoss_amount() {
    return loss_amount;
  }

  public void setLoss_amount(String loss_amount) {
    this.loss_amount=loss_amount;
  }

  public String getLoss_interest_free_amount() {
    return loss_interest_free_amount;
  }

  public void setLoss_interest_free_amount(String loss_interest_free_amount) {
    this.loss_interest_free_amount=loss_interest_free_amount;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark=remark;
  }

  public String getReport_content() {
    return report_content;
  }

  public void setReport_content(String report_content) {
    this.report_content=report_content;
  }

  public String getReport_num() {
    return report_num;
  }

  public void setReport_num(String report_num) {
    this.report_num=report_num;
  }

  public String getReport_status() {
    return report_status;
  }

  public void setReport_status(String report_status) {
    this.report_status=report_status;
  }

  public String getReport_status_new() {
    return report_status_new;
  }

  public void setReport_status_new(String report_status_new) {
    this.report_status_new=report_status_new;
  }

  public String getReport_title() {
    return report_title;
  }

  public void setReport_title(String report_title) {
    this.report_title=report_title;
  }

  public String getSeg_name() {
    return seg_name;
  }

  public void setSeg_name(String seg_name) {
    this.seg_name=seg_name;
  }

  public String getSeg_no() {
    return seg_no;
  }

  public void setSeg_no(String seg_no) {
    this.seg_no=seg_no;
  }

  public String getUp_approval_date() {
    return up_approval_date;
  }

  public void setUp_approval_date(String up_approval_date) {
    this.up_approval_date=up_approval_date;
  }

  public String getUp_user_id() {
    return up_user_id;
  }

  public void setUp_user_id(String up_user_id) {
    this.up_user_id=up_user_id;
  }

  public String getUp_user_name() {
    return up_user_name;
  }

  public void setUp_user_name(String up_user_name) {
    this.up_user_name=up_user_name;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id=user_id;
  }

  public String getUser_id_name() {
    return user_id_name;
  }

  public void setUser_id_name(String user_id_name) {
    this.user_id_name=user_id_name;
  }

  public String getUser_seg_no() {
    return user_seg_no;
  }

  public void setUser_seg_no(String user_seg_no) {
    this.user_seg_no=user_seg_no;
  }

  /**
   * Ten labels whose positions 0 to 9 match the map keys that getBaseInfoMap fills. Adding or
   * reordering a label needs the same change there.
   */
  @Override
  public String[] getBaseInfoTitles() {
    return new String[]{"报告名称","申请人","申请人部门"," 申请日期","预计免息金额","预计亏损金额","预计亏损金额是否含免息","审批级别","报告内容","备注"};
  }

  @Override
  public Map<Integer,String> getBaseInfoMap() {
    // Each call builds a new map from the current field values. HashMap accepts null values, so
    // null fields are stored as null and keys 0 to 9 are always present.
    Map<Integer, String> map=new HashMap<Integer,String>();
    map.put(0, this.report_title);
    map.put(1, this.apply_person_name);
    map.put(2, this.apply_dept_name);
    map.put(3, this.apply_date);
    map.put(4, this.interest_free_amount);
    map.put(5, this.loss_amount);
    // The isEmpty check guards against null before equals is called. For example, "1" maps to "是",
    // while null, "", "0" or "Y" all map to "否".
    if(!TextUtils.isEmpty(this.loss_interest_free_amount) && this.loss_interest_free_amount.equals("1")){
      map.put(6, "是");
    }else {
      map.put(6, "否");
    }
    map.put(7, this.audit_level_ms);
    map.put(8, this.report_content);
    map.put(9, this.remark);
    return map;
  }

  /**
   * No detail rows: this hook returns an empty title array, and the map hook below returns null.
   */
  @Override
  public String[] getDetailInfoTitles() {
    return new String[0];
  }

  @Override
  public Map<Integer,String> getDetailInfoMap() {
    // Returns null rather than an empty map, so a caller reading detail values must test for null
    // first.
    return null;
  }

  public List<EnClosure> getEnclosures(){
    // Clearing first keeps repeated calls from adding duplicate entries. It also empties any list
    // a previous call returned, because that is the same object.
    enclosures.clear();
    // If either the directory or the stored file name is null or empty, the returned list is
    // empty.
    if(!TextUtils.isEmpty(getFile_path())
        && !TextUtils.isEmpty(getFtp_file_name())){
      // The path and name are joined with no separator, so any separator must already end
      // file_path; "files/2/" + "a1.pdf" gives "files/2/a1.pdf". The third argument is the text
      // after the last dot, "pdf". With no dot, lastIndexOf gives -1, the substring starts at 0,
      // and the whole name is passed.
      enclosures.add(
          new EnClosure(getFile_path() + getFtp_file_name(),
              getFtp_file_name(),
              getFtp_file_name().substring((getFtp_file_name()
                  .lastIndexOf(".") + 1)),
              getFile_name())
      );
    }
    // The list holds at most one element. Its fourth argument came from file_name, which can
    // differ from the stored ftp name.
    return enclosures;
  }

}
