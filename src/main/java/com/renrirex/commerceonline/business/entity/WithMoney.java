/*
 * Holds one money transfer request for a contract and renders it as twelve titled display rows
 * through the BusinessBaseInfo overrides. getBaseInfoMap passes text fields through unchanged,
 * while amount and quantity fields go through DecimalFormatUtil and get a unit appended; key i
 * pairs with entry i of baseInfoTitles. Both detail methods return null.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class WithMoney extends BusinessBaseInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * transfer_id, contract_id and qty_amount have accessors but no row in the display map.
	 */
	private String transfer_id;
	private String contract_id;
	private String qty_amount;
	private String cust_name;
	private String contract_type;
	private String business_type;
	private String pay_style;
	private String trans_type_name;
	private String contract_amount;
	private String discount_amount;
	private String tot_amount;
	private String earnest_money;
	private String yp_money;
	private String deposit_release;
	private String total_qty;
	private String period_num;

	/**
	 * Built once per instance, and getBaseInfoTitles returns this same array, so a caller that
	 * writes into it changes the titles every later call on this object sees.
	 */
	private String[] baseInfoTitles = new String[]{"业务类型", "合同性质", "客户名称",
			"付款方式", "转款类型", "转款申请金额", "折扣金额", "转款总金额", "合同定金/已配定金",
			"是否释放定金", "销售合同量", "销售合同交期"};


	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getBusiness_type());
		map.put(1, getContract_type());
		map.put(2, getCust_name());
		map.put(3, getPay_style());
		map.put(4, getTrans_type_name());
		// Each amount goes through DecimalFormatUtil and then gets the yuan suffix, which is
		// appended whatever the formatter returns.
		map.put(5, DecimalFormatUtil.getDecimalFormatNum(getContract_amount()) + "元");
		map.put(6, DecimalFormatUtil.getDecimalFormatNum(getDiscount_amount()) + "元");
		map.put(7, DecimalFormatUtil.getDecimalFormatNum(getTot_amount()) + "元");
		// Row 8 joins two formatted amounts with a slash, earnest_money first and yp_money second,
		// matching the combined title at the same position.
		map.put(8, DecimalFormatUtil.getDecimalFormatNum(getEarnest_money()) + "元/" + DecimalFormatUtil.getDecimalFormatNum(getYp_money()) + "元");
		// deposit_release here and period_num in row 11 are shown as stored, without formatting or
		// suffix.
		map.put(9, getDeposit_release());
		// The quantity row uses the ton suffix instead of yuan.
		map.put(10, DecimalFormatUtil.getDecimalFormatNum(getTotal_qty()) + "吨");
		map.put(11, getPeriod_num());
		return map;
	}



	@Override
	public String[] getBaseInfoTitles() {
			 return baseInfoTitles;
	}
	
	/**
	 * Returns null, not an empty array as the other entities in this package do, so callers need a
	 * null check for both detail methods here.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

	public String getTransfer_id() {
		return transfer_id;
	}

	public void setTransfer_id(String transfer_id) {
		this.transfer_id = transfer_id;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getQty_amount() {
		return qty_amount;
	}

	public void setQty_amount(String qty_amount) {
		this.qty_amount = qty_amount;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getContract_type() {
		return contract_type;
	}

	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getTrans_type_name() {
		return trans_type_name;
	}

	public void setTrans_type_name(String trans_type_name) {
		this.trans_type_name = trans_type_name;
	}

	public String getContract_amount() {
		return contract_amount;
	}

	public void setContract_amount(String contract_amount) {
		this.contract_amount = contract_amount;
	}

	public String getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getTot_amount() {
		return tot_amount;
	}

	public void setTot_amount(String tot_amount) {
		this.tot_amount = tot_amount;
	}

	public String getEarnest_money() {
		return earnest_money;
	}

	public void setEarnest_money(String earnest_money) {
		this.earnest_money = earnest_money;
	}

	public String getYp_money() {
		return yp_money;
	}

	public void setYp_money(String yp_money) {
		this.yp_money = yp_money;
	}

	public String getDeposit_release() {
		return deposit_release;
	}

	public void setDeposit_release(String deposit_release) {
		this.deposit_release = deposit_release;
	}

	public String getTotal_qty() {
		return total_qty;
	}

	public void setTotal_qty(String total_qty) {
		this.total_qty = total_qty;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}


}
