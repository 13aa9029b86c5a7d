/*
 * Holds one discount record as plain strings and presents it for display as a label array plus a
 * map keyed by the same positions. getBaseInfoMap copies twelve fields into keys 0 to 11, in the
 * order baseInfoTitles lists its labels, and builds a new HashMap on each call. The id, status,
 * future-status and the twelve audit fields have accessors only and appear in neither map.
 * getDetailInfoMap returns a new map with no entries.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The four BusinessBaseInfo overrides below are the only methods that do more than get or set a
 * single field.
 */
public class HandworkDiscountDeposit extends BusinessBaseInfo {

	private static final long serialVersionUID = 2795978074349575280L;

	/**
	 * Amounts such as discount_amount, manage_amount and base_amount are kept as strings and are
	 * never parsed or formatted here, so getBaseInfoMap shows them exactly as they were set.
	 */
	private String discount_id;
    private String customer_id;
    private String cust_name;
    private String discount_amount;
    private String manage_amount;
    private String base_amount;
    private String discount_type_name;
    private String manage_type_name;
    private String modi_person;
    
	/**
	 * The six audit_reason_ and audit_person_ fields share the suffixes cg, yw, cw, fgld, zjl and
	 * yx, one reason and one person per suffix; no method in this class reads them.
	 */
	private String modi_date;
	private String apply_reason;
	private String audit_reason_cg;
	private String audit_reason_yw;
	private String audit_reason_cw;
	private String audit_reason_fgld;
	private String audit_reason_zjl;
	private String audit_reason_yx;
	private String audit_person_cg;
	private String audit_person_yw;
	private String audit_person_cw;
	private String audit_person_fgld;
	private String audit_person_zjl;
	private String audit_person_yx;
    private String status;
    private String contract_id;
	private String remark;
	/**
	 * future_status is reached only through its own getter and setter and is not part of either
	 * display map.
	 */
	private String future_status;
	
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	
	/**
	 * Position i in this array labels key i of getBaseInfoMap, so its twelve entries cover keys 0
	 * to 11; for example index 9 labels modi_date.
	 */
	private String[] baseInfoTitles = { 
			"合同号", "客户名称", "客户代码", "折扣类型", "折扣处理类型", "折扣金额", "折扣处理金额",
			"折扣本金", "折扣生成人", "折扣生成日期", "折扣理由","备注"
			};
	/**
	 * Six labels, while getDetailInfoMap returns no values to go with them.
	 */
	private String[] detailInfoTitles = { 
			"申请人", "申请部门", "申请日期","部门审批人","业务审批人","领导审批人"
			};
	
	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		 // A fresh map is built on every call, so callers may change it without touching this
		 // object; unset fields go in as null values, which HashMap accepts.
		 Map<Integer,String> map = new HashMap<Integer,String>(); 
		  // Keys follow the label order: key 0 is contract_id, key 1 cust_name and key 2
		  // customer_id, the same order as the first three titles.
		  map.put(0, getContract_id());
		  map.put(1, getCust_name());
		  map.put(2, getCustomer_id());
		  map.put(3, getDiscount_type_name());
		  map.put(4,getManage_type_name());
		  map.put(5, getDiscount_amount());
		  map.put(6, getManage_amount());
		  map.put(7, getBase_amount());
		  map.put(8, getModi_person());
		  map.put(9, getModi_date());
		  // apply_reason fills key 10 and remark key 11, the last two labels.
		  map.put(10,getApply_reason());
		  map.put(11,getRemark());
		  return map;
	}
	
	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// A new, empty map is returned each time.
		Map<Integer,String> map = new HashMap<Integer,String>(); 
		return map;
	}
	
	/**
	 * getBaseInfoMap always uses keys 0 to 11 in the default order, so a replacement array keeps
	 * labels paired with values only if it lists them in that same order.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}
	/**
	 * Static accessor for the class's serialization id.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * discount_id identifies the record but is not shown in the base map.
	 */
	public String getDiscount_id() {
		return discount_id;
	}
	public void setDiscount_id(String discount_id) {
		this.discount_id = discount_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getDiscount_type_name() {
		return discount_type_name;
	}
	public void setDiscount_type_name(String discount_type_name) {
		this.discount_type_name = discount_type_name;
	}
	public String getManage_type_name() {
		return manage_type_name;
	}
	public void setManage_type_name(String manage_type_name) {
		this.manage_type_name = manage_type_name;
	}
	public String getDiscount_amount() {
		return discount_amount;
	}
	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}
	public String getManage_amount() {
		return manage_amount;
	}
	public void setManage_amount(String manage_amount) {
		this.manage_amount = manage_amount;
	}
	public String getBase_amount() {
		return base_amount;
	}
	public void setBase_amount(String base_amount) {
		this.base_amount = base_amount;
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
	
	public String getApply_reason() {
		return apply_reason;
	}
	public void setApply_reason(String apply_reason) {
		this.apply_reason = apply_reason;
	}
	public String getAudit_reason_cg() {
		return audit_reason_cg;
	}
	public void setAudit_reason_cg(String audit_reason_cg) {
		this.audit_reason_cg = audit_reason_cg;
	}
	public String getAudit_reason_yw() {
		return audit_reason_yw;
	}
	public void setAudit_reason_yw(String audit_reason_yw) {
		this.audit_reason_yw = audit_reason_yw;
	}
	public String getAudit_reason_cw() {
		return audit_reason_cw;
	}
	public void setAudit_reason_cw(String audit_reason_cw) {
		this.audit_reason_cw = audit_reason_cw;
	}
	public String getAudit_reason_fgld() {
		return audit_reason_fgld;
	}
	public void setAudit_reason_fgld(String audit_reason_fgld) {
		this.audit_reason_fgld = audit_reason_fgld;
	}
	public String getAudit_reason_zjl() {
		return audit_reason_zjl;
	}
	public void setAudit_reason_zjl(String audit_reason_zjl) {
		this.audit_reason_zjl = audit_reason_zjl;
	}
	public String getAudit_reason_yx() {
		return audit_reason_yx;
	}
	public void setAudit_reason_yx(String audit_reason_yx) {
		this.audit_reason_yx = audit_reason_yx;
	}
	public String getAudit_person_cg() {
		return audit_person_cg;
	}
	public void setAudit_person_cg(String audit_person_cg) {
		this.audit_person_cg = audit_person_cg;
	}
	public String getAudit_person_yw() {
		return audit_person_yw;
	}
	public void setAudit_person_yw(String audit_person_yw) {
		this.audit_person_yw = audit_person_yw;
	}
	public String getAudit_person_cw() {
		return audit_person_cw;
	}
	public void setAudit_person_cw(String audit_person_cw) {
		this.audit_person_cw = audit_person_cw;
	}
	public String getAudit_person_fgld() {
		return audit_person_fgld;
	}
	public void setAudit_person_fgld(String audit_person_fgld) {
		this.audit_person_fgld = audit_person_fgld;
	}
	public String getAudit_person_zjl() {
		return audit_person_zjl;
	}
	public void setAudit_person_zjl(String audit_person_zjl) {
		this.audit_person_zjl = audit_person_zjl;
	}
	public String getAudit_person_yx() {
		return audit_person_yx;
	}
	public void setAudit_person_yx(String audit_person_yx) {
		this.audit_person_yx = audit_person_yx;
	}

	
}
