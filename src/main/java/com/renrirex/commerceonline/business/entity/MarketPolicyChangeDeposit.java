/*
 * Holds one sales-filing change (变更销售备案) as flat String fields and exposes part of it to a generic
 * display through the BusinessBaseInfo overrides. getBaseInfoTitles and getBaseInfoMap work as a
 * pair: the title at array index i labels the map value under key i. Together they cover the
 * filing code, the applicant, the change implementer and the reason. The staged person/date/idea
 * fields and the workflow-state fields are carried but are not placed in either map. There are no
 * detail rows: the detail title array is empty and the detail map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 变更销售备案
 * 
 */
public class MarketPolicyChangeDeposit extends BusinessBaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String seg_no;
	private String user_seg_no;
	private String user_id;
	private String alter_id;
	/**
	 * Shown under key 0 of getBaseInfoMap with the title 销售备案代码. alter_id, by contrast, is not
	 * displayed.
	 */
	private String seq_id;
	/**
	 * Plain String state with no checks or conversion in this class, unlike next_status and
	 * can_operate, whose accessors override the base class.
	 */
	private String status;
	private String apply_person;
	/**
	 * Dates here are kept as Strings, so no format is parsed or enforced; whatever string is set
	 * is shown as is in the base map.
	 */
	private String apply_date;
	private String alter_person;
	private String alter_date;
	/**
	 * The group, trade, leader and president sets each keep a person, date and idea String, and
	 * none of them reach the display maps.
	 */
	private String app_group_person;
	private String app_group_date;
	private String app_group_idea;
	private String app_trade_person;
	private String app_trade_date;
	private String app_trade_idea;
	private String app_leader_person;
	private String app_leader_date;
	private String app_leader_idea;
	private String app_president_person;
	private String app_president_date;
	private String app_president_idea;
	private String alter_reason;
	private String modify_person;
	private String modify_date;

	private String submit_person;
	private String submit_date;

	/**
	 * Read and written only through its accessors here; it plays no part in either map.
	 */
	private String audit_type;


	private String next_status;// 下一节点
	private String mess_status;// 消息节点
	private String future_status;// 之后节点
	private String can_operate;// 当前节点用户是否能操作

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getUser_seg_no() {
		return user_seg_no;
	}

	public void setUser_seg_no(String user_seg_no) {
		this.user_seg_no = user_seg_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAlter_id() {
		return alter_id;
	}

	public void setAlter_id(String alter_id) {
		this.alter_id = alter_id;
	}

	public String getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(String seq_id) {
		this.seq_id = seq_id;
	}

	public String getAlter_reason() {
		return alter_reason;
	}

	public void setAlter_reason(String alter_reason) {
		this.alter_reason = alter_reason;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApply_person() {
		return apply_person;
	}

	public void setApply_person(String apply_person) {
		this.apply_person = apply_person;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getAlter_person() {
		return alter_person;
	}

	public void setAlter_person(String alter_person) {
		this.alter_person = alter_person;
	}

	public String getAlter_date() {
		return alter_date;
	}

	public void setAlter_date(String alter_date) {
		this.alter_date = alter_date;
	}

	public String getApp_group_person() {
		return app_group_person;
	}

	public void setApp_group_person(String app_group_person) {
		this.app_group_person = app_group_person;
	}

	public String getApp_group_date() {
		return app_group_date;
	}

	public void setApp_group_date(String app_group_date) {
		this.app_group_date = app_group_date;
	}

	public String getApp_group_idea() {
		return app_group_idea;
	}

	public void setApp_group_idea(String app_group_idea) {
		this.app_group_idea = app_group_idea;
	}

	public String getApp_trade_person() {
		return app_trade_person;
	}

	public void setApp_trade_person(String app_trade_person) {
		this.app_trade_person = app_trade_person;
	}

	public String getApp_trade_date() {
		return app_trade_date;
	}

	public void setApp_trade_date(String app_trade_date) {
		this.app_trade_date = app_trade_date;
	}

	public String getApp_trade_idea() {
		return app_trade_idea;
	}

	public void setApp_trade_idea(String app_trade_idea) {
		this.app_trade_idea = app_trade_idea;
	}

	public String getApp_leader_person() {
		return app_leader_person;
	}

	public void setApp_leader_person(String app_leader_person) {
		this.app_leader_person = app_leader_person;
	}

	public String getApp_leader_date() {
		return app_leader_date;
	}

	public void setApp_leader_date(String app_leader_date) {
		this.app_leader_date = app_leader_date;
	}

	public String getApp_leader_idea() {
		return app_leader_idea;
	}

	public void setApp_leader_idea(String app_leader_idea) {
		this.app_leader_idea = app_leader_idea;
	}

	public String getApp_president_person() {
		return app_president_person;
	}

	public void setApp_president_person(String app_president_person) {
		this.app_president_person = app_president_person;
	}

	public String getApp_president_date() {
		return app_president_date;
	}

	public void setApp_president_date(String app_president_date) {
		this.app_president_date = app_president_date;
	}

	public String getApp_president_idea() {
		return app_president_idea;
	}

	public void setApp_president_idea(String app_president_idea) {
		this.app_president_idea = app_president_idea;
	}

	public String getModify_person() {
		return modify_person;
	}

	public void setModify_person(String modify_person) {
		this.modify_person = modify_person;
	}

	public String getModify_date() {
		return modify_date;
	}

	public void setModify_date(String modify_date) {
		this.modify_date = modify_date;
	}

	/**
	 * Overrides a base-class accessor, so code holding a BusinessBaseInfo reference reads and
	 * writes this class's next_status field.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getMess_status() {
		return mess_status;
	}

	public void setMess_status(String mess_status) {
		this.mess_status = mess_status;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/**
	 * Overrides a base-class accessor as well, so the base type sees this class's can_operate
	 * value.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public String getSubmit_person() {
		return submit_person;
	}

	public void setSubmit_person(String submit_person) {
		this.submit_person = submit_person;
	}

	public String getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}

	public String getAudit_type() {
		return audit_type;
	}

	public void setAudit_type(String audit_type) {
		this.audit_type = audit_type;
	}

	@Override
	public String[] getBaseInfoTitles() {
		// Six titles in the order of keys 0 to 5 of getBaseInfoMap; reordering one without the
		// other mislabels values. A new array is built on each call, so a caller may change it
		// without affecting later calls.
		return new String[] { "销售备案代码", "变更申请人", "变更申请时间", " 变更实施人", "变更实施时间",
				"变更原因" };
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// HashMap keeps null values, so unset fields appear as null entries here rather than the
		// empty strings that the Material entities substitute.
		Map<Integer, String> mAuditDetails = new HashMap<Integer, String>();

		mAuditDetails.put(0, seq_id);
		mAuditDetails.put(1, apply_person);
		mAuditDetails.put(2, apply_date);
		mAuditDetails.put(3, alter_person);
		mAuditDetails.put(4, alter_date);
		mAuditDetails.put(5, alter_reason);

		return mAuditDetails;

	}

	@Override
	public String[] getDetailInfoTitles() {

		// An empty array rather than null, so a caller looping over detail titles simply does
		// nothing.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null rather than an empty map, so detail display code must check for null before
		// reading from it.
		return null;
	}

}
