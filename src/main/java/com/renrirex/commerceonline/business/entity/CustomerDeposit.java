/*
 * Carries one customer deposit approval record as plain string fields and exposes seven of them,
 * by index, as the base info shown under a fixed list of titles. getBaseInfoTitles and
 * getBaseInfoMap pair up by position, so title i labels map key i. Status, approval and operation
 * fields are stored as given with no checks. No detail section is provided: its titles are empty
 * and its map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomerDeposit extends BusinessBaseInfo implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String customer_id;// 客户ID
	private String cust_name;// 客户名称
	/**
	 * The apply_type, status, next_status, future_status and can_operate fields are held without
	 * validation and are not part of the display map.
	 */
	private String apply_type;
	private String status;
	private String status_name;//审批状态名称
	private String reg_addr;// 地址
	private String cust_type;// 客户类型
	private String cust_style;// 客户性质
	private String sales_pers_no;// 业务员ID
	private String sales_pers_name;// 业务员名称
	private String up_user_id;
	private String up_user_name;
	private String up_approval_date;//上级审批时间
	private String next_status;
	private String future_status;
	private String can_operate;
	private String seg_no;
	/**
	 * Display names used at map keys 2 and 3 in place of the cust_type and cust_style codes.
	 */
	private String cust_type_name;
	private String cust_style_name;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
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

	public String getReg_addr() {
		return reg_addr;
	}

	public void setReg_addr(String reg_addr) {
		this.reg_addr = reg_addr;
	}

	public String getCust_type() {
		return cust_type;
	}

	public void setCust_type(String cust_type) {
		this.cust_type = cust_type;
	}

	public String getCust_style() {
		return cust_style;
	}

	public void setCust_style(String cust_style) {
		this.cust_style = cust_style;
	}

	public String getSales_pers_no() {
		return sales_pers_no;
	}

	public void setSales_pers_no(String sales_pers_no) {
		this.sales_pers_no = sales_pers_no;
	}

	public String getSales_pers_name() {
		return sales_pers_name;
	}

	public void setSales_pers_name(String sales_pers_name) {
		this.sales_pers_name = sales_pers_name;
	}

	public String getUp_user_id() {
		return up_user_id;
	}

	public void setUp_user_id(String up_user_id) {
		this.up_user_id = up_user_id;
	}

	public String getUp_user_name() {
		return up_user_name;
	}

	public void setUp_user_name(String up_user_name) {
		this.up_user_name = up_user_name;
	}

	public String getUp_approval_date() {
		return up_approval_date;
	}

	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}

	/**
	 * Reads this class's own next_status field.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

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

	/**
	 * Reads this class's own can_operate field.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	
	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	
	public String getCust_type_name() {
		return cust_type_name;
	}

	public void setCust_type_name(String cust_type_name) {
		this.cust_type_name = cust_type_name;
	}

	public String getCust_style_name() {
		return cust_style_name;
	}

	public void setCust_style_name(String cust_style_name) {
		this.cust_style_name = cust_style_name;
	}

	/**
	 * Builds a new array on each call, so a caller may change the returned array without affecting
	 * later calls. Its seven entries line up with keys 0 to 6 of getBaseInfoMap.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		String[] strs = { "客户名称", "注册地址", "客户分类", "客户性质", "营销员名称", "上级审批人", "上级审批时间"};
		return strs;
	}

	/**
	 * Reads the fields directly rather than through getters. Keys 2 and 3 use the *_name fields,
	 * so those must be filled for the type and style to show. A null field is stored as a null
	 * value, which HashMap allows.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();

		map.put(0, cust_name);
		map.put(1, reg_addr);
		map.put(2, cust_type_name);
		map.put(3, cust_style_name);
		map.put(4, sales_pers_name);
		map.put(5, up_user_name);
		map.put(6, up_approval_date);

		return map;
	}

	/**
	 * An empty array means there are no detail rows to label.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[0];
	}

	/**
	 * Returns null rather than an empty map, so callers must check for null before reading detail
	 * entries.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	
}
