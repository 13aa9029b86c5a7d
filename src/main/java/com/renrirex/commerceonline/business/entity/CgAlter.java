/*
 * Holds a purchase-contract change request and exposes it as two titled sections for display: a
 * base section of three columns and a detail section of two. Each map keys its values by the
 * position of the matching title in baseInfoTitles or detailInfoTitles. Reordering either array
 * therefore means reordering the puts in the matching map method. The status, department, unit
 * name, next status and future status fields are carried but appear in neither section.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class CgAlter extends BusinessBaseInfo {
	
	private static final long serialVersionUID = 1L;

	private String alter_id;
	private String pur_contract_id;
	private String alter_reason;
	private String apply_date;
	private String apply_person;
	private String status;
	private String dept_name;
	private String seg_name;
	private String next_status;
	private String future_status;
	
	/**
	 * Kept per instance and returned by reference, so a caller that writes into the returned array
	 * changes the titles this object reports afterwards.
	 */
	private String[] baseInfoTitles = { "变更号", "采购合同号", "申请人姓名"};
	
	private String[] detailInfoTitles ={"变更申请时间", "变更原因" };

	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}
	
	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}


	/**
	 * Keys 0 to 2 line up with baseInfoTitles: change id, contract id, then applicant. Unset
	 * fields are put as null values, not left out.
	 */
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getAlter_id());
		map.put(1, getPur_contract_id());
		map.put(2, getApply_person());
		return map;
	}

	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	/**
	 * Key 0 is the apply date and key 1 the reason, matching the two entries of detailInfoTitles.
	 * A new map is built on each call.
	 */
	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getApply_date());
		map.put(1, getAlter_reason());
		return map;
	}

	public String getAlter_id() {
		return alter_id;
	}

	public void setAlter_id(String alter_id) {
		this.alter_id = alter_id;
	}

	public String getApply_person() {
		return apply_person;
	}

	public void setApply_person(String apply_person) {
		this.apply_person = apply_person;
	}

	public String getNext_status() {
		return next_status;
	}

	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getPur_contract_id() {
		return pur_contract_id;
	}

	public void setPur_contract_id(String pur_contract_id) {
		this.pur_contract_id = pur_contract_id;
	}

	public String getAlter_reason() {
		return alter_reason;
	}

	public void setAlter_reason(String alter_reason) {
		this.alter_reason = alter_reason;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

}
