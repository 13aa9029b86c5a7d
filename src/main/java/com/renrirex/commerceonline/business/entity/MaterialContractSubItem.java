/*
 * Holds one material line of a purchase contract (name, quantity and unit price) as three cells
 * paired by index with subItemInfoTitles for display.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialContractSubItem extends BaseSubItem {

	private static final long serialVersionUID = 1L;
	private String material_name;// 资材名称
	private String weight_qty;// 总量
	/**
	 * The unit price is kept as a String and shown as given, with no currency or formatting added,
	 * unlike the amount in MaterialContract.
	 */
	private String pur_price_at;// 合同单价
	/**
	 * Index i titles the value at key i of getSubItemInfoMap, and the same array instance is
	 * returned on every call.
	 */
	private String[] subItemInfoTitles = { "资材名称", "申请量", "合同单价" };

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getWeight_qty() {
		return weight_qty;
	}

	public void setWeight_qty(String weight_qty) {
		this.weight_qty = weight_qty;
	}

	public String getPur_price_at() {
		return pur_price_at;
	}

	public void setPur_price_at(String pur_price_at) {
		this.pur_price_at = pur_price_at;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		return subItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// ConcurrentHashMap rejects null values, so a field that is not set is stored as "".
		Map<Integer, String> subItemInfoMap = new ConcurrentHashMap<Integer, String>();

		subItemInfoMap.put(0, getMaterial_name() == null ? "" : getMaterial_name());//资材名称
		subItemInfoMap.put(1, getWeight_qty() == null ? "" : getWeight_qty());//申请量
		subItemInfoMap.put(2, getPur_price_at() == null ? "" : getPur_price_at());//合同单价
		return subItemInfoMap;

	}

}
