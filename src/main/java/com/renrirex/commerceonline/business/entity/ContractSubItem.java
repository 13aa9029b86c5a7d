/*
 * Holds one contract line item as strings and renders six of them for a label/value list.
 * getSubItemInfoTitles gives the labels and getSubItemInfoMap the values, where map key i belongs
 * to title i. Brand, technical standard and the unit come from inherited getters.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class ContractSubItem extends  BaseSubItem{
	
	private static final long serialVersionUID = -1146518136710855859L;
	private String deposit_ord_flag;
	private String sale_price;
	private String consignee_name;
	private String actuser_name;
	private String QUANTITY_QTY;
	private String WEIGHT_QTY;
	private String product_type_id;

	public String getQUANTITY_QTY() {
		return QUANTITY_QTY;
	}

	public void setQUANTITY_QTY(String qUANTITY_QTY) {
		QUANTITY_QTY = qUANTITY_QTY;
	}

	public String getWEIGHT_QTY() {
		return WEIGHT_QTY;
	}

	public void setWEIGHT_QTY(String wEIGHT_QTY) {
		WEIGHT_QTY = wEIGHT_QTY;
	}

	public String getDeposit_ord_flag() {
		return deposit_ord_flag;
	}

	public void setDeposit_ord_flag(String deposit_ord_flag) {
		this.deposit_ord_flag = deposit_ord_flag;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public String getActuser_name() {
		return actuser_name;
	}

	public void setActuser_name(String actuser_name) {
		this.actuser_name = actuser_name;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}
	

	/**
	 * Replaces the labels only; getSubItemInfoMap still fills keys 0 to 5 in a fixed order. A new
	 * array therefore needs six entries in the same order to stay aligned.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	/**
	 * Default labels, index-aligned with map keys 0 to 5.
	 */
	private String[] SubItemInfoTitles = { "牌号", "技术标准", "直发标记", "订货数量", "最终用户","收货单位" };

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Keys 0, 1, 2, 4 and 5 are stored raw, nulls included; only key 3 is transformed.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getBrand());
		
		map.put(1, getTechStandard());
		map.put(2, getDeposit_ord_flag());
		// A missing quantity stays null. An empty quantity stays "".
		// Otherwise the unit from getDanwei() is appended.
		if(getQUANTITY_QTY() == null || getQUANTITY_QTY().equals("")){
			map.put(3, getQUANTITY_QTY());
		}else {
			map.put(3, getQUANTITY_QTY() + getDanwei());
		}
		
		map.put(4, getActuser_name());
		map.put(5, getConsignee_name());

		return map;
	}

}
