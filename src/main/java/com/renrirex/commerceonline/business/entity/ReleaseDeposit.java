/*
 * Holds a deposit-release application as string fields and turns some of them into two title/value
 * views for display. getBaseInfoMap and getDetailInfoMap each build a fresh HashMap keyed by
 * position, pairing key i with element i of baseInfoTitles or detailInfoTitles. In the base view,
 * monetary fields get a 人民币 suffix or become empty when null. The detail view formats the quantity
 * and the locked amount through DecimalFormatUtil and appends the inherited currency name when one
 * is set. Fields such as to_where, apply_group_name, future_status, otherContracts, earnest_ratio
 * and the futures stock figures are read by neither map.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class ReleaseDeposit extends BusinessBaseInfo {
	private static final long serialVersionUID = 2795978074349575280L;

	private String apply_id;// 申请单号
	private String customer_id;// 客户代码
	private String cust_name;// 客户名称
	private String contract_id;// 合同号
	private String lock_amount;// 封锁金额
	private String contract_total_qty;// 合同总量
	private String period_num;// 交货期
	private String if_lead_audit;// 是否领导审批
	private String apply_date;// 申请日期
	private String apply_group_name;// 营销部门
	private String sign_user_name;// 客户经理
	private String sign_group_name;// 业务员所在部门
	private String apply_remark;// 申请理由
	private String to_where;// 去向和用途
	private String free_amount;// 申请释放金额
	private String future_status;// 期货单审批等待状态
	private String otherContracts;

	private String earnest_money;// 定金金额

	public String getEarnest_money() {
		return earnest_money;
	}

	public void setEarnest_money(String earnest_money) {
		this.earnest_money = earnest_money;
	}

	public String getContract_amount() {
		return contract_amount;
	}

	public void setContract_amount(String contract_amount) {
		this.contract_amount = contract_amount;
	}

	public String getBalance_amount() {
		return balance_amount;
	}

	public void setBalance_amount(String balance_amount) {
		this.balance_amount = balance_amount;
	}

	/**
	 * Declared after its accessors, which has no effect in Java; getBaseInfoMap shows it at key 4.
	 */
	private String contract_amount;// 合同金额
	private String balance_amount;// 合同已配款金额

	/**
	 * Nine titles for getBaseInfoMap keys 0 to 8, where element i labels the value at key i; for
	 * example, row 6 shows sign_user_name and row 7 shows sign_group_name.
	 */
	private String[] baseInfoTitles = { "申请单号", "合同号", "申请释放金额", "定金金额", "合同金额", "合同已配款金额",
			"营销员", "营销员部门", "申请日期" };

	/**
	 * Seven titles for getDetailInfoMap keys 0 to 6, matched by position in the same way.
	 */
	private String[] detailInfoTitles = { "客户代码", "客户名称", "合同总量", "交货期", "封锁金额",
			"是否领导审批", "审批意见" };

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map is built on every call, so a caller that modifies it does not affect later
		// calls or other callers.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getApply_id());
		map.put(1, getContract_id());
		// A null amount shows as an empty string instead of "null人民币". A non-null value is
		// concatenated without formatting, so free_amount "5000" gives "5000人民币" and an empty
		// string gives just "人民币".
		if (getFree_amount() != null) {
			map.put(2, getFree_amount() + "人民币");// 申请释放金额
		} else {
			map.put(2, "");// 申请释放金额
		}

		if (getEarnest_money() != null) {
			map.put(3, getEarnest_money() + "人民币");// 定金金额
		} else {
			map.put(3, "");// 定金金额
		}
		if (getContract_amount() != null) {
			map.put(4, getContract_amount() + "人民币");// 合同金额
		} else {
			map.put(4, "");// 合同金额
		}

		if (getBalance_amount() != null) {
			map.put(5, getBalance_amount() + "人民币");// 合同已配款金额
		} else {
			map.put(5, "");// 合同已配款金额
		}
		// Plain fields are stored as returned, so a null getter result becomes a null map value
		// here.
		map.put(6, getSign_user_name());
		map.put(7, getSign_group_name());
		map.put(8, getApply_date());
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getCustomer_id());
		map.put(1, getCust_name());
		// The quantity goes through DecimalFormatUtil, unlike the base-view amounts, which are
		// appended raw.
		map.put(2, DecimalFormatUtil.getDecimalFormatNum(getContract_total_qty()));
		map.put(3, getPeriod_num());

		// The currency name comes from the superclass. When it is null or empty, TextUtils.isEmpty
		// is true and the formatted lock amount appears with no unit. Otherwise the name follows
		// the number directly, with no space between them.
		if (!TextUtils.isEmpty(getCurrency_name())) {
			map.put(4, DecimalFormatUtil.getDecimalFormatNum(getLock_amount()) + getCurrency_name());// 封锁金额
		} else {
			map.put(4, DecimalFormatUtil.getDecimalFormatNum(getLock_amount()));// 封锁金额
		}

		map.put(5, getIf_lead_audit());
		// apply_remark fills the last detail row, key 6.
		map.put(6, getApply_remark());
		return map;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/**
	 * Replacing the title array does not change which value goes to which key, so a replacement
	 * must keep nine entries in the same order to stay aligned with getBaseInfoMap.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	/**
	 * A replacement must keep seven entries in the order getDetailInfoMap writes its keys.
	 */
	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}

	public String getOtherContracts() {
		return otherContracts;
	}

	public void setOtherContracts(String otherContracts) {
		this.otherContracts = otherContracts;
	}

	public String getApply_remark() {
		return apply_remark;
	}

	public void setApply_remark(String apply_remark) {
		this.apply_remark = apply_remark;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getApply_group_name() {
		return apply_group_name;
	}

	public void setApply_group_name(String apply_group_name) {
		this.apply_group_name = apply_group_name;
	}

	public String getSign_user_name() {
		return sign_user_name;
	}

	public void setSign_user_name(String sign_user_name) {
		this.sign_user_name = sign_user_name;
	}

	public String getIf_lead_audit() {
		return if_lead_audit;
	}

	public void setIf_lead_audit(String if_lead_audit) {
		this.if_lead_audit = if_lead_audit;
	}

	public String getContract_total_qty() {
		return contract_total_qty;
	}

	public void setContract_total_qty(String contract_total_qty) {
		this.contract_total_qty = contract_total_qty;
	}

	public String getTo_where() {
		return to_where;
	}

	public void setTo_where(String to_where) {
		this.to_where = to_where;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getSign_group_name() {
		return sign_group_name;
	}

	public void setSign_group_name(String sign_group_name) {
		this.sign_group_name = sign_group_name;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}

	public String getFree_amount() {
		return free_amount;
	}

	public void setFree_amount(String free_amount) {
		this.free_amount = free_amount;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getLock_amount() {
		return lock_amount;
	}

	public void setLock_amount(String lock_amount) {
		this.lock_amount = lock_amount;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getRelease_atpresent() {
		return release_atpresent;
	}

	public void setRelease_atpresent(String release_atpresent) {
		this.release_atpresent = release_atpresent;
	}

	/**
	 * Both this name and getSale_putout_weight read and write the single sale_putout_weight field,
	 * so either setter changes what both getters return.
	 */
	public String getSale_output_weight() {
		return sale_putout_weight;
	}

	public void setSale_output_weight(String sale_output_weight) {
		this.sale_putout_weight = sale_output_weight;
	}

	public String getStock_weight() {
		return stock_weight;
	}

	public void setStock_weight(String stock_weight) {
		this.stock_weight = stock_weight;
	}

	/**
	 * getOutput_rate/setOutput_rate and getPutout_rate/setPutout_rate all share the one
	 * putout_rate field.
	 */
	public String getOutput_rate() {
		return putout_rate;
	}

	public void setOutput_rate(String output_rate) {
		this.putout_rate = output_rate;
	}

	public String getSale_putout_weight() {
		return sale_putout_weight;
	}

	public void setSale_putout_weight(String sale_putout_weight) {
		this.sale_putout_weight = sale_putout_weight;
	}

	public String getPutout_rate() {
		return putout_rate;
	}

	public void setPutout_rate(String putout_rate) {
		this.putout_rate = putout_rate;
	}

	public String getAmount_sale_price_at() {
		return amount_sale_price_at;
	}

	public void setAmount_sale_price_at(String amount_sale_price_at) {
		this.amount_sale_price_at = amount_sale_price_at;
	}

	// amount_sale_price_at : 期货靠档销售价;putout_rate:期货实际出库多少;sale_putout_weight
	// 期货实际出库重量;stock_weight:期货时点库存:;release_atpresent:分配至当前客户的库存重量;
	private String release_atpresent;// 分配至当前客户的库存重量
	private String stock_weight;// 期货时点库存
	private String sale_putout_weight;// 期货实际出库重量
	private String putout_rate;// 期货实际出库多少
	private String amount_sale_price_at;// 期货靠档销售价

	private String earnest_ratio;
	private String customeramount;// 客户预存金额

	public String getEarnest_ratio() {
		return earnest_ratio;
	}

	public void setEarnest_ratio(String earnest_ratio) {
		this.earnest_ratio = earnest_ratio;
	}

	public String getCustomeramount() {
		return customeramount;
	}

	public void setCustomeramount(String customeramount) {
		this.customeramount = customeramount;
	}

}
