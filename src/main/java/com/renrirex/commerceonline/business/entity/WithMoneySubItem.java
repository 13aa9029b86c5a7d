/*
 * One sub-item of a money transfer, rendered as five display columns through the BaseSubItem
 * overrides. Keys 0 to 4 of getSubItemInfoMap line up with subItemInfoTitles, and the two amount
 * columns are formatted with DecimalFormatUtil and given a yuan suffix.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class WithMoneySubItem extends BaseSubItem {
	
	private static final long serialVersionUID = 1L;
	/**
	 * transfer_sub_id, qty_amount and gathering_id have accessors but no display column.
	 */
	private String transfer_sub_id;
	private String qty_amount;

	private String gathering_id;
	private String gathering_type;
	private String gathering_date;
	private String maturity_date;
	private String amount;
	private String ben_amount;
	
	
	/**
	 * Per-instance array returned directly by getSubItemInfoTitles, so writes by a caller persist
	 * for this object; its order is the column order the map keys follow.
	 */
	private String[] subItemInfoTitles = new String[]{"款项类型","日期","到期日","收款金额", "本次用钱金额"};

	@Override
	public String[] getSubItemInfoTitles() {
		return subItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {

		  // HashMap accepts the null values of fields that were not filled
		  Map<Integer,String> subItemInfoMap = new HashMap<Integer, String>();
		  subItemInfoMap.put(0, getGathering_type());
		  subItemInfoMap.put(1, getGathering_date());
		  subItemInfoMap.put(2, getMaturity_date());
		  // Columns 3 and 4 append the yuan suffix after whatever DecimalFormatUtil returns for
		  // the amount.
		  subItemInfoMap.put(3, DecimalFormatUtil.getDecimalFormatNum(getAmount()) + "元");
		  subItemInfoMap.put(4, DecimalFormatUtil.getDecimalFormatNum(getBen_amount()) + "元");
		  return subItemInfoMap;
	}


	public String getTransfer_sub_id() {
		return transfer_sub_id;
	}

	public void setTransfer_sub_id(String transfer_sub_id) {
		this.transfer_sub_id = transfer_sub_id;
	}

	public String getQty_amount() {
		return qty_amount;
	}

	public void setQty_amount(String qty_amount) {
		this.qty_amount = qty_amount;
	}

	public String getGathering_id() {
		return gathering_id;
	}

	public void setGathering_id(String gathering_id) {
		this.gathering_id = gathering_id;
	}

	public String getGathering_type() {
		return gathering_type;
	}

	public void setGathering_type(String gathering_type) {
		this.gathering_type = gathering_type;
	}

	public String getGathering_date() {
		return gathering_date;
	}

	public void setGathering_date(String gathering_date) {
		this.gathering_date = gathering_date;
	}

	public String getMaturity_date() {
		return maturity_date;
	}

	public void setMaturity_date(String maturity_date) {
		this.maturity_date = maturity_date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBen_amount() {
		return ben_amount;
	}

	public void setBen_amount(String ben_amount) {
		this.ben_amount = ben_amount;
	}


}
