/*
 * Holds one changed line of an alteration application, with its contract references, before and
 * after values, reason and who entered it, all as strings. It implements the two abstract methods
 * of BaseSubItem, so a generic renderer can show it as label and value pairs. Each call to
 * getSubItemInfoMap builds a map keyed 0 to 14. The renderer pairs that map with the title array
 * by position. The common goods and pricing fields are inherited from BaseSubItem.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class AlterApplyYDSubItem extends BaseSubItem {
	private static final long serialVersionUID = 1L;
	private String alter_apply_subid; //申请单子项号
	private String contract_id; // 销售合同号
	private String contract_subid; // 销售合同子项号
	private String factory_product_id; // 钢厂资源号
	private String sale_alter_type; // 变更类型
	private String alter_type_desc; // 变更类型描述
	/**
	 * Shown under the title "字段描述" at key 5 of the sub-item map.
	 */
	private String column_desc;
	/**
	 * Only before_value and after_value go into the map. The *_name variants are reachable only
	 * through their getters.
	 */
	private String before_value; //变更前值
	private String before_value_name; //变更前值
	private String after_value; //变更后值
	private String after_value_name; //变更后值
	private String alter_reason_name; //变更原因
	private String remark; //备注
	private String lld_modi_type; // 股份变更业务类型
	private String alter_subid; // 销售变更单子项号
	private String p_alter_subid; // 采购变更单子项号
	private String input_person; //录入人
	private String input_date; //录入时间
	
	/**
	 * These two fields and alter_apply_subid are not part of the display map. They are read and
	 * written only through their getters and setters.
	 */
	private String alter_apply_id_origin; //原单号
	private String alter_apply_subid_origin; //原子项号
	
	/**
	 * Has 15 labels, and the label at index i names the value at map key i. For example, index 7
	 * "变更后值" labels after_value, and index 4 "变更类别" labels alter_type_desc. If this array is
	 * reordered or resized, getSubItemInfoMap must change with it, or labels will pair with the
	 * wrong values.
	 */
	private String[] SubItemInfoTitles = { "销售合同号", "销售合同子项号", "钢厂资源号",
			"变更类型", "变更类别", "字段描述", "变更前值","变更后值","变更原因", "变更备注", "股份变更业务类型",
			"销售变更单子项号", "采购变更单子项号", "录入人", "录入时间" };

	public Map<Integer, String> getSubItemInfoMap() {
		// Builds a new HashMap on every call, so changes callers make to it do not reach this
		// object. Fields that were never set are stored as null values under their keys.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, contract_id);
		map.put(1, contract_subid);
		map.put(2, factory_product_id);
		map.put(3, sale_alter_type);
		map.put(4, alter_type_desc);
		map.put(5, column_desc);
		map.put(6, before_value);
		map.put(7, after_value);
		map.put(8, alter_reason_name);
		map.put(9, remark);
		map.put(10, lld_modi_type);
		map.put(11, alter_subid);
		map.put(12, p_alter_subid);
		map.put(13, input_person);
		map.put(14, input_date);

		return map;
	}

	/**
	 * Replaces the whole label array. A replacement with a different length or order breaks its
	 * positional pairing with the keys from getSubItemInfoMap.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	public String getAlter_apply_subid() {
		return alter_apply_subid;
	}

	public void setAlter_apply_subid(String alter_apply_subid) {
		this.alter_apply_subid = alter_apply_subid;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_subid() {
		return contract_subid;
	}

	public void setContract_subid(String contract_subid) {
		this.contract_subid = contract_subid;
	}

	public String getFactory_product_id() {
		return factory_product_id;
	}

	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}

	public String getSale_alter_type() {
		return sale_alter_type;
	}

	public void setSale_alter_type(String sale_alter_type) {
		this.sale_alter_type = sale_alter_type;
	}

	public String getAlter_type_desc() {
		return alter_type_desc;
	}

	public void setAlter_type_desc(String alter_type_desc) {
		this.alter_type_desc = alter_type_desc;
	}

	public String getColumn_desc() {
		return column_desc;
	}

	public void setColumn_desc(String column_desc) {
		this.column_desc = column_desc;
	}

	public String getBefore_value() {
		return before_value;
	}

	public void setBefore_value(String before_value) {
		this.before_value = before_value;
	}

	public String getBefore_value_name() {
		return before_value_name;
	}

	public void setBefore_value_name(String before_value_name) {
		this.before_value_name = before_value_name;
	}

	public String getAfter_value() {
		return after_value;
	}

	public void setAfter_value(String after_value) {
		this.after_value = after_value;
	}

	public String getAfter_value_name() {
		return after_value_name;
	}

	public void setAfter_value_name(String after_value_name) {
		this.after_value_name = after_value_name;
	}

	public String getAlter_reason_name() {
		return alter_reason_name;
	}

	public void setAlter_reason_name(String alter_reason_name) {
		this.alter_reason_name = alter_reason_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLld_modi_type() {
		return lld_modi_type;
	}

	public void setLld_modi_type(String lld_modi_type) {
		this.lld_modi_type = lld_modi_type;
	}

	public String getAlter_subid() {
		return alter_subid;
	}

	public void setAlter_subid(String alter_subid) {
		this.alter_subid = alter_subid;
	}

	public String getP_alter_subid() {
		return p_alter_subid;
	}

	public void setP_alter_subid(String p_alter_subid) {
		this.p_alter_subid = p_alter_subid;
	}

	public String getInput_person() {
		return input_person;
	}

	public void setInput_person(String input_person) {
		this.input_person = input_person;
	}

	public String getInput_date() {
		return input_date;
	}

	public void setInput_date(String input_date) {
		this.input_date = input_date;
	}

	public String getAlter_apply_id_origin() {
		return alter_apply_id_origin;
	}

	public void setAlter_apply_id_origin(String alter_apply_id_origin) {
		this.alter_apply_id_origin = alter_apply_id_origin;
	}

	public String getAlter_apply_subid_origin() {
		return alter_apply_subid_origin;
	}

	public void setAlter_apply_subid_origin(String alter_apply_subid_origin) {
		this.alter_apply_subid_origin = alter_apply_subid_origin;
	}

}
