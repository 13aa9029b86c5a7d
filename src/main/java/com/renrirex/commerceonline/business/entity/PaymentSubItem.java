/*
 * Holds one payment line item and builds a five-entry display map whose keys 0–4 match the labels
 * in SubItemInfoTitles. The payment object, base date and money type pass through unchanged. The
 * applied amount and contract amount are formatted through DecimalFormatUtil and get the inherited
 * currency name appended when that name is non-empty.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 付款单具体产品信息
 * 
 */
public class PaymentSubItem extends BaseSubItem {
	private static final long serialVersionUID = 4830300551758858295L;
	private String money_type;// 款项类型
	private String pay_base_date;// 付款基准日
	private String zyk;
	private String PAY_OBJECT_ID;// 付款对象
	private String apply_amount;// 申请金额
	private String total_amount;// 合同金额

	public String getPAY_OBJECT_ID() {
		return PAY_OBJECT_ID;
	}

	/**
	 * The parameter name differs from the field name, so the field is assigned without this.
	 */
	public void setPAY_OBJECT_ID(String pAY_OBJECT_ID) {
		PAY_OBJECT_ID = pAY_OBJECT_ID;
	}

	public String getZyk() {
		return zyk;
	}

	public void setZyk(String zyk) {
		this.zyk = zyk;
	}

	public String getMoney_type() {
		return money_type;
	}

	public void setMoney_type(String money_type) {
		this.money_type = money_type;
	}

	public String getApply_amount() {
		return apply_amount;
	}

	public void setApply_amount(String apply_amount) {
		this.apply_amount = apply_amount;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getPay_base_date() {
		return pay_base_date;
	}

	public void setPay_base_date(String pay_base_date) {
		this.pay_base_date = pay_base_date;
	}

	/**
	 * The order of this array fixes what each key in getSubItemInfoMap means; reordering it
	 * relabels the values.
	 */
	private String[] SubItemInfoTitles = { "付款对象", "付款基准日", "款项类型", "申请金额", "合同金额" };

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getPAY_OBJECT_ID());
		map.put(1, getPay_base_date());
		map.put(2, getMoney_type());
		// An empty amount is stored as "" without formatting. Both amounts must be non-null, since
		// equals is called on each one before it is formatted.
		if (getApply_amount().equals("")) {
			map.put(3, getApply_amount());
		} else if(!TextUtils.isEmpty(getCurrency_name())) {
			map.put(3, DecimalFormatUtil.getDecimalFormatNum(getApply_amount())+getCurrency_name());
		} else {
			map.put(3, DecimalFormatUtil.getDecimalFormatNum(getApply_amount()));
		}
		if (getTotal_amount().equals("")) {
			map.put(4, getTotal_amount());
		} else if(!TextUtils.isEmpty(getCurrency_name())) {
			map.put(4, DecimalFormatUtil.getDecimalFormatNum(getTotal_amount())+getCurrency_name());
		} else {
			map.put(4, DecimalFormatUtil.getDecimalFormatNum(getTotal_amount()));
		}
		return map;
	}

}
