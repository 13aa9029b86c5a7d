/*
 * Holds one line of a purchase-contract change and renders it as a ten-column row. The titles come
 * from SubItemInfoTitles and the values from getSubItemInfoMap, keyed by the same positions. The
 * remaining fields are only carried through getters and setters and do not appear in the row.
 * These include the before and after values, the change and sub-item ids, the product and the
 * operate time.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class CgAlterSubItem extends BaseSubItem {

	private static final long serialVersionUID = -3626708701056022254L;

	private String alter_contract_id;  //采购变更合同号
	
	private String alter_contract_subid; //采购变更子合同号
	
	private String alter_subid; //变更子项号
	
	private String alter_id; //变更号
	
	private String alter_type; //变更类型
	
	/**
	 * Shown at key 4 of the row, under the 变更类别 title.
	 */
	private String alter_type_sub;
	
	/**
	 * Carried only through its getter and setter; it is not part of the displayed row.
	 */
	private String alter_type1_name;
	
	private String alter_substatus; //子项状态
	
	private String alter_reason; //变更原因
	
	private String gf_alter_reason; //股份变更原因
	
	private String lld_modi_type; //股服变更类型
	
	private String before_value; //变更前内容
	
	private String alter_value; //变更后内容
	
	private String modi_desc; //变更要求
	
	private String operator_id; //操作人ID
	
	private String seg_no;
	
	private String column_desc; //变更子项

	private String factory_product_id; //商品
	
	private String operate_date; //操作时间
	
	/**
	 * Title order is binding: index i names the value that getSubItemInfoMap puts under key i. The
	 * array has ten entries, for keys 0 to 9.
	 */
	private String[] SubItemInfoTitles = { "合同号",  "采购子项号",  "子项状态",  "变更类型", "变更类别", "变更原因",  "股份变更原因",  "股份变更业务类型",  "变更要求描述",  "操作人" };
	
	/**
	 * Builds a fresh map on each call from the getters in title order. For example, key 3 is
	 * alter_type under 变更类型 and key 4 is alter_type_sub under 变更类别. Key 9 holds operator_id
	 * exactly as stored, and null fields stay as null values.
	 */
	public Map<Integer, String> getSubItemInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getAlter_contract_id());
		map.put(1, getAlter_contract_subid());
		map.put(2, getAlter_substatus());
		map.put(3, getAlter_type());
		map.put(4, getAlter_type_sub());
		map.put(5, getAlter_reason());
		map.put(6, getGf_alter_reason());
		map.put(7, getLld_modi_type());
		map.put(8, getModi_desc());
		map.put(9, getOperator_id());
		return map;
	}
	
	public String getGf_alter_reason() {
		return gf_alter_reason;
	}

	public void setGf_alter_reason(String gf_alter_reason) {
		this.gf_alter_reason = gf_alter_reason;
	}
	
	public String getAlter_type1_name() {
		return alter_type1_name;
	}

	public void setAlter_type1_name(String alter_type1_name) {
		this.alter_type1_name = alter_type1_name;
	}

	public String getAlter_contract_subid() {
		return alter_contract_subid;
	}

	public void setAlter_contract_subid(String alter_contract_subid) {
		this.alter_contract_subid = alter_contract_subid;
	}

	public String getFactory_product_id() {
		return factory_product_id;
	}

	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}

	public String getOperate_date() {
		return operate_date;
	}

	public void setOperate_date(String operate_date) {
		this.operate_date = operate_date;
	}

	public String getAlter_type_sub() {
		return alter_type_sub;
	}

	public void setAlter_type_sub(String alter_type_sub) {
		this.alter_type_sub = alter_type_sub;
	}
	
	public String getAlter_value() {
		return alter_value;
	}

	public void setAlter_value(String alter_value) {
		this.alter_value = alter_value;
	}

	public String getLld_modi_type() {
		return lld_modi_type;
	}

	public void setLld_modi_type(String lld_modi_type) {
		this.lld_modi_type = lld_modi_type;
	}

	public String getModi_desc() {
		return modi_desc;
	}

	public void setModi_desc(String modi_desc) {
		this.modi_desc = modi_desc;
	}

	public String getAlter_contract_id() {
		return alter_contract_id;
	}

	public void setAlter_contract_id(String alter_contract_id) {
		this.alter_contract_id = alter_contract_id;
	}

	/**
	 * Returns the array itself, not a copy, so edits made by a caller are seen by this object.
	 */
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}
	
	public String getColumn_desc() {
		return column_desc;
	}
	
	public void setColumn_desc(String column_desc) {
		this.column_desc = column_desc;
	}
	
	public String getAlter_reason() {
		return alter_reason;
	}
	
	public void setAlter_reason(String alter_reason) {
		this.alter_reason = alter_reason;
	}
	
	public String getSeg_no() {
		return seg_no;
	}
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	
	public String getAlter_subid() {
		return alter_subid;
	}
	
	public void setAlter_subid(String alter_subid) {
		this.alter_subid = alter_subid;
	}
	
	public String getOperator_id() {
		return operator_id;
	}
	
	public void setOperator_id(String operator_id) {
		this.operator_id = operator_id;
	}
	
	public String getBefore_value() {
		return before_value;
	}
	
	public void setBefore_value(String before_value) {
		this.before_value = before_value;
	}
	
	public String getAlter_id() {
		return alter_id;
	}
	
	public void setAlter_id(String alter_id) {
		this.alter_id = alter_id;
	}
	
	public String getAlter_substatus() {
		return alter_substatus;
	}
	
	public void setAlter_substatus(String alter_substatus) {
		this.alter_substatus = alter_substatus;
	}
	
	public String getAlter_type() {
		return alter_type;
	}
	
	public void setAlter_type(String alter_type) {
		this.alter_type = alter_type;
	}
	
	/**
	 * Replacing the titles does not change the map, which still fills keys 0 to 9 in a fixed
	 * order. A new array needs the same length and order for titles and values to stay paired. A
	 * shorter array leaves values without titles.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}
}
