/*
 * Holds one sale rebate application as plain string fields and supplies the two structures the
 * base info display reads: a title array and a map keyed by row index. The two are parallel, so
 * entry n of the map is the value for title n. No detail section is supplied. The accessors only
 * store and return values, with no checks.
 */
package com.renrirex.commerceonline.business.update.salerebate.bean;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 销售返利实体类对象
 */

public class SaleRebateBean extends BusinessBaseInfo implements Serializable {
	/** 销售返利申请号*/
	private String rebate_apply_id;
	/** 申请状态名称*/
	private String apply_status_name;
	/**
	 * Base info row 8, and the third column of both list adapters.
	 */
	private String sign_user_name;
	private String rebate_apply_bat_id;
	private String next_status_desc;
	/** 产地代码*/
	private String producing_area_code;
	/**
	 * Base info row 11, the last one.
	 */
	private String up_approval_date;
	
	/** 营销员工号*/
	private String sign_user_id;
	/**
	 * Base info row 7.
	 */
	private String dept_name;
	/** 客户号*/
	private String customer_id;
	/**
	 * Base info row 10.
	 */
	private String up_approval_note;
	/**
	 * Base info row 5.
	 */
	private String cust_name;
	/**
	 * Base info row 9, and the date column of both list adapters.
	 */
	private String submit_date;
	
	/** 政策报批单号*/
	private String approval_id;
	/** 股份代码(现铁产品代码)*/
	private String prod_code;
	/**
	 * Base info row 1.
	 */
	private String factory_product_id;
	/** 返利金额（含税）*/
	private String rebate_apply_amt_tax;
	private String sign_group_id;
	/** 返利金额（不含税）*/
	private String rebate_apply_amt;
	
	/** 股份代码（现铁产品名称）*/
	private String prod_code_name;
	
	
	@Override
	public String[] getBaseInfoTitles() {
		// Twelve titles at indexes 0 to 11; adding, removing or moving one needs the same change
		// in getBaseInfoMap, or values land under the wrong title.
		String[] titles = {
				"返利申请号",
				"钢厂资源号",
				"股份品种名称",
				"返利金额（不含税）",
				"返利金额（含税）",
				"客户名称",
				"政策报批单号",
				"营销部门",
				"营销员",
				"提交时间",
				"上一级意见和建议",
				"上一级审批时间"
		};
		return titles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Keys come from i, which starts at 0 and rises by one per put, so the map gets keys 0 to
		// 11 matching the title positions. For example, the fourth put gets key 3 and stores
		// rebate_apply_amt under title 3. Unset fields go in as null values, which HashMap
		// accepts.
		Map<Integer,String> titlesMap = new HashMap<Integer,String>();
		int i = 0;
		titlesMap.put(i++, rebate_apply_id);		
		titlesMap.put(i++, factory_product_id);
		titlesMap.put(i++, prod_code_name);
		titlesMap.put(i++, rebate_apply_amt);
		titlesMap.put(i++, rebate_apply_amt_tax);
		titlesMap.put(i++, cust_name);
		titlesMap.put(i++, approval_id);
		titlesMap.put(i++, dept_name);
		titlesMap.put(i++, sign_user_name);
		titlesMap.put(i++, submit_date);
		titlesMap.put(i++, up_approval_note);
		titlesMap.put(i++, up_approval_date);
		return titlesMap;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// An empty array means no detail title rows are shown.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// No detail values: this returns null rather than an empty map, so a caller must check
		// before reading it.
		return null;
	}
	
	
	public String getSign_user_name() {
		return sign_user_name;
	}
	public void setSign_user_name(String sign_user_name) {
		this.sign_user_name = sign_user_name;
	}
	public String getRebate_apply_bat_id() {
		return rebate_apply_bat_id;
	}
	public void setRebate_apply_bat_id(String rebate_apply_bat_id) {
		this.rebate_apply_bat_id = rebate_apply_bat_id;
	}
	public String getNext_status_desc() {
		return next_status_desc;
	}
	public void setNext_status_desc(String next_status_desc) {
		this.next_status_desc = next_status_desc;
	}
	public String getProducing_area_code() {
		return producing_area_code;
	}
	public void setProducing_area_code(String producing_area_code) {
		this.producing_area_code = producing_area_code;
	}
	public String getUp_approval_date() {
		return up_approval_date;
	}
	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}
	public String getFactory_product_id() {
		return factory_product_id;
	}
	
	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}
		
	public String getProd_code() {
		return prod_code;
	}
	public void setProd_code(String prod_code) {
		this.prod_code = prod_code;
	}

	public String getRebate_apply_amt() {
		return rebate_apply_amt;
	}
	
	public void setRebate_apply_amt(String rebate_apply_amt) {
		this.rebate_apply_amt = rebate_apply_amt;
	}

	public String getUp_approval_note() {
		return up_approval_note;
	}
	public void setUp_approval_note(String up_approval_note) {
		this.up_approval_note = up_approval_note;
	}
	

	public String getProd_code_name() {
		return prod_code_name;
	}

	public void setProd_code_name(String prod_code_name) {
		this.prod_code_name = prod_code_name;
	}

	/**
	 * @return the apply_status_name
	 */
	public String getApply_status_name() {
		// Feeds the detail screen's second top value and the status column of both list adapters.
		return apply_status_name;
	}
	
	/**
	 * @param apply_status_name the apply_status_name to set
	 */
	public void setApply_status_name(String apply_status_name) {
		this.apply_status_name = apply_status_name;
	}
	
	/**
	 * @return the dept_name
	 */
	public String getDept_name() {
		return dept_name;
	}
	
	/**
	 * @param dept_name the dept_name to set
	 */
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	
	/**
	 * @return the sign_user_id
	 */
	public String getSign_user_id() {
		return sign_user_id;
	}
	
	/**
	 * @param sign_user_id the sign_user_id to set
	 */
	public void setSign_user_id(String sign_user_id) {
		this.sign_user_id = sign_user_id;
	}
	
	/**
	 * @return the approval_id
	 */
	public String getApproval_id() {
		return approval_id;
	}
	
	/**
	 * @param approval_id the approval_id to set
	 */
	public void setApproval_id(String approval_id) {
		this.approval_id = approval_id;
	}
	
	/**
	 * @return the sign_group_id
	 */
	public String getSign_group_id() {
		return sign_group_id;
	}
	
	/**
	 * @param sign_group_id the sign_group_id to set
	 */
	public void setSign_group_id(String sign_group_id) {
		this.sign_group_id = sign_group_id;
	}
	
	/**
	 * @return the rebate_apply_amt_tax
	 */
	public String getRebate_apply_amt_tax() {
		return rebate_apply_amt_tax;
	}
	
	/**
	 * @param rebate_apply_amt_tax the rebate_apply_amt_tax to set
	 */
	public void setRebate_apply_amt_tax(String rebate_apply_amt_tax) {
		this.rebate_apply_amt_tax = rebate_apply_amt_tax;
	}
	
	/**
	 * @return the customer_id
	 */
	public String getCustomer_id() {
		return customer_id;
	}
	
	/**
	 * @param customer_id the customer_id to set
	 */
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	
	/**
	 * @return the rebate_apply_id
	 */
	public String getRebate_apply_id() {
		// The application id is the detail screen's first top value and the first column of both
		// list adapters.
		return rebate_apply_id;
	}
	
	/**
	 * @param rebate_apply_id the rebate_apply_id to set
	 */
	public void setRebate_apply_id(String rebate_apply_id) {
		this.rebate_apply_id = rebate_apply_id;
	}
	
	/**
	 * @return the cust_name
	 */
	public String getCust_name() {
		return cust_name;
	}
	
	/**
	 * @param cust_name the cust_name to set
	 */
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	
	/**
	 * @return the submit_date
	 */
	public String getSubmit_date() {
		return submit_date;
	}
	
	/**
	 * @param submit_date the submit_date to set
	 */
	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}
	
	
}
