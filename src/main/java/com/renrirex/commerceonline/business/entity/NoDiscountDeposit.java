/*
 * Holds one record as plain String fields and exposes part of it through the BusinessBaseInfo
 * contract as a labelled table. getBaseInfoTitles and getBaseInfoMap work as a pair: the label at
 * array index i describes the value stored under map key i, for i from 0 to 10. The workflow
 * status, the yw_ fields and the per-role person, date and remark fields are not in that table;
 * they are read and written only through their getters and setters. No detail section is provided:
 * the detail titles are an empty array and the detail map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NoDiscountDeposit extends BusinessBaseInfo implements Serializable {
	

	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so adding or removing fields keeps the same stream identifier unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The four yw_ fields have no label and are not placed in getBaseInfoMap. Adding them to the
	 * displayed table means extending both the title array and the map with the same new index.
	 */
	private String  yw_person; 
	private  String yw_person_name;
	private String yw_date;
	private String  yw_remark;

	public String getYw_person() {
		return yw_person;
	}

	public void setYw_person(String yw_person) {
		this.yw_person = yw_person;
	}

	public String getYw_person_name() {
		return yw_person_name;
	}

	public void setYw_person_name(String yw_person_name) {
		this.yw_person_name = yw_person_name;
	}

	public String getYw_date() {
		return yw_date;
	}

	public void setYw_date(String yw_date) {
		this.yw_date = yw_date;
	}

	public String getYw_remark() {
		return yw_remark;
	}

	public void setYw_remark(String yw_remark) {
		this.yw_remark = yw_remark;
	}

	/**	区段号	**/
	private String seg_no;
	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	
	/**	待办任务流水号	**/
	private String apply_id;
	/**	状态	**/
	private String status;
	/**	状态描述	**/
	private String status_name;
	/**	客户编号	**/
	private String customer_id;
	/**	客户名称	**/
	private String cust_name;
	/**	合同编号	**/
	private String contract_id;
	/**	币种	**/
	private String currency_id;
	/**	币种名称	**/
	private String currency_name;
	/**	计息基准日	**/
	private String interest_base_date;
	
	/**	合同量   **/
	private String total_qty;
	
	/**	合同总金额	**/
	private String total_amount_at;
	

	/**	已配合同金额	**/
	private String contract_amount;
	
	/**	价外费用合计	**/
	private String other_amount;
	
	/**	付款类型	**/
	private String pay_style;
	
	/**	申请金额	**/
	private String qk_amount_temp;
	
	/**	配款金额	**/
	private String qk_amount;
	
	/**	转款管理号	**/
	private String transfer_id;
	
	/**	创建人	**/
	private String create_person;
	
	/**	创建人名称	**/
	private String create_person_name;
	
	/**	创建日期	CREATE_DATE	**/
	private String create_date;
	
	/**	更新人	**/
	private String modi_person;

	/**	更新人名称	**/
	private String modi_person_name;
	
	/**	更新日期	**/
	private String modi_date;
	
	/**	营销办理人	**/
	private String busi_person;
	
	/**	营销办理人名称	**/
	private String busi_person_name;
	
	/**	营销办理日期	**/
	private String busi_date;
	
	/**	营销办理意见	**/
	private String busi_remark;
	
	/**	财务办理人	**/
	private String fin_person;
	
	/**	财务办理人名称	**/
	private String fin_person_name;
	
	/**	财务办理日期	**/
	private String fin_date;
	
	/**	财务办理意见	**/
	private String fin_remark;

	/**	流程信息：下一状态及其描述	**/
	private String next_status;

	/**
	 * next_status_desc is the text paired with next_status; both are stored exactly as given, and
	 * nothing here checks that they agree with each other.
	 */
	private String next_status_desc;
	
	
	/**	未来履约状态	**/
	private String future_status;
	
	/**
	 * refuse_status, like future_status, is only stored and returned; no method in this class
	 * reads it when building the table.
	 */
	private String refuse_status;

	public String getNext_status() {
		return next_status;
	}

	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getNext_status_desc() {
		return next_status_desc;
	}

	public void setNext_status_desc(String next_status_desc) {
		this.next_status_desc = next_status_desc;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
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

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getCurrency_id() {
		return currency_id;
	}

	public void setCurrency_id(String currency_id) {
		this.currency_id = currency_id;
	}

	public String getCurrency_name() {
		return currency_name;
	}

	public void setCurrency_name(String currency_name) {
		this.currency_name = currency_name;
	}

	public String getInterest_base_date() {
		return interest_base_date;
	}

	public void setInterest_base_date(String interest_base_date) {
		this.interest_base_date = interest_base_date;
	}

	/**
	 * Quantities and amounts are Strings, so this class neither parses nor validates them; a
	 * non-numeric value is stored and shown exactly as set.
	 */
	public String getTotal_qty() {
		return total_qty;
	}

	public void setTotal_qty(String total_qty) {
		this.total_qty = total_qty;
	}

	public String getTotal_amount_at() {
		return total_amount_at;
	}

	public void setTotal_amount_at(String total_amount_at) {
		this.total_amount_at = total_amount_at;
	}

	public String getContract_amount() {
		return contract_amount;
	}

	public void setContract_amount(String contract_amount) {
		this.contract_amount = contract_amount;
	}

	public String getOther_amount() {
		return other_amount;
	}

	public void setOther_amount(String other_amount) {
		this.other_amount = other_amount;
	}

	public String getQk_amount_temp() {
		return qk_amount_temp;
	}

	public void setQk_amount_temp(String qk_amount_temp) {
		this.qk_amount_temp = qk_amount_temp;
	}

	public String getQk_amount() {
		return qk_amount;
	}

	public void setQk_amount(String qk_amount) {
		this.qk_amount = qk_amount;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getTransfer_id() {
		return transfer_id;
	}

	public void setTransfer_id(String transfer_id) {
		this.transfer_id = transfer_id;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getCreate_person_name() {
		return create_person_name;
	}

	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_person_name() {
		return modi_person_name;
	}

	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getBusi_person() {
		return busi_person;
	}

	public void setBusi_person(String busi_person) {
		this.busi_person = busi_person;
	}

	public String getBusi_person_name() {
		return busi_person_name;
	}

	public void setBusi_person_name(String busi_person_name) {
		this.busi_person_name = busi_person_name;
	}

	public String getBusi_date() {
		return busi_date;
	}

	public void setBusi_date(String busi_date) {
		this.busi_date = busi_date;
	}

	public String getBusi_remark() {
		return busi_remark;
	}

	public void setBusi_remark(String busi_remark) {
		this.busi_remark = busi_remark;
	}

	public String getFin_person() {
		return fin_person;
	}

	public void setFin_person(String fin_person) {
		this.fin_person = fin_person;
	}

	public String getFin_person_name() {
		return fin_person_name;
	}

	public void setFin_person_name(String fin_person_name) {
		this.fin_person_name = fin_person_name;
	}

	public String getFin_date() {
		return fin_date;
	}

	public void setFin_date(String fin_date) {
		this.fin_date = fin_date;
	}

	public String getFin_remark() {
		return fin_remark;
	}

	public void setFin_remark(String fin_remark) {
		this.fin_remark = fin_remark;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	public String getRefuse_status() {
		return refuse_status;
	}

	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}

	/**
	 * Returns a new array on every call, so changing one result does not affect the next. The 11
	 * labels are positional and must keep the same order as the keys written in getBaseInfoMap.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[] { "合同号", " 客户名称", "付款类型","合同量", "合同总金额", "已配合同金额", "价外费用合计", "计息基准日","申请金额","配款金额","转款管理号"};
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Keys are the column positions 0 to 10 matching getBaseInfoTitles. For example, key 2
		// holds pay_style under the label at index 2, 付款类型. Unset fields go in as null values,
		// which HashMap accepts, so all eleven keys are present on every call.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, this.contract_id);
		map.put(1, this.cust_name);
		map.put(2, this.pay_style);
		map.put(3, this.total_qty);
		map.put(4, this.total_amount_at);
		map.put(5, this.contract_amount);
		map.put(6, this.other_amount);
		map.put(7, this.interest_base_date);
		// Key 8 carries qk_amount_temp under the 申请金额 label, and key 9 carries qk_amount under
		// 配款金额. Swapping these two lines would mislabel the amounts without raising any error.
		map.put(8, this.qk_amount_temp);
		map.put(9, this.qk_amount);
		map.put(10, this.transfer_id);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// Returns an empty array rather than null, so iterating the detail titles yields zero
		// entries instead of failing.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// No detail map is built; with zero detail titles there is no detail index that would need
		// a value.
		return null;
	}
	
}
