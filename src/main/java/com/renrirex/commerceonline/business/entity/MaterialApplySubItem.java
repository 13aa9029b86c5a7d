/*
 * Holds one material line of an application (name, quantity and unit) and exposes it as three
 * titles paired by index with map keys 0 to 2.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialApplySubItem extends BaseSubItem {

	private static final long serialVersionUID = 1L;
	/**
	 * seg_no is stored but is not shown in the map.
	 */
	private String seg_no;
	private String material_name;// 资材名称
	private String apply_qty;// 申请量
	private String measure_unit;// 计量单位
	/**
	 * The order must match keys 0 to 2 in getSubItemInfoMap, and the getter returns this same
	 * array.
	 */
	private String[] subItemInfoTitles = { "资材名称", "申请量", "计量单位" };

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getApply_qty() {
		return apply_qty;
	}

	public void setApply_qty(String apply_qty) {
		this.apply_qty = apply_qty;
	}

	public String getMeasure_unit() {
		return measure_unit;
	}

	public void setMeasure_unit(String measure_unit) {
		this.measure_unit = measure_unit;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		return subItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// ConcurrentHashMap rejects null values, so an unset material_name, apply_qty or
		// measure_unit is stored as "".
		Map<Integer, String> subItemInfoMap = new ConcurrentHashMap<Integer, String>();

		// Values are copied as given, so a quantity and its unit stay in separate cells rather
		// than being joined.
		subItemInfoMap.put(0, getMaterial_name() == null ? "" : getMaterial_name());
		subItemInfoMap.put(1, getApply_qty() == null ? "" : getApply_qty());
		subItemInfoMap.put(2, getMeasure_unit() == null ? "" : getMeasure_unit());
		return subItemInfoMap;
	}
}
