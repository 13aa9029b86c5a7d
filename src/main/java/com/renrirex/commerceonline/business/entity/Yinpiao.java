/*
 * Holds one contract approval record as flat string fields and presents it to BusinessBaseInfo
 * callers as nineteen titled summary values. baseInfoTitles and getBaseInfoMap pair by position,
 * so key i is the value for title i, and key 1 is taken from the apply status kept by the base
 * class. There is no detail section, since both detail methods return null. toString prints the
 * contract fields followed by the titles.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Yinpiao extends BusinessBaseInfo {

	private static final long serialVersionUID = 7779569394832201184L;
	
	private String alter_id;
	private String seg_name;
	private String contract_id;
	private String cust_name;
	private String yhcd_remark;
	private String user_id;
	private String dept_name;
	private String sign_user_id;
	private String modi_date;
	private String business_type;
	private String contract_status;
	private String contract_type;
	private String pay_type;
	private String price_type;
	private String pay_style;
	private String earnest_ratio;
	private String earnest_money;
	private String total_qty;
	private String contract_amount;
	private String audit_dept;
	/**
	 * status is stored and printed by toString but is not one of the summary values; the summary
	 * shows the base class's apply status instead.
	 */
	private String status;
	
	/**
	 * Nineteen titles for keys 0 to 18 of getBaseInfoMap. The array is held per instance and can
	 * be replaced through setBaseInfoTitles. getBaseInfoTitles returns this array itself, so
	 * writes into it change later results.
	 */
	private String[] baseInfoTitles = {"审批单号","审批状态","公司","客户名","提交原因","提交人","提交人部门","营销员",
			"更新日期", "业务类型","合同状态","合同性质","付款方式",
			"价格方式","付款类型","定金比例","首付款金额",
			"合同重量","合同金额"};
	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public String toString() {
		return "Yinpiao [contract_id=" + contract_id + ", seg_name="
				+ seg_name + ", cust_name=" + cust_name + ", yhcd_remark="
				+ yhcd_remark + ", user_id=" + user_id + ", dept_name="
				+ dept_name + ", sign_user_id=" + sign_user_id + ", modi_date="
				+ modi_date + ", alter_id=" + alter_id + ", business_type="
				+ business_type + ", contract_status=" + contract_status
				+ ", contract_type=" + contract_type + ", pay_type=" + pay_type
				+ ", price_type=" + price_type + ", pay_style=" + pay_style
				+ ", earnest_ratio=" + earnest_ratio + ", earnest_money="
				+ earnest_money + ", total_qty=" + total_qty
				+ ", contract_amount=" + contract_amount + ", audit_dept="
				+ audit_dept + ", status=" + status + ", baseInfoTitles="
				+ Arrays.toString(baseInfoTitles) + "]";
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// HashMap keeps null values, so an unset field shows up as a present key with a null
		// value.
		Map<Integer,String> map=new HashMap<Integer, String>();
		map.put(0, alter_id);
		// Status is read through the inherited getter because this class keeps no apply_status
		// field of its own.
		map.put(1,getApply_status());
		map.put(2,seg_name);
		map.put(3,cust_name);
		map.put(4,yhcd_remark);
		map.put(5,user_id);
		// Key 6 takes audit_dept, not dept_name. dept_name, contract_id and status are stored but
		// never put in this map.
		map.put(6,audit_dept);
		map.put(7,sign_user_id);
		map.put(8,modi_date);
		map.put(9,business_type);
		map.put(10, contract_status);
		map.put(11, contract_type);
		map.put(12, pay_type);
		map.put(13, price_type);
		map.put(14, pay_style);
		map.put(15, earnest_ratio);
		map.put(16, earnest_money);
		map.put(17, total_qty);
		map.put(18, contract_amount);
		// Example: the last title, 合同金额, sits at index 18 of the nineteen-entry array and so pairs
		// with contract_amount under key 18.
		return map;
	}
	
	public String getAlter_id() {
		return alter_id;
	}

	public void setAlter_id(String alter_id) {
		this.alter_id = alter_id;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// Returns null rather than an empty array, unlike XHPolicyDeposit, so callers that loop
		// over detail titles must check for null first.
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getYhcd_remark() {
		return yhcd_remark;
	}

	public void setYhcd_remark(String yhcd_remark) {
		this.yhcd_remark = yhcd_remark;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getSign_user_id() {
		return sign_user_id;
	}

	public void setSign_user_id(String sign_user_id) {
		this.sign_user_id = sign_user_id;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getContract_status() {
		return contract_status;
	}

	public void setContract_status(String contract_status) {
		this.contract_status = contract_status;
	}

	public String getContract_type() {
		return contract_type;
	}

	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPrice_type() {
		return price_type;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getEarnest_ratio() {
		return earnest_ratio;
	}

	public void setEarnest_ratio(String earnest_ratio) {
		this.earnest_ratio = earnest_ratio;
	}

	public String getEarnest_money() {
		return earnest_money;
	}

	public void setEarnest_money(String earnest_money) {
		this.earnest_money = earnest_money;
	}

	public String getTotal_qty() {
		return total_qty;
	}

	public void setTotal_qty(String total_qty) {
		this.total_qty = total_qty;
	}

	public String getContract_amount() {
		return contract_amount;
	}

	public void setContract_amount(String contract_amount) {
		this.contract_amount = contract_amount;
	}

	public String getAudit_dept() {
		return audit_dept;
	}

	public void setAudit_dept(String audit_dept) {
		this.audit_dept = audit_dept;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Replacing the titles does not change the map keys, which stay 0 to 18. A replacement array
	 * keeps the pairing only if it has nineteen entries in the same order.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}
	
}
