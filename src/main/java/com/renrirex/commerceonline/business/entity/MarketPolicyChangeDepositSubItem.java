/*
 * Holds one affected-data row of a sales-filing change: the table and column touched, the value
 * before and after, and who changed it and when. getSubItemInfoTitles and getSubItemInfoMap form
 * an index-aligned pair for display, in which title i labels the map value under key i. Only eight
 * of the fields reach the map; the others are carried for storage.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 变更销售备案受影响数据表
 * 
 */
public class MarketPolicyChangeDepositSubItem extends BaseSubItem {
	private static final long serialVersionUID = 1L;
	private String seg_no;
	private String user_seg_no;
	private String user_id;
	private String alter_id;
	private String alter_subid;
	private String alter_substatus;
	private String alter_type;
	private String ownr;
	/**
	 * Table and column names are stored, but only column_desc is displayed; table_name, table_desc
	 * and column_name stay out of the map.
	 */
	private String table_name;
	private String table_desc;
	private String column_name;
	private String column_desc;
	/**
	 * Before and after values are free Strings, shown unchanged at keys 2 and 3.
	 */
	private String before_value;
	private String after_value;
	private String alter_reason;
	private String seq_id;
	private String remark;
	private String operator_id;
	private String operate_date;
	/**
	 * Eight titles aligned with keys 0 to 7 of getSubItemInfoMap. The array is held per instance
	 * and can be replaced through setSubItemInfoTitles.
	 */
	private String[] SubItemInfoTitles = { "变更类别", "字段描述", "变更前值", "变更后值",
			"操作人", "操作时间", "变更原因", "变更备注" };

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getUser_seg_no() {
		return user_seg_no;
	}

	public void setUser_seg_no(String user_seg_no) {
		this.user_seg_no = user_seg_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAlter_id() {
		return alter_id;
	}

	public void setAlter_id(String alter_id) {
		this.alter_id = alter_id;
	}

	public String getAlter_subid() {
		return alter_subid;
	}

	public void setAlter_subid(String alter_subid) {
		this.alter_subid = alter_subid;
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

	public String getOwnr() {
		return ownr;
	}

	public void setOwnr(String ownr) {
		this.ownr = ownr;
	}

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getTable_desc() {
		return table_desc;
	}

	public void setTable_desc(String table_desc) {
		this.table_desc = table_desc;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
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

	public String getAfter_value() {
		return after_value;
	}

	public void setAfter_value(String after_value) {
		this.after_value = after_value;
	}

	public String getAlter_reason() {
		return alter_reason;
	}

	public void setAlter_reason(String alter_reason) {
		this.alter_reason = alter_reason;
	}

	public String getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(String seq_id) {
		this.seq_id = seq_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOperator_id() {
		return operator_id;
	}

	public void setOperator_id(String operator_id) {
		this.operator_id = operator_id;
	}

	public String getOperate_date() {
		return operate_date;
	}

	public void setOperate_date(String operate_date) {
		this.operate_date = operate_date;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// HashMap accepts nulls, so an unset field is put as a null value. The keys stay fixed at
		// 0 to 7 whatever the titles array holds.
		Map<Integer, String> SubItemInfoMap = new HashMap<Integer, String>();
		SubItemInfoMap.put(0, alter_type);
		SubItemInfoMap.put(1, column_desc);
		SubItemInfoMap.put(2, before_value);
		SubItemInfoMap.put(3, after_value);
		SubItemInfoMap.put(4, operator_id);
		SubItemInfoMap.put(5, operate_date);
		SubItemInfoMap.put(6, alter_reason);
		SubItemInfoMap.put(7, remark);
		
		return SubItemInfoMap;
	}

	/**
	 * Replaces only the array reference. getSubItemInfoMap still fills keys 0 to 7, so a
	 * replacement needs eight titles in the same order to stay aligned.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		// Returns the stored array itself, so changes a caller makes to its elements show up in
		// later calls on this instance.
		return SubItemInfoTitles;
	}

}
