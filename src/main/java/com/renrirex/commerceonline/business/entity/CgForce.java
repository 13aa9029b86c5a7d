package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Display entity for one forced-effect record on a purchase contract. Every value, including
 * amounts, weights and dates, is held as a string and shown as received. For each code/description
 * pair (status, is_end, is_overdue, pay_style), only the description or name side reaches
 * getBaseInfoMap.
 */
public class CgForce extends BusinessBaseInfo implements Serializable {
	/**
	 * Fixed serial version. Serialized instances stay readable across compatible field changes;
	 * change it only when old streams must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String        apply_id;
	private String        contract_id;                //采购合同号
	private String        contract_status;            //合同状态
	private String        contract_status_desc;        //合同状态描述

	private String        force_commiter;                //强制生效提交人
	private String        force_commiter_name;        //强制生效提交人名称
	private String        force_submit_date;            //强制生效提交时间
	private String        force_status;                //强制生效状态
	private String        force_status_desc;            //强制生效状态描述
	private String        force_reason;                //强制生效原因
	private String        expected_return_date;        //预计回款日期
	private String        reality_return_date;        //实际回款日期
	private String        is_end;                        //是否完结
	private String        is_end_desc;                //是否完结描述
	private String        product_type_id;            //品种ID
	private String        product_type_name;            //品种名称
	private String        delivery_period;            //交货期
	private String        customer_id;                //去向客户ID
	private String        customer_name;                //去向客户名称
	private String        pay_style;                    //付款类型ID
	private String        pay_style_name;                //付款类型名称
	private String        sale_user_id;                //采购营销员ID
	private String        sale_user_name;                //采购营销员名称
	private String        total_amount;                //合同金额
	private String        total_weight;                //合同量
	private String        contract_effect_date;        //采购合同生效日期
	private String        is_overdue;                    //是否超期
	private String        is_overdue_desc;            //是否超期描述
	private String        seg_no;                        //项目号
	private String        issue_date;                    //强制下发日期
	private String        arear_amount;                //强制下发欠款金额
	private String        can_operate;                //是否可操作
	private String        future_status;                //将来状态
	private String        next_status;                //下一状态
	/**
	 * Starts as an empty list, so getEnclosures never returns null. There is no setter, so
	 * attachments are added through the returned list itself.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();

	public CgForce() { }

	/**
	 * @return the seg_no
	 */
	public String getSeg_no() {
		return seg_no;
	}

	/**
	 * @param seg_no
	 *            the seg_no to set
	 */
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * @return the apply_id
	 */
	public String getApply_id() {
		return apply_id;
	}

	/**
	 * @param apply_id
	 *            the apply_id to set
	 */
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	/**
	 * @return the contract_id
	 */
	public String getContract_id() {
		return contract_id;
	}

	/**
	 * @param contract_id
	 *            the contract_id to set
	 */
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	/**
	 * @return the contract_status
	 */
	public String getContract_status() {
		return contract_status;
	}

	/**
	 * @param contract_status
	 *            the contract_status to set
	 */
	public void setContract_status(String contract_status) {
		this.contract_status = contract_status;
	}

	/**
	 * @return the contract_status_desc
	 */
	public String getContract_status_desc() {
		return contract_status_desc;
	}

	/**
	 * @param contract_status_desc
	 *            the contract_status_desc to set
	 */
	public void setContract_status_desc(String contract_status_desc) {
		this.contract_status_desc = contract_status_desc;
	}

	/**
	 * @return the force_commiter
	 */
	public String getForce_commiter() {
		return force_commiter;
	}

	/**
	 * @param force_commiter
	 *            the force_commiter to set
	 */
	public void setForce_commiter(String force_commiter) {
		this.force_commiter = force_commiter;
	}

	/**
	 * @return the force_commiter_name
	 */
	public String getForce_commiter_name() {
		return force_commiter_name;
	}

	/**
	 * @param force_commiter_name
	 *            the force_commiter_name to set
	 */
	public void setForce_commiter_name(String force_commiter_name) {
		this.force_commiter_name = force_commiter_name;
	}

	/**
	 * @return the force_submit_date
	 */
	public String getForce_submit_date() {
		return force_submit_date;
	}

	/**
	 * @param force_submit_date
	 *            the force_submit_date to set
	 */
	public void setForce_submit_date(String force_submit_date) {
		this.force_submit_date = force_submit_date;
	}

	/**
	 * @return the force_status
	 */
	public String getForce_status() {
		return force_status;
	}

	/**
	 * @param force_status
	 *            the force_status to set
	 */
	public void setForce_status(String force_status) {
		this.force_status = force_status;
	}

	/**
	 * @return the force_status_desc
	 */
	public String getForce_status_desc() {
		return force_status_desc;
	}

	/**
	 * @param force_status_desc
	 *            the force_status_desc to set
	 */
	public void setForce_status_desc(String force_status_desc) {
		this.force_status_desc = force_status_desc;
	}

	/**
	 * @return the force_reason
	 */
	public String getForce_reason() {
		return force_reason;
	}

	/**
	 * @param force_reason
	 *            the force_reason to set
	 */
	public void setForce_reason(String force_reason) {
		this.force_reason = force_reason;
	}

	/**
	 * @return the expected_return_date
	 */
	public String getExpected_return_date() {
		return expected_return_date;
	}

	/**
	 * @param expected_return_date
	 *            the expected_return_date to set
	 */
	public void setExpected_return_date(String expected_return_date) {
		this.expected_return_date = expected_return_date;
	}

	/**
	 * @return the reality_return_date
	 */
	public String getReality_return_date() {
		return reality_return_date;
	}

	/**
	 * @param reality_return_date
	 *            the reality_return_date to set
	 */
	public void setReality_return_date(String reality_return_date) {
		this.reality_return_date = reality_return_date;
	}

	/**
	 * @return the is_end
	 */
	public String getIs_end() {
		return is_end;
	}

	/**
	 * @param is_end
	 *            the is_end to set
	 */
	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}

	/**
	 * @return the is_end_desc
	 */
	public String getIs_end_desc() {
		return is_end_desc;
	}

	/**
	 * @param is_end_desc
	 *            the is_end_desc to set
	 */
	public void setIs_end_desc(String is_end_desc) {
		this.is_end_desc = is_end_desc;
	}

	/**
	 * @return the product_type_id
	 */
	public String getProduct_type_id() {
		return product_type_id;
	}

	/**
	 * @param product_type_id
	 *            the product_type_id to set
	 */
	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	/**
	 * @return the product_type_name
	 */
	public String getProduct_type_name() {
		return product_type_name;
	}

	/**
	 * @param product_type_name
	 *            the product_type_name to set
	 */
	public void setProduct_type_name(String product_type_name) {
		this.product_type_name = product_type_name;
	}

	/**
	 * @return the delivery_period
	 */
	public String getDelivery_period() {
		return delivery_period;
	}

	/**
	 * @param delivery_period
	 *            the delivery_period to set
	 */
	public void setDelivery_period(String delivery_period) {
		this.delivery_period = delivery_period;
	}

	/**
	 * @return the customer_id
	 */
	public String getCustomer_id() {
		return customer_id;
	}

	/**
	 * @param customer_id
	 *            the customer_id to set
	 */
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	/**
	 * @return the customer_name
	 */
	public String getCustomer_name() {
		return customer_name;
	}

	/**
	 * @param customer_name
	 *            the customer_name to set
	 */
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	/**
	 * @return the pay_style
	 */
	public String getPay_style() {
		return pay_style;
	}

	/**
	 * @param pay_style
	 *            the pay_style to set
	 */
	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	/**
	 * @return the pay_style_name
	 */
	public String getPay_style_name() {
		return pay_style_name;
	}

	/**
	 * @param pay_style_name
	 *            the pay_style_name to set
	 */
	public void setPay_style_name(String pay_style_name) {
		this.pay_style_name = pay_style_name;
	}

	/**
	 * @return the sale_user_id
	 */
	public String getSale_user_id() {
		return sale_user_id;
	}

	/**
	 * @param sale_user_id
	 *            the sale_user_id to set
	 */
	public void setSale_user_id(String sale_user_id) {
		this.sale_user_id = sale_user_id;
	}

	/**
	 * @return the sale_user_name
	 */
	public String getSale_user_name() {
		return sale_user_name;
	}

	/**
	 * @param sale_user_name
	 *            the sale_user_name to set
	 */
	public void setSale_user_name(String sale_user_name) {
		this.sale_user_name = sale_user_name;
	}

	/**
	 * @return the total_amount
	 */
	public String getTotal_amount() {
		return total_amount;
	}

	/**
	 * @param total_amount
	 *            the total_amount to set
	 */
	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	/**
	 * @return the total_weight
	 */
	public String getTotal_weight() {
		return total_weight;
	}

	/**
	 * @param total_weight
	 *            the total_weight to set
	 */
	public void setTotal_weight(String total_weight) {
		this.total_weight = total_weight;
	}

	/**
	 * @return the contract_effect_date
	 */
	public String getContract_effect_date() {
		return contract_effect_date;
	}

	/**
	 * @param contract_effect_date
	 *            the contract_effect_date to set
	 */
	public void setContract_effect_date(String contract_effect_date) {
		this.contract_effect_date = contract_effect_date;
	}

	/**
	 * @return the is_overdue
	 */
	public String getIs_overdue() {
		return is_overdue;
	}

	/**
	 * @param is_overdue
	 *            the is_overdue to set
	 */
	public void setIs_overdue(String is_overdue) {
		this.is_overdue = is_overdue;
	}

	/**
	 * @return the is_overdue_desc
	 */
	public String getIs_overdue_desc() {
		return is_overdue_desc;
	}

	/**
	 * @param is_overdue_desc
	 *            the is_overdue_desc to set
	 */
	public void setIs_overdue_desc(String is_overdue_desc) {
		this.is_overdue_desc = is_overdue_desc;
	}

	public String getIssue_date() {
		return issue_date;
	}

	public void setIssue_date(String issue_date) {
		this.issue_date = issue_date;
	}

	public String getArear_amount() {
		return arear_amount;
	}

	public void setArear_amount(String arear_amount) {
		this.arear_amount = arear_amount;
	}

	/**
	 * Overrides the base-class accessor pair. Reads and writes go to this class's own can_operate
	 * field.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/**
	 * Overridden like can_operate. future_status has no override and belongs to this class alone.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	/**
	 * Returns the live list, not a copy. A caller that changes it changes this record's
	 * attachments.
	 */
	public List<EnClosure> getEnclosures() {
		return enclosures;
	}

	/**
	 * Builds a new array on each call, so a caller that modifies the result does not affect later
	 * calls.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		// Twenty titles at positions 0 to 19. Each must sit at the same position as its value's
		// key in getBaseInfoMap. The trailing comma after the last title adds no element.
		return new String[] { "采购合同号", "合同状态", "强制生效提交人", "强制生效提交时间", "强制生效状态", "强制生效原因", "预计回款日期", "实际回款日期", "是否完结",
				"品种名称", "交货期", "去向客户名称", "付款类型", "采购营销员", "合同金额", "合同量", "采购生效日期", "是否超期", "强制下发日期", "强制下发欠款金额", };
	}

	/**
	 * Keys 0 to 19 mirror title positions in getBaseInfoTitles, so adding, removing or reordering
	 * a field means changing both together. Display fields are used rather than codes: key 1 is
	 * contract_status_desc and key 12 is pay_style_name. An unset field is stored as a null value,
	 * which HashMap accepts.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Rebuilt on every call. A map already returned does not change when setters run later.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, contract_id);
		map.put(1, contract_status_desc);
		map.put(2, force_commiter_name);
		map.put(3, force_submit_date);
		map.put(4, force_status_desc);
		map.put(5, force_reason);
		map.put(6, expected_return_date);
		map.put(7, reality_return_date);
		map.put(8, is_end_desc);
		map.put(9, product_type_name);
		map.put(10, delivery_period);
		map.put(11, customer_name);
		map.put(12, pay_style_name);
		map.put(13, sale_user_name);
		map.put(14, total_amount);
		map.put(15, total_weight);
		map.put(16, contract_effect_date);
		map.put(17, is_overdue_desc);
		map.put(18, issue_date);
		map.put(19, arear_amount);
		return map;
	}

	/**
	 * Returns an empty array, not null, so a caller iterating the titles sees zero detail rows.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[] {};
	}

	/**
	 * Returns null rather than an empty map, even though getDetailInfoTitles returns a non-null
	 * empty array. Callers must check for null before reading it.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
}
