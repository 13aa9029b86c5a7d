/*
 * Carries a deposit-collection record, filled entirely through setters. It holds status and
 * workflow strings, creator, modifier and submitter details, department and segment codes, and
 * three lists of goods, credit and audit beans. For display it exposes a base section and a detail
 * section. The base section is the monthly value and the remark, at keys 0 and 1 under two
 * matching labels. The detail section is empty: its labels are an empty array and its map is null.
 * The can-operate and next-status accessors override inherited ones and read and write this
 * class's own fields instead of delegating to super.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.paymentcollection.bean.AuditBean;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentCollecDeposit extends BusinessBaseInfo implements Serializable {

	/**
	 * Fixed serialization version. Changing it stops data serialized under the old value from
	 * deserializing into this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The three lists are stored and returned as the same references passed to the setters, with
	 * no copy. Changes made through a getter's result therefore show up in this object, and each
	 * list is null until its setter runs.
	 */
	private List<GoodsBean> goodsList;
	private List<CreditBean> creditList;
	private List<AuditBean> auditList;
	/**
	 * The overridden getCan_operate and setCan_operate use this field only, so a value set here is
	 * read back only through these overrides.
	 */
	private String can_operate;
	private String create_date;
	private String create_person_id;
	private String create_person_name;
	private String dept_name;
	private String dept_no;
	private String future_status;
	private String modi_date;
	private String modi_person_id;
	private String modi_person_name;
	private String monthly;
	private String next_status;
	private String remark;
	private String seg_name;
	private String seg_no;
	/**
	 * status and status_desc are set independently; nothing in this class keeps the description in
	 * step with the status value.
	 */
	private String status;
	private String status_desc;
	private String submit_date;
	private String submit_person_id;
	private String submit_person_name;
	private String user_id;
	private String user_name;
	/**
	 * Plain id string with its own accessors; it does not appear in either display map.
	 */
	private String apply_id;

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getCreate_person_id() {
		return create_person_id;
	}

	public void setCreate_person_id(String create_person_id) {
		this.create_person_id = create_person_id;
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

	public String getDept_no() {
		return dept_no;
	}

	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getModi_person_id() {
		return modi_person_id;
	}

	public void setModi_person_id(String modi_person_id) {
		this.modi_person_id = modi_person_id;
	}

	public String getModi_person_name() {
		return modi_person_name;
	}

	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}

	public String getMonthly() {
		return monthly;
	}

	public void setMonthly(String monthly) {
		this.monthly = monthly;
	}

	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getStatus_desc() {
		return status_desc;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}

	public String getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}

	public String getSubmit_person_id() {
		return submit_person_id;
	}

	public void setSubmit_person_id(String submit_person_id) {
		this.submit_person_id = submit_person_id;
	}

	public String getSubmit_person_name() {
		return submit_person_name;
	}

	public void setSubmit_person_name(String submit_person_name) {
		this.submit_person_name = submit_person_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public List<AuditBean> getAuditList() {
		return auditList;
	}

	public void setAuditList(List<AuditBean> auditList) {
		this.auditList = auditList;
	}

	public List<CreditBean> getCreditList() {
		return creditList;
	}

	public void setCreditList(List<CreditBean> creditList) {
		this.creditList = creditList;
	}

	public List<GoodsBean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * Builds a new two-element array on each call. Index 0 labels the monthly value and index 1
	 * the remark, matching the keys in getBaseInfoMap.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[] { "月度", "备注" };
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		// Reads the fields directly instead of calling the getters, so null fields go into the map
		// as null values.
		map.put(0, monthly);
		map.put(1, remark);
		return map;
	}

	/**
	 * An empty label array, so there is no position for any detail value to pair with.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[] {};
	}

	/**
	 * Returns null rather than an empty map. Any caller that reads this detail map must check for
	 * null before using it.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
}
