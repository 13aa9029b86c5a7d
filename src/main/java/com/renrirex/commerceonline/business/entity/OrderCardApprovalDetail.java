/*
 * Holds the header fields of an order card under approval as strings and exposes them for display
 * as two parallel structures: a fixed array of seventeen labels and a map from position to value.
 * getDetailValueMap keys each value by the index of its label in detailTitles, so position 0 pairs
 * the business type with the first label and position 16 pairs the storage-and-transport review
 * time with the last. The order card id is carried but never placed in the map. Setters must run
 * before getDetailValueMap is called for their values to show.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class OrderCardApprovalDetail { 


	/**
	 * None of the fields here has an initializer, so each stays null until its setter runs.
	 * Declaration order does not follow display order: the department declared here is shown at
	 * index 2, after the salesperson name at index 1.
	 */
	private String sale_rprs_dept;
	private String sale_rprs_name;
	private String order_card_id;// 订货卡id

    //基本信息：业务类型	销售人员	部门	订货单位代码	订货单位	收获单位	采购最终用户	生产厂代码	大品种	股份品种	交货期	
    //合约信息：运输方式	合约总重量	营销评审人员	营销评审时间	储运评审人员	储运评审时间
	private String business_type;
	private String customer_id;
	private String p_final_name;
	private String product_code_big;
	private String p_product_num;
	private String period_num;
	private String cust_name;
	private String cntc_tot_weight;
	private String trans_type_name;
	private String factory_id;
	private String affirm_person;
	private String affirm_date;
	private String trans_rprs_num;
	private String trans_date;
	private String provider_consignee_name;

	/**
	 * Labels are indexed 0 to 16, and getDetailValueMap puts exactly one value under each of these
	 * indices, so adding or reordering a label needs the matching change there.
	 */
	private String[] detailTitles = {"业务类型","销售人员","部门","订货单位代码","订货单位","收获单位",
			"采购最终用户","生产厂代码","大品种","股份品种","交货期","运输方式","合约总重量",
			"营销评审人员","营销评审时间","储运评审人员","储运评审时间"};
	
	public OrderCardApprovalDetail() {
		super();
	}

	/**
	 * Returns the array itself rather than a copy, so a caller that writes into it changes the
	 * labels every later caller of this object sees.
	 */
	public String[] getDetailTitles() {
		return detailTitles;
	}
	
	/**
	 * Builds a new HashMap from the current getters on each call, so setter calls made afterwards
	 * are not reflected in a map already returned. HashMap accepts null values, so unset fields
	 * come through as null instead of failing the put.
	 */
	public Map<Integer, String> getDetailValueMap() {
		Map<Integer, String> detailMap = new HashMap<Integer, String>();
		detailMap.put(0, getBusiness_type());
		detailMap.put(1, getSale_rprs_name());
		detailMap.put(2, getSale_rprs_dept());
		detailMap.put(3, getCustomer_id());
		detailMap.put(4, getCust_name());
		detailMap.put(5, getProvider_consignee_name());
		detailMap.put(6, getP_final_name());
		detailMap.put(7, getFactory_id());
		detailMap.put(8, getProduct_code_big());
		detailMap.put(9, getP_product_num());
		detailMap.put(10, getPeriod_num());
		detailMap.put(11, getTrans_type_name());
		// Only this entry gets a unit suffix, which is appended to the getter's text as it stands:
		// a weight of 35.2 is shown as 35.2吨.
		detailMap.put(12, getCntc_tot_weight()+"吨");
		detailMap.put(13, getAffirm_person());
		detailMap.put(14, getAffirm_date());
		detailMap.put(15, getTrans_rprs_num());
		detailMap.put(16, getTrans_date());
		return detailMap;
	}
	
	/**
	 * Identifies the card but is not among the displayed values.
	 */
	public String getOrder_card_id() {
		return order_card_id;
	}

	public void setOrder_card_id(String order_card_id) {
		this.order_card_id = order_card_id;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getSale_rprs_name() {
		return sale_rprs_name;
	}

	public void setSale_rprs_name(String sale_rprs_name) {
		this.sale_rprs_name = sale_rprs_name;
	}

	public String getSale_rprs_dept() {
		return sale_rprs_dept;
	}

	public void setSale_rprs_dept(String sale_rprs_dept) {
		this.sale_rprs_dept = sale_rprs_dept;
	}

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

	public String getProvider_consignee_name() {
		return provider_consignee_name;
	}

	public void setProvider_consignee_name(String provider_consignee_name) {
		this.provider_consignee_name = provider_consignee_name;
	}

	public String getP_final_name() {
		return p_final_name;
	}

	public void setP_final_name(String p_final_name) {
		this.p_final_name = p_final_name;
	}

	public String getFactory_id() {
		return factory_id;
	}

	public void setFactory_id(String factory_id) {
		this.factory_id = factory_id;
	}

	public String getProduct_code_big() {
		return product_code_big;
	}

	public void setProduct_code_big(String product_code_big) {
		this.product_code_big = product_code_big;
	}

	public String getP_product_num() {
		return p_product_num;
	}

	public void setP_product_num(String p_product_num) {
		this.p_product_num = p_product_num;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}

	public String getTrans_type_name() {
		return trans_type_name;
	}

	public void setTrans_type_name(String trans_type_name) {
		this.trans_type_name = trans_type_name;
	}

	public String getCntc_tot_weight() {
		return cntc_tot_weight;
	}

	public void setCntc_tot_weight(String cntc_tot_weight) {
		this.cntc_tot_weight = cntc_tot_weight;
	}

	public String getAffirm_person() {
		return affirm_person;
	}

	public void setAffirm_person(String affirm_person) {
		this.affirm_person = affirm_person;
	}

	public String getAffirm_date() {
		return affirm_date;
	}

	public void setAffirm_date(String affirm_date) {
		this.affirm_date = affirm_date;
	}

	public String getTrans_rprs_num() {
		return trans_rprs_num;
	}

	public void setTrans_rprs_num(String trans_rprs_num) {
		this.trans_rprs_num = trans_rprs_num;
	}

	public String getTrans_date() {
		return trans_date;
	}

	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}


	
}
