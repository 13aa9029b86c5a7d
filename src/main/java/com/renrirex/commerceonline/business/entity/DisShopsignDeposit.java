/*
 * Holds one ratio-adjustment document header as plain string fields and exposes a four-column
 * summary for display. getBaseInfoTitles and getBaseInfoMap work as a pair: each value's map key
 * equals the index of its title in the array, so reordering one without the other mislabels
 * values. The document has no detail section, because the detail titles are empty and the detail
 * map is null. Workflow fields such as status, next_status and can_operate are stored and
 * reachable through accessors but never enter the summary.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类名称: DisShopsignDeposit.java
 * 
 * @类描述:牌头比例调整单据
 */
public class DisShopsignDeposit extends BusinessBaseInfo  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All fields are strings, including dates and the operate flag, so nothing is parsed or
	 * validated here; each value keeps whatever text the caller sets.
	 */
	private String status; // 单据状态代码	
	private String can_operate; // 是否可操作当前节点	
	private String create_date; // 创建日期	
	private String create_person; // 创建人员ID
	private String create_person_name; // 创建人姓名	
	private String dept_name; // 部门名称
	private String distribute_id; // 比例调整单号	
	private String future_status; // 附属流程状态	
	private String next_status; // 下一个节点名称	
	private String next_status_name; // 下一个节点编码	
	private String refuse_status; // 退回节点名称
	private String seg_name; // 机构名称	
	private String seg_no; // 机构代码	
	private String status_name; // 状态	
	private String sys_id; // 批次号	
	
	
	public String getCan_operate() {
		return can_operate;
	}
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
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
	public String getDistribute_id() {
		return distribute_id;
	}
	public void setDistribute_id(String distribute_id) {
		this.distribute_id = distribute_id;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	public String getNext_status() {
		return next_status;
	}
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	public String getNext_status_name() {
		return next_status_name;
	}
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}
	public String getRefuse_status() {
		return refuse_status;
	}
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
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
	
	@Override
	public String[] getBaseInfoTitles() {
		// These four titles match keys 0 to 3 of getBaseInfoMap; the last title keeps its leading
		// space and is shown as given.
		return new String[]{"申请人", "部门","申请日期"," 批次号"};
	}
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map is built on every call, so it reflects the current field values; an unset
		// field is stored as a null value, since HashMap accepts null values.
		Map<Integer,String>map=new HashMap<Integer,String>();
		map.put(0, create_person_name);
		map.put(1, dept_name);
		map.put(2, create_date);
		map.put(3, sys_id);
		return map;
	}
	@Override
	public String[] getDetailInfoTitles() {
		return new String[]{};
	}
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null rather than an empty map, so any caller reading detail values must check
		// for null first; this pairs with the empty title array above.
		return null;
	}
	

}
