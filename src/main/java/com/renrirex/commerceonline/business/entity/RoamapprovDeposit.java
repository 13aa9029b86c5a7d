/*
 * Holds one event record with its approval, assignment and feedback data as strings, plus three
 * lists: zixiang1 of DeptmentInfo, zixiang1_1 of PersonInfo and zixiang2 of FileBean. Through the
 * BusinessBaseInfo hooks it exposes eight base-info rows, whose titles and map keys line up by
 * index, and no detail rows. getEnclosures turns each FileBean in zixiang2 that has a stored file
 * name into an EnClosure. It refills one list held in the enclosures field at the end of the
 * class. Every value is set from outside through plain setters, and the class is Serializable with
 * serialVersionUID 1.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.bean.PersonInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoamapprovDeposit extends BusinessBaseInfo implements Serializable {
  private static final long serialVersionUID=1L;
  /**
   * Stored and returned unchanged. No display hook in this class reads it.
   */
  private String annotate_and_comment_on;
  private String apply_type;
  private String approval_date;
  private String approval_person;
  private String approval_person_name;
  private String approval_suggestion;
  private String business_type;
  private String business_type_name;
  /**
   * Backs the overridden getCan_operate and setCan_operate, so reads and writes through those
   * methods use this field.
   */
  private String can_operate;
  private String completion;
  private String completion_date;
  private String create_date;
  private String create_dept_name;
  private String create_dept_no;
  /**
   * Several values come in pairs of a plain field and a _name field, such as create_person and
   * create_person_name. Each half has its own setter, and this class never derives one from the
   * other.
   */
  private String create_person;
  private String create_person_name;
  private String customer_assigned_name;
  private String customer_assigned_salesman;
  private String customer_id;
  private String customer_name;
  private String department_assigned_name;
  private String department_assigned_salesman;
  private String event_approval;
  private String event_content;
  private String event_status;
  /**
   * event_status_status is stored apart from event_status. Both are plain text, and getBaseInfoMap
   * shows neither.
   */
  private String event_status_status;
  private String event_type;
  /**
   * getBaseInfoMap shows event_type_name, not event_type, under key 2.
   */
  private String event_type_name;
  private String expected_completion_date;
  private String feedback_to_customers;
  private String function_type;
  private String future_status;
  private String mess_status;
  private String modi_date;
  private String modi_person;
  private String modi_personn_name;
  /**
   * Backs the overridden getNext_status and setNext_status.
   */
  private String next_status;
  private String remark;
  private String seg_no;
  private String source;
  private String stock_customer_id;
  /**
   * getBaseInfoMap shows stock_customer_name under key 4, while stock_customer_id is only stored.
   */
  private String stock_customer_name;
  private String submit_date;
  private String submit_dept_no;
  private String submit_person;
  private String submit_person_name;
  private String user_demand;
  private String user_id_dept;
  private String user_level;
  /**
   * getBaseInfoMap shows user_level_name under key 5, while user_level is only stored.
   */
  private String user_level_name;

  /**
   * Null until setZixiang1 is called. The setter keeps the caller's list reference and the getter
   * returns it as is, with no copy.
   */
  private List<DeptmentInfo> zixiang1;
  private List<PersonInfo> zixiang1_1;
  /**
   * The only list read inside this class: getEnclosures builds attachments from it and treats null
   * or empty as having no attachments.
   */
  private List<FileBean> zixiang2;


  public String getFunction_type() {
    return function_type;
  }

  public void setFunction_type(String function_type) {
    this.function_type=function_type;
  }

  public String getSeg_no() {
    return seg_no;
  }

  public void setSeg_no(String seg_no) {
    this.seg_no=seg_no;
  }

  public String getEvent_approval() {
    return event_approval;
  }

  public void setEvent_approval(String event_approval) {
    this.event_approval=event_approval;
  }

  public String getCreate_person() {
    return create_person;
  }

  public void setCreate_person(String create_person) {
    this.create_person=create_person;
  }

  public String getCreate_person_name() {
    return create_person_name;
  }

  public void setCreate_person_name(String create_person_name) {
    this.create_person_name=create_person_name;
  }

  public String getCreate_date() {
    return create_date;
  }

  public void setCreate_date(String create_date) {
    this.create_date=create_date;
  }

  public String getCreate_dept_no() {
    return create_dept_no;
  }

  public void setCreate_dept_no(String create_dept_no) {
    this.create_dept_no=create_dept_no;
  }

  public String getCreate_dept_name() {
    return create_dept_name;
  }

  public void setCreate_dept_name(String create_dept_name) {
    this.create_dept_name=create_dept_name;
  }

  public String getUser_demand() {
    return user_demand;
  }

  public void setUser_demand(String user_demand) {
    this.user_demand=user_demand;
  }

  public String getExpected_completion_date() {
    return expected_completion_date;
  }

  public void setExpected_completion_date(String expected_completion_date) {
    this.expected_completion_date=expected_completion_date;
  }

  public String getBusiness_type() {
    return business_type;
  }

  public void setBusiness_type(String business_type) {
    this.business_type=business_type;
  }

  public String getBusiness_type_name() {
    return business_type_name;
  }

  public void setBusiness_type_name(String business_type_name) {
    this.business_type_name=business_type_name;
  }

  public String getEvent_type() {
    return event_type;
  }

  public void setEvent_type(String event_type) {
    this.event_type=event_type;
  }


  public String getEvent_type_name() {
    return event_type_name;
  }

  public void setEvent_type_name(String event_type_name) {
    this.event_type_name=event_type_name;
  }

  public String getEvent_content() {
    return event_content;
  }

  public void setEvent_content(String event_content) {
    this.event_content=event_content;
  }

  public String getStock_customer_id() {
    return stock_customer_id;
  }

  public void setStock_customer_id(String stock_customer_id) {
    this.stock_customer_id=stock_customer_id;
  }

  public String getStock_customer_name() {
    return stock_customer_name;
  }

  public void setStock_customer_name(String stock_customer_name) {
    this.stock_customer_name=stock_customer_name;
  }

  public String getCustomer_id() {
    return customer_id;
  }

  public void setCustomer_id(String customer_id) {
    this.customer_id=customer_id;
  }

  public String getCustomer_name() {
    return customer_name;
  }

  public void setCustomer_name(String customer_name) {
    this.customer_name=customer_name;
  }

  public String getUser_level() {
    return user_level;
  }

  public void setUser_level(String user_level) {
    this.user_level=user_level;
  }

  public String getUser_level_name() {
    return user_level_name;
  }

  public void setUser_level_name(String user_level_name) {
    this.user_level_name=user_level_name;
  }

  public String getEvent_status() {
    return event_status;
  }

  public void setEvent_status(String event_status) {
    this.event_status=event_status;
  }

  public String getEvent_status_status() {
    return event_status_status;
  }

  public void setEvent_status_status(String event_status_status) {
    this.event_status_status=event_status_status;
  }

  public String getCustomer_assigned_salesman() {
    return customer_assigned_salesman;
  }

  public void setCustomer_assigned_salesman(String customer_assigned_salesman) {
    this.customer_assigned_salesman=customer_assigned_salesman;
  }

  public String getCustomer_assigned_name() {
    return customer_assigned_name;
  }

  public void setCustomer_assigned_name(String customer_assigned_name) {
    this.customer_assigned_name=customer_assigned_name;
  }

  public String getDepartment_assigned_salesman() {
    return department_assigned_salesman;
  }

  public void setDepartment_assigned_salesman(String department_assigned_salesman) {
    this.department_assigned_salesman=department_assigned_salesman;
  }

  public String getDepartment_assigned_name() {
    return department_assigned_name;
  }

  public void setDepartment_assigned_name(String department_assigned_name) {
    this.department_assigned_name=department_assigned_name;
  }

  public String getAnnotate_and_comment_on() {
    return annotate_and_comment_on;
  }

  public void setAnnotate_and_comment_on(String annotate_and_comment_on) {
    this.annotate_and_comment_on=annotate_and_comment_on;
  }

  public String getCompletion() {
    return completion;
  }

  public void setCompletion(String completion) {
    this.completion=completion;
  }

  public String getCompletion_date() {
    return completion_date;
  }

  public void setCompletion_date(String completion_date) {
    this.completion_date=completion_date;
  }

  public String getApproval_person() {
    return approval_person;
  }

  public void setApproval_person(String approval_person) {
    this.approval_person=approval_person;
  }

  public String getApproval_person_name() {
    return approval_person_name;
  }

  public void setApproval_person_name(String approval_person_name) {
    this.approval_person_name=approval_person_name;
  }

  public String getApproval_suggestion() {
    return approval_suggestion;
  }

  public void setApproval_suggestion(String approval_suggestion) {
    this.approval_suggestion=approval_suggestion;
  }

  public String getApproval_date() {
    return approval_date;
  }

  public void setApproval_date(String approval_date) {
    this.approval_date=approval_date;
  }

  public String getFeedback_to_customers() {
    return feedback_to_customers;
  }

  public void setFeedback_to_customers(String feedback_to_customers) {
    this.feedback_to_customers=feedback_to_customers;
  }

  public String getModi_person() {
    return modi_person;
  }

  public void setModi_person(String modi_person) {
    this.modi_person=modi_person;
  }

  public String getModi_personn_name() {
    return modi_personn_name;
  }

  public void setModi_personn_name(String modi_personn_name) {
    this.modi_personn_name=modi_personn_name;
  }

  public String getModi_date() {
    return modi_date;
  }

  public void setModi_date(String modi_date) {
    this.modi_date=modi_date;
  }

  public String getSubmit_person() {
    return submit_person;
  }

  public void setSubmit_person(String submit_person) {
    this.submit_person=submit_person;
  }

  public String getSubmit_person_name() {
    return submit_person_name;
  }

  public void setSubmit_person_name(String submit_person_name) {
    this.submit_person_name=submit_person_name;
  }

  public String getSubmit_date() {
    return submit_date;
  }

  public void setSubmit_date(String submit_date) {
    this.submit_date=submit_date;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark=remark;
  }

  public String getMess_status() {
    return mess_status;
  }

  public void setMess_status(String mess_status) {
    this.mess_status=mess_status;
  }

  public String getFuture_status() {
    return future_status;
  }

  public void setFuture_status(String future_status) {
    this.future_status=future_status;
  }

  @Override
  public String getCan_operate() {
    return can_operate;
  }

  @Override
  public void setCan_operate(String can_operate) {
    this.can_operate=can_operate;
  }

  @Override
  public String getNext_status() {
    return next_status;
  }

  @Override
  public void setNext_status(String next_status) {
    this.next_status=next_status;
  }

  public String getApply_type() {
    return apply_type;
  }

  public void setApply_type(String apply_type) {
    this.apply_type=apply_type;
  }

  public String getSubmit_dept_no() {
    return submit_dept_no;
  }

  public void setSubmit_dept_no(String submit_dept_no) {
    this.submit_dept_no=submit_dept_no;
  }

  public String getUser_id_dept() {
    return user_id_dept;
  }

  public void setUser_id_dept(String user_id_dept) {
    this.user_id_dept=user_id_dept;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source=source;
  }

  /**
   * Returns the stored reference, possibly null, so changes a caller makes to that list are seen
   * by this object too.
   */
  public List<DeptmentInfo> getZixiang1() {
    return zixiang1;
  }

  public void setZixiang1(List<DeptmentInfo> zixiang1) {
    this.zixiang1=zixiang1;
  }

  public List<PersonInfo> getZixiang1_1() {
    return zixiang1_1;
  }

  public void setZixiang1_1(List<PersonInfo> zixiang1_1) {
    this.zixiang1_1=zixiang1_1;
  }

  /**
   * Can return null when no files were set. getEnclosures handles that case itself, but other
   * callers must check.
   */
  public List<FileBean> getZixiang2() {
    return zixiang2;
  }

  public void setZixiang2(List<FileBean> zixiang2) {
    this.zixiang2=zixiang2;
  }

  /**
   * Eight labels whose positions 0 to 7 match the keys filled in getBaseInfoMap. Changing one
   * requires the matching change in the other.
   */
  @Override
  public String[] getBaseInfoTitles() {
    return new String[]{"用户诉求","期望完成日期","事件类型"," 业务类型分类","股份客户","用户级别","事件内容","反馈信息"};
  }

  @Override
  public Map<Integer,String> getBaseInfoMap() {
    // Each call builds a new map. Null fields are stored as null values, so keys 0 to 7 are always
    // present even when a field was never set.
    Map<Integer, String> map=new HashMap<Integer,String>();
    map.put(0, this.user_demand);
    map.put(1, this.expected_completion_date);
    map.put(2, this.event_type_name);
    map.put(3, this.business_type_name);
    map.put(4, this.stock_customer_name);
    map.put(5, this.user_level_name);
    map.put(6, this.event_content);
    // feedback_to_customers fills the last row, key 7, which pairs with the eighth title.
    map.put(7, this.feedback_to_customers);
    return map;
  }

  @Override
  public String[] getDetailInfoTitles() {
    // This empty title array, together with the null map below, means the record has no detail
    // section.
    return new String[0];
  }

  @Override
  public Map<Integer,String> getDetailInfoMap() {
    // Returns null, not an empty map, so a caller reading detail values must test for null first.
    return null;
  }

  public List<EnClosure> getEnclosures(){
    // Clearing before refilling prevents duplicates across calls. Because the same list object is
    // returned each time, a list obtained earlier is also emptied and refilled.
    enclosures.clear();
    // A null or empty zixiang2 skips the loop, and the method returns an empty list.
    if(zixiang2!=null && zixiang2.size()>0){
      for(FileBean fileBean : zixiang2){
        // FileBeans with a null or empty ftp file name are skipped, so the result can be shorter
        // than zixiang2. For example, three files with one missing name give two enclosures.
        if(!TextUtils.isEmpty(fileBean.getFtp_file_name())){
          // The first argument joins yd_file_path and the ftp file name with no separator between
          // them. The third argument is the text after the last dot: "r7.docx" gives "docx", and a
          // name with no dot gives the whole name because lastIndexOf returns -1. The fourth
          // argument repeats the ftp file name instead of a separate display name.
          enclosures.add(
              new EnClosure(fileBean.getYd_file_path() + fileBean.getFtp_file_name(),
                  fileBean.getFtp_file_name(),
                  fileBean.getFtp_file_name().substring((fileBean.getFtp_file_name()
                      .lastIndexOf(".") + 1)),
                  fileBean.getFtp_file_name())
          );
        }
      }
    }
    return enclosures;
  }

  /**
   * Declared after the methods, but as an instance field initializer it is assigned when an
   * instance is constructed, before any method runs.
   */
  private List<EnClosure> enclosures=new ArrayList<EnClosure>();
}
