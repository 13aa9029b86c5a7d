/*
 * Holds an interest-free report record and feeds two display sections, each made of a label array
 * plus a map whose key i holds the value for label i. The base section carries the report number,
 * sales contract, total amount, type, customer and reason. The detail section carries the
 * applicant, department, date and three approvers. Both maps read through the getters rather than
 * the fields, so a subclass overriding a getter changes what is shown, while seg_no and
 * apply_status are stored but appear in neither section.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 免息报告业务基本信息
 */
public class MianxiDeposit extends BusinessBaseInfo {
	private static final long serialVersionUID = 2795978074349575280L;
	private String apply_id;
	private String seg_no;
	private String apply_person;
	private String free_total_money;
	private String apply_dept;
	private String apply_date;
	private String apply_status;
	private String contract_id;
	private String free_intrest_type_name;
	private String cust_name;
	private String remark;
	
	/**
	 * These are displayed in the detail section at keys 3, 4 and 5, under the labels 部门审批人, 业务审批人
	 * and 领导审批人 respectively.
	 */
	private String audit_person1;
	private String audit_person2;
	private String audit_person3;
	
	/**
	 * The getter returns this same array instance, not a copy, so a caller that edits it changes
	 * the labels for this object. A replacement passed to setBaseInfoTitles must keep six entries
	 * aligned with keys 0 to 5.
	 */
	private String[] baseInfoTitles = { "免息报告号", "销售合同号","免息总金额",
			"免息类型", "客户名称", "免息原因" };
	private String[] detailInfoTitles = { "申请人", "申请部门", "申请日期","部门审批人","业务审批人","领导审批人"};
	
	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> baseInfoMap = new HashMap<Integer, String>();
		
		baseInfoMap.put(0, getApply_id());
		baseInfoMap.put(1, getContract_id());
		baseInfoMap.put(2, getFree_total_money());
		baseInfoMap.put(3, getFree_intrest_type_name());
		baseInfoMap.put(4, getCust_name());
		// Key 5 takes remark, which is labelled 免息原因, so the remark text is shown as the reason.
		baseInfoMap.put(5, getRemark());

		return baseInfoMap;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Each call builds a new map with keys 0 to 5; any field that was never set appears as a
		// null value.
		Map<Integer, String> detailInfoMap = new HashMap<Integer, String>();

		detailInfoMap.put(0, getApply_person());
		detailInfoMap.put(1, getApply_dept());
		detailInfoMap.put(2, getApply_date());
		detailInfoMap.put(3, getAudit_person1());
		detailInfoMap.put(4, getAudit_person2());
		detailInfoMap.put(5, getAudit_person3());

		return detailInfoMap;
	}

	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getApply_person() {
		return apply_person;
	}

	public void setApply_person(String apply_person) {
		this.apply_person = apply_person;
	}

	public String getFree_total_money() {
		return free_total_money;
	}

	public void setFree_total_money(String free_total_money) {
		this.free_total_money = free_total_money;
	}

	public String getApply_dept() {
		return apply_dept;
	}

	public void setApply_dept(String apply_dept) {
		this.apply_dept = apply_dept;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	
	/**
	 * Overrides the parent's status accessor using this class's own field; the status is not
	 * placed in either display map.
	 */
	@Override
	public String getApply_status() {
		return apply_status;
	}

	@Override
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getFree_intrest_type_name() {
		return free_intrest_type_name;
	}

	public void setFree_intrest_type_name(String free_intrest_type_name) {
		this.free_intrest_type_name = free_intrest_type_name;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAudit_person1() {
		return audit_person1;
	}

	public void setAudit_person1(String audit_person1) {
		this.audit_person1 = audit_person1;
	}

	public String getAudit_person2() {
		return audit_person2;
	}

	public void setAudit_person2(String audit_person2) {
		this.audit_person2 = audit_person2;
	}

	public String getAudit_person3() {
		return audit_person3;
	}

	public void setAudit_person3(String audit_person3) {
		this.audit_person3 = audit_person3;
	}

}
