/*
 * Holds one credit record as String fields and lays out a fixed set of them for display.
 * getBaseInfoTitles returns 19 labels, and getBaseInfoMap puts one field under each matching index
 * 0..18, reading the fields directly rather than through getters. No detail section is provided:
 * the detail titles are an empty array and the detail map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable is declared here directly, so the fixed serialVersionUID below controls stream
 * compatibility for this class.
 */
public class CreditDeposit extends BusinessBaseInfo implements Serializable {
	/**
	 * Java serialization checks this value, so changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String object_name;
	private String seg_name;
	private String seg_no;
	private String credit_num;
	private String object_type;
	private String object_id;
	private String group_flag;
	private String business_bigname;
	private String business_name;
	private String status;
	private String begin_date;
	private String end_date;
	private String credit_amount;
	private String tot_use_amount;
	private String tot_over_amount;
	private String modi_person;
	private String modi_date;
	private String audit_person;
	private String remark;
	private String audit_date;
	private String credit_type;
	private String diff_days;
	private String credit_days;
	private String if_credit_user;
	private String risk_control_type;
	private String bat_no;
	private String future_status;
	private String next_status;
	private String next_status_name;
	private String refuse_status;
	private String can_operate;
	private String control_type;
	
	public String getObject_name() {
		return object_name;
	}

	public void setObject_name(String object_name) {
		this.object_name = object_name;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getCredit_num() {
		return credit_num;
	}

	public void setCredit_num(String credit_num) {
		this.credit_num = credit_num;
	}

	public String getObject_type() {
		return object_type;
	}

	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public String getGroup_flag() {
		return group_flag;
	}

	public void setGroup_flag(String group_flag) {
		this.group_flag = group_flag;
	}

	public String getBusiness_bigname() {
		return business_bigname;
	}

	public void setBusiness_bigname(String business_bigname) {
		this.business_bigname = business_bigname;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public String getControl_type() {
		return control_type;
	}

	public void setControl_type(String control_type) {
		this.control_type = control_type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getCredit_amount() {
		return credit_amount;
	}

	public void setCredit_amount(String credit_amount) {
		this.credit_amount = credit_amount;
	}

	public String getTot_use_amount() {
		return tot_use_amount;
	}

	public void setTot_use_amount(String tot_use_amount) {
		this.tot_use_amount = tot_use_amount;
	}

	public String getTot_over_amount() {
		return tot_over_amount;
	}

	public void setTot_over_amount(String tot_over_amount) {
		this.tot_over_amount = tot_over_amount;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getAudit_person() {
		return audit_person;
	}

	public void setAudit_person(String audit_person) {
		this.audit_person = audit_person;
	}

	public String getAudit_date() {
		return audit_date;
	}

	public void setAudit_date(String audit_date) {
		this.audit_date = audit_date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCredit_type() {
		return credit_type;
	}

	public void setCredit_type(String credit_type) {
		this.credit_type = credit_type;
	}

	public String getCredit_days() {
		return credit_days;
	}

	public void setCredit_days(String credit_days) {
		this.credit_days = credit_days;
	}

	public String getIf_credit_user() {
		return if_credit_user;
	}

	public void setIf_credit_user(String if_credit_user) {
		this.if_credit_user = if_credit_user;
	}

	public String getDiff_days() {
		return diff_days;
	}

	public void setDiff_days(String diff_days) {
		this.diff_days = diff_days;
	}

	public String getRisk_control_type() {
		return risk_control_type;
	}

	public void setRisk_control_type(String risk_control_type) {
		this.risk_control_type = risk_control_type;
	}

	public String getBat_no() {
		return bat_no;
	}

	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}

	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	@Override
	public String getNext_status_name() {
		return next_status_name;
	}

	@Override
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	@Override
	public String getRefuse_status() {
		return refuse_status;
	}

	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}

	/**
	 * Overrides the base accessor pair; can_operate, like several other fields here, does not
	 * appear in the display map.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/**
	 * Allocates a new array on each call, so callers can modify it without affecting later calls.
	 * Label i describes map key i, for example label 8 goes with credit_amount under key 8.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[]{"授信客户","对象类别"," 集团授信标识","业务大类","授信种类","控制类别","开始日","到期日","授信金额",
				"使用金额","非授信客户允许超发额度","录入人","录入时间","授信类别","额度期限","是否授信用户","货权转让点调整权限",
				"风控手段","备注"
				};
	}

	/**
	 * Values are copied raw, with no number or date formatting, and a null field gives a null
	 * value under its key. Fields such as seg_no, credit_num, object_id, status, audit_person,
	 * audit_date and bat_no are not shown.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0,object_name);
		map.put(1,object_type);
		map.put(2,group_flag);
		map.put(3,business_bigname);
		map.put(4,business_name);
		map.put(5,control_type);
		map.put(6,begin_date);
		map.put(7,end_date);
		map.put(8,credit_amount);
		map.put(9,tot_use_amount);
		map.put(10,tot_over_amount);
		map.put(11,modi_person);
		map.put(12,modi_date);
		// Keys 13-16 follow the label order: credit_type, then credit_days, if_credit_user and
		// diff_days. Moving a put changes which label its value appears under.
		map.put(13,credit_type);
		map.put(14,credit_days);
		map.put(15,if_credit_user);
		map.put(16,diff_days);
		map.put(17,risk_control_type);
		map.put(18,remark);
		return map;
	}

	/**
	 * An empty array rather than null, so iterating it is harmless.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[0];
	}

	/**
	 * Returns null, unlike ContractntIerestDeposit's empty map, so a caller that iterates the
	 * detail map needs a null check for this type.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	} 
	
}
