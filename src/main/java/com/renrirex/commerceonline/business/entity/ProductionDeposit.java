/*
 * Carries one production demand record through an approval flow as a serializable bean, filled
 * field by field through its setters. For display it meets the BusinessBaseInfo contract:
 * getBaseInfoTitles gives five labels and getBaseInfoMap gives the values under the matching
 * integer keys 0 to 4, so each label is joined to its value by position. It has no detail section.
 * Its sub-items are kept in a list that is set from outside.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionDeposit extends BusinessBaseInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/*** 主键 */
	private String production_demand_id;

	/*** 生产需求单子项号 */
	private String production_demand_subid;

	/*** 分段编码 */
	private String seg_no;

	/*** 状态 */
	private String status;

	/**
	 * 子项
	 */
	private List<ProductionSubItem> zixiang;

	/*** 分段名称 */
	private String seg_name;

	/**
	 * 状态描述
	 */
	private String status_name;

	/**
	 * 系统标识号
	 */
	private String sys_id;

	/**
	 * Creation date is kept as an unparsed string and is shown as the third base-info value, under
	 * key 2.
	 */
	private String create_date;

	/*** 申请人 */
	private String create_person;

	/*** 申请人名称 */
	private String create_person_name;

	/*** 部门 */
	private String dept_name;

	/*** 下一状态 */
	private String next_status;

	/*** 下一步下一状态 */
	private String future_status;

	/*** 下一状态名称 */
	private String next_status_name;
	/**
	 * 审批拒绝所需的状态
	 */
	private String refuse_status;
	/**
	 * 是否可以进行审批操作
	 */
	private String can_operate;

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getProduction_demand_id() {
		return production_demand_id;
	}

	public void setProduction_demand_id(String production_demand_id) {
		this.production_demand_id = production_demand_id;
	}

	public String getProduction_demand_subid() {
		return production_demand_subid;
	}

	public void setProduction_demand_subid(String production_demand_subid) {
		this.production_demand_subid = production_demand_subid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getSys_id() {
		return sys_id;
	}

	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getCreate_person_name() {
		return create_person_name;
	}

	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	/**
	 * The next-status, refuse-status and operate-flag accessors override BusinessBaseInfo, so code
	 * that holds the base type reads these fields of this object.
	 */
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

	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/**
	 * Returns the stored list itself, which stays null until setZixiang is called.
	 */
	public List<ProductionSubItem> getZixiang() {
		return zixiang;
	}

	public void setZixiang(List<ProductionSubItem> zixiang) {
		this.zixiang = zixiang;
	}

	@Override
	public String[] getBaseInfoTitles() {
		// Label order must match the keys in getBaseInfoMap. For example, label 3, the batch
		// number, is paired with sys_id, and label 4 with production_demand_subid.
		return new String[] { "申请人", "部门", "申请日期", "批次号", "生产需求单子项号" };
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map is built on each call, so later setter calls show up on the next read. Null
		// fields go in as null values, which HashMap accepts.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, create_person_name);
		map.put(1, dept_name);
		map.put(2, create_date);
		map.put(3, sys_id);
		map.put(4, production_demand_subid);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// Zero labels, so this record has no detail section.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null, not an empty map, alongside the zero-length title array above.
		return null;
	}

}
