/*
 * Holds one policy sub-item's fields as strings and exposes five of them as display values keyed 0
 * to 4, paired by index with the title array. Unlike the order sub-item, it passes values straight
 * through with no number formatting or currency suffix.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

//政策子项
public class SalePolicySubItem extends BaseSubItem {

	private String approval_id;
	private String approval_subid;
	private String contract_id;
	private String average_sale;
	private String contract_num;
	private String free_num;
	private String predict_free_price;
	
	

	/**
	 * Label i belongs to the value under key i in getSubItemInfoMap; changing the order of either
	 * one alone mislabels the rows.
	 */
	private String[] SubItemInfoTitles = { "销售合同号", "平均销售价(含税)", "合同量", "免息量","预计免息金额" };

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Fields go in unchanged, so an unset field becomes a null value under its key rather than
		// a missing key. approval_id and approval_subid are never shown.
		Map<Integer, String> subItemInfoMap = new HashMap<>();
		subItemInfoMap.put(0, contract_id);
		subItemInfoMap.put(1, average_sale);
		subItemInfoMap.put(2, contract_num);
		subItemInfoMap.put(3, free_num);
		subItemInfoMap.put(4, predict_free_price);
		return subItemInfoMap;
	}

	/**
	 * Assigns the caller's array reference as is; a replacement should still hold five labels in
	 * key order.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		this.SubItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	public String getApproval_id() {
		return approval_id;
	}

	public void setApproval_id(String approval_id) {
		this.approval_id = approval_id;
	}

	public String getApproval_subid() {
		return approval_subid;
	}

	public void setApproval_subid(String approval_subid) {
		this.approval_subid = approval_subid;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getAverage_sale() {
		return average_sale;
	}

	public void setAverage_sale(String average_sale) {
		this.average_sale = average_sale;
	}

	public String getContract_num() {
		return contract_num;
	}

	public void setContract_num(String contract_num) {
		this.contract_num = contract_num;
	}

	public String getFree_num() {
		return free_num;
	}

	public void setFree_num(String free_num) {
		this.free_num = free_num;
	}

	public String getPredict_free_price() {
		return predict_free_price;
	}

	public void setPredict_free_price(String predict_free_price) {
		this.predict_free_price = predict_free_price;
	}
	
}
