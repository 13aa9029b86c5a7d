/*
 * Holds one sub-item of a production demand, linked to its parent through production_demand_id and
 * production_demand_subid. It exposes the sub-item as a labelled row through the BaseSubItem
 * contract, where getSubItemInfoTitles and getSubItemInfoMap are joined by position over keys 0 to
 * 5.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProductionSubItem extends BaseSubItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 主项主键 */
	private String production_demand_id;
	/** 主项子项 */
	private String production_demand_subid;
	/** 分段编号 */
	private String seg_no;
	/** 分段名称 */
	private String seg_name;
	/**
	 * 系统标识号
	 */
	private String sys_id;
	/** 品名代码 */
	private String product_id;
	/** 捆包号 */
	private String pack_id;
	/** 替换信息 */
	private String replace_remark;
	/**
	 * Six default labels, in the same order as the map keys. Label 2, the organisation name, is
	 * paired with seg_name.
	 */
	private String[] SubItemInfoTitles = new String[] { "批次号", "子项号", "组织机构名称","资源号", "捆包号", "替换信息" };

	/**
	 * getSubItemInfoMap always uses keys 0 to 5, so a replacement array needs six labels in that
	 * order to stay aligned with the values.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 状态描述
	 */
	private String status_name;

	/**
	 * Static accessor for the serialization constant, which is always 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSys_id() {
		return sys_id;
	}

	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getProduction_demand_id() {
		return production_demand_id;
	}

	public void setProduction_demand_id(String production_demand_id) {
		this.production_demand_id = production_demand_id;
	}

	public String getProduction_demand_subid() {
		return production_demand_subid;
	}

	public void setProduction_demand_subid(String production_demand_subid) {
		this.production_demand_subid = production_demand_subid;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public String getReplace_remark() {
		return replace_remark;
	}

	public void setReplace_remark(String replace_remark) {
		this.replace_remark = replace_remark;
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

	@Override
	public String[] getSubItemInfoTitles() {
		// Returns the field's own array, so changing its elements changes the labels this object
		// reports.
		return SubItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Rebuilt on each call from the current fields, and nulls are stored as null values.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, sys_id);
		map.put(1, production_demand_subid);
		map.put(2, seg_name);
		map.put(3, product_id);
		map.put(4, pack_id);
		map.put(5, replace_remark);
		return map;
	}

}
