/*
 * Holds one sub-item row with amount and ratio strings and turns it into a display map whose keys
 * 0 to 4 match the five labels in SubItemInfoTitles. Each of the three amounts is passed through
 * DecimalFormatUtil and gets the inherited currency name appended when one is set. The two ratios
 * are passed through unchanged. contract_id and no_bill_qty have accessors only and are not
 * displayed.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class HandworkDiscountDepositSubItem extends BaseSubItem {


	private static final long serialVersionUID = -7134645234653612845L;

	private String contract_id;
	private String no_bill_amount; //未发金额
    private String free_amount; //本次申请金额
    /**
     * no_bill_qty has no label and no map key.
     */
    private String no_bill_qty;
    private String lock_amount; //封锁金额
    private String actual_ratio; // 实际比例
    private String earnest_ratio; // 合约定金比例
	
	/**
	 * Five labels for keys 0 to 4 of getSubItemInfoMap.
	 */
	private String[] SubItemInfoTitles = 
		{"未发金额","本次申请金额","封锁金额","实际比例","合约定金比例"};

	@Override
	public Map<Integer,String> getSubItemInfoMap() {
		  // A new map is built on each call.
		  Map<Integer,String> map = new HashMap<Integer,String>(); 
		  // TextUtils.isEmpty is true for both null and "", so the currency suffix is added only
		  // when the inherited currency name has at least one character.
		  if (!TextUtils.isEmpty(getCurrency_name())) {
			  // The currency name is concatenated straight onto the formatted number with no
			  // separator; if the formatter returns "1,000" and the currency name is "元", key 0
			  // holds "1,000元".
			  map.put(0, DecimalFormatUtil.getDecimalFormatNum(getNo_bill_amount()) + getCurrency_name());	
			  map.put(1, DecimalFormatUtil.getDecimalFormatNum(getFree_amount()) + getCurrency_name());
			  map.put(2, DecimalFormatUtil.getDecimalFormatNum(getLock_amount()) + getCurrency_name());
		  } else {
			  map.put(0, DecimalFormatUtil.getDecimalFormatNum(getNo_bill_amount()));	
			  map.put(1, DecimalFormatUtil.getDecimalFormatNum(getFree_amount()));
			  map.put(2, DecimalFormatUtil.getDecimalFormatNum(getLock_amount()));
		  }
		  // The ratios skip both the number formatting and the currency suffix and are shown
		  // exactly as stored.
		  map.put(3, getActual_ratio());	
		  map.put(4, getEarnest_ratio());	
		  return map;
	}
	
	/**
	 * Replacing the labels does not change the fixed keys 0 to 4, so the new array must keep the
	 * same order.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}
	@Override
	public String[] getSubItemInfoTitles() {
		  return SubItemInfoTitles;
	}
	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public String getNo_bill_amount() {
		return no_bill_amount;
	}
	public void setNo_bill_amount(String no_bill_amount) {
		this.no_bill_amount = no_bill_amount;
	}
	public String getFree_amount() {
		return free_amount;
	}
	public void setFree_amount(String free_amount) {
		this.free_amount = free_amount;
	}
	public String getNo_bill_qty() {
		return no_bill_qty;
	}
	public void setNo_bill_qty(String no_bill_qty) {
		this.no_bill_qty = no_bill_qty;
	}
	public String getLock_amount() {
		return lock_amount;
	}
	public void setLock_amount(String lock_amount) {
		this.lock_amount = lock_amount;
	}
	public String getActual_ratio() {
		return actual_ratio;
	}
	public void setActual_ratio(String actual_ratio) {
		this.actual_ratio = actual_ratio;
	}
	public String getEarnest_ratio() {
		return earnest_ratio;
	}
	public void setEarnest_ratio(String earnest_ratio) {
		this.earnest_ratio = earnest_ratio;
	}


	
	
}
