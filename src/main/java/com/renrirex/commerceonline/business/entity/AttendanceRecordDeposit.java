/*
 * Holds an attendance filing request with its approval state, including the current and next
 * status, whether the current user can act on it, and the latest approver. It feeds a two-section
 * display through the BusinessBaseInfo contract. The base section pairs a seven-label title array
 * with a map keyed 0 to 6. The detail section has no titles and no map.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttendanceRecordDeposit extends BusinessBaseInfo implements
		Serializable {

	private static final long serialVersionUID = 1L;
	private String attend_id;  //出勤备案ID
	private String seg_no;   
	private String user_id;  //申请人
	private String user_name; //申请人				
	private String apply_date; //申请时间
	private String report_date; //报备日期
	/**
	 * Only "1" is shown as 下班. Any other value, including "0", is shown as 上班 by getBaseInfoMap.
	 */
	private String iswork;  //上班状态：0 上班  1下班
	private String status; 			//状态
	private String can_operate;		//是否可操作
	private String next_status;		//下一状态编码
	private String future_status;	//其他备案人下一状态
	private String up_user_id;		//最近审批人编号
	private String up_approval_date;//最近审批人时间

	private String apply_reason; 	//申请理由
	private String up_user_name;	//上一节点审批人姓名

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Keeps can_operate in this class's own field, and the override's getter and setter both use
	 * it.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	@Override
	public String getNext_status() {
		return next_status;
	}
	/**
	 * Like can_operate, next_status is stored in this class's own field behind the overridden
	 * accessors.
	 */
	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	public String getApply_reason() {
		return apply_reason;
	}
	public void setApply_reason(String apply_reason) {
		this.apply_reason = apply_reason;
	}
	public String getUp_user_id() {
		return up_user_id;
	}

	public void setUp_user_id(String up_user_id) {
		this.up_user_id = up_user_id;
	}

	public String getUp_approval_date() {
		return up_approval_date;
	}

	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}

	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getUp_user_name() {
		return up_user_name;
	}
	public void setUp_user_name(String up_user_name) {
		this.up_user_name = up_user_name;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAttend_id() {
		return attend_id;
	}

	public void setAttend_id(String attend_id) {
		this.attend_id = attend_id;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	public String getIswork() {
		return iswork;
	}

	public void setIswork(String iswork) {
		this.iswork = iswork;
	}
	
	/**
	 * Returns a new array on each call. Its seven labels line up with keys 0 to 6 of
	 * getBaseInfoMap, so index 3 "备案类型" labels the decoded work state.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		String[] baseInfoTitles = new String[] { "申请人","申请时间",
				"报备日期", "备案类型", "最近审批人", "最近审批时间","申请理由" };
		return baseInfoTitles;
	}
	
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, user_name);
		map.put(1, apply_date);
		map.put(2, report_date);
		// Calls equals on iswork itself, so iswork must be set before this map is built. With
		// iswork "1" the value is "下班"; with "0" or any other string it is "上班".
		map.put(3, (iswork.equals("1")? "下班":"上班"));
		map.put(4, up_user_name);
		map.put(5, up_approval_date);
		map.put(6, apply_reason);
		return map;
	}
	
	/**
	 * An empty title array means the detail section shows no rows for this record.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[] {};
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null rather than an empty map, so callers of the detail section must handle a
		// missing map.
		return null;
	}
	
}
