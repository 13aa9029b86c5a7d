/*
 * Holds one deposit-policy application as flat string fields and presents a fixed summary of it to
 * BusinessBaseInfo callers. Code values such as business_type sit beside display names such as
 * business_type_name, and where both exist the summary uses the display name. getBaseInfoTitles
 * and getBaseInfoMap work as a pair: each map key is the index of its title in the array, so a
 * caller can walk the titles and look up each value by position. No detail section is offered,
 * since the detail titles are empty and the detail map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XHPolicyDeposit extends BusinessBaseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String seg_no;
	private String apply_id;
	/**
	 * apply_status, next_status, can_operate and refuse_status back accessors overridden below, so
	 * calls made through a BusinessBaseInfo reference read and write these fields.
	 */
	private String apply_status;
	private String business_type;
	private String price_type;
	private String provider_id;
	private String provider_name;
	private String delivery_period;
	private String pay_style;
	private String contract_type;
	private String xs_pay_style;
	private String modi_person;
	private String modi_date;
	private String submit_person;
	private String submit_date;
	private String weight_qty;
	private String up_user_id;
	private String up_user_name;
	private String up_approval_date;
	private String future_status;
	private String next_status;
	private String can_operate;
	private String refuse_status;
	/**
	 * The *_name fields hold display text set from outside, and the summary map reads them. The
	 * matching code fields (contract_type, price_type, business_type, pay_style, submit_person)
	 * are not put in the map.
	 */
	private String contract_type_name;
	private String price_type_name;
	private String business_type_name;
	private String pay_style_name;
	private String submit_person_name;
	
	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public XHPolicyDeposit(){}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	@Override
	public String getApply_status() {
		return apply_status;
	}

	@Override
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getPrice_type() {
		return price_type;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public void setProvider_name(String provider_name) {
		this.provider_name = provider_name;
	}

	public String getDelivery_period() {
		return delivery_period;
	}

	public void setDelivery_period(String delivery_period) {
		this.delivery_period = delivery_period;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getContract_type() {
		return contract_type;
	}

	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}
	

	public String getXs_pay_style() {
		return xs_pay_style;
	}

	public void setXs_pay_style(String xs_pay_style) {
		this.xs_pay_style = xs_pay_style;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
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

	public String getWeight_qty() {
		return weight_qty;
	}

	public void setWeight_qty(String weight_qty) {
		this.weight_qty = weight_qty;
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

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	@Override
	public String getRefuse_status() {
		return refuse_status;
	}

	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	
	

	public String getContract_type_name() {
		return contract_type_name;
	}

	public void setContract_type_name(String contract_type_name) {
		this.contract_type_name = contract_type_name;
	}

	public String getPrice_type_name() {
		return price_type_name;
	}

	public void setPrice_type_name(String price_type_name) {
		this.price_type_name = price_type_name;
	}

	public String getBusiness_type_name() {
		return business_type_name;
	}

	public void setBusiness_type_name(String business_type_name) {
		this.business_type_name = business_type_name;
	}

	public String getPay_style_name() {
		return pay_style_name;
	}

	public void setPay_style_name(String pay_style_name) {
		this.pay_style_name = pay_style_name;
	}

	public String getSubmit_person_name() {
		return submit_person_name;
	}

	public void setSubmit_person_name(String submit_person_name) {
		this.submit_person_name = submit_person_name;
	}

	@Override
	public String[] getBaseInfoTitles() {
		// Nine titles in display order, where position i labels the value under key i of
		// getBaseInfoMap, so adding or reordering a title needs the same change in the map. A new
		// array is built on each call, so a caller may change the returned array without affecting
		// later calls.
		return new String[]{"供应商","业务类型","价格类型"," 交货期","付款方式","合同性质","订货量","提交人","提交时间"};
	}
	
	@Override
	public Map<Integer,String> getBaseInfoMap(){
		
		// HashMap accepts null values, so an unset field appears as a present key mapped to null
		// rather than as a missing key, and callers that print values must handle null.
		Map<Integer,String> map = new HashMap<Integer,String>();
		// Example: provider_name at key 0 pairs with the first title 供应商. Keys 1, 2, 4, 5 and 7
		// take the *_name display fields, while keys 3, 6 and 8 take delivery_period, weight_qty
		// and submit_date as stored.
		map.put(0, provider_name);
		map.put(1, business_type_name);
		map.put(2, price_type_name);
		map.put(3, delivery_period);
		map.put(4, pay_style_name);
		map.put(5, contract_type_name);
		map.put(6, weight_qty);
		map.put(7, submit_person_name);
		map.put(8, submit_date);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// An empty array rather than null, so a loop over the detail titles runs zero times for
		// this type.
		return new String[]{};
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null, so callers must check the result before reading detail values.
		return null;
	}

}
