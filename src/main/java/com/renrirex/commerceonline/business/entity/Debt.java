/*
 * Describes one request to ship against unpaid debt, combining its own contract, lading bill, debt
 * and reason fields with the application id, salesman, weight, money, date and currency read
 * through getters it does not declare. It builds two display layouts. getInfoMap pairs with strs,
 * and getBaseInfoMap pairs with baseInfoTitles, each title labelling the map key at its index.
 * Money values are number-formatted and get the currency name as a suffix when one is set.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class Debt extends BusinessBaseInfo {
	private static final long serialVersionUID = 1218455297295934270L;
	/** 合同号 */
	private String mContractId;
	/** 提单号 */
	private String mLadingBillId;
	/** 欠款金额 */
	private String mDept;
	/** 欠款发货原因 */
	private String mDeliveryReason;
	/**
	 * Nine titles for getInfoMap keys 0 to 8.
	 */
	private String[] strs = { "申请单号", "申请人", "销售合同号", "客户名", "提单号", "欠款金额",
			"欠款提单重量", "欠款发货原因", "业务员" };
	
	private String period_num;
	private String business_type;// 业务类型
	private String cust_name;// 客户名称
	/**
	 * Ten titles for getBaseInfoMap keys 0 to 9.
	 */
	private String[] baseInfoTitles = { "审批单号", "销售合同号", "客户名", "提单号", "申请人",
			"业务员", "欠款发货原因", "欠款提单重量", "欠款金额" , "更新日期"};
	private String[] detailInfoTitles = new String[0];

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String[] getStrs() {
		return strs;
	}

	public void setStrs(String[] strs) {
		this.strs = strs;
	}

	/**
	 * Builds a new map on each call. getmDept and getmWeight must not be null, because equals is
	 * called on them.
	 */
	public Map<Integer, String> getInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getmApplicationId());
		map.put(1, getmSalesman());
		map.put(2, getmContractId());
		map.put(3, getmCompany());
		map.put(4, getmLadingBillId());
		// An empty amount is stored as is, so no currency suffix is appended to a blank.
		if (getmDept().equals("")) {
			map.put(5, getmDept());
		} else {
			if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(5,
						DecimalFormatUtil.getDecimalFormatNum(getmDept())
								+ getCurrency_name());
			} else {
				map.put(5,
						DecimalFormatUtil.getDecimalFormatNum(getmDept()));
			}
		}
		// For example, weight "2.5" becomes "2.5" followed by the literal unit suffix; "" stays
		// "".
		if (getmWeight().equals("")) {
			map.put(6, getmWeight());
		} else {
			map.put(6, getmWeight() + "吨");
		}
		map.put(7, getmDeliveryReason());
		map.put(8, getmSalesman());

		return map;
	}

	public String getmContractId() {
		return mContractId;
	}

	public void setmContractId(String mContractId) {
		this.mContractId = mContractId;
	}

	public String getmLadingBillId() {
		return mLadingBillId;
	}

	public void setmLadingBillId(String mLadingBillId) {
		this.mLadingBillId = mLadingBillId;
	}

	public String getmDept() {
		return mDept;
	}

	public void setmDept(String mDept) {
		this.mDept = mDept;
	}

	public String getmDeliveryReason() {
		return mDeliveryReason;
	}

	public void setmDeliveryReason(String mDeliveryReason) {
		this.mDeliveryReason = mDeliveryReason;
	}

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	/**
	 * Unlike getInfoMap, the weight unit comes from getDanwei() and the amount from getmMoney
	 * rather than mDept. getmWeight and getmMoney must not be null. For example, with currency
	 * name set and mMoney "500", key 8 is getDecimalFormatNum("500") plus the currency name.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getmApplicationId());
		map.put(1, getmContractId());
		map.put(2, getCust_name());
		map.put(3, getmLadingBillId());
		map.put(4, getmSalesman());
		map.put(5, getmSalesman());
		map.put(6, getmDeliveryReason());
		if (getmWeight().equals("")) {
			map.put(7, getmWeight());
		} else {
			map.put(7, getmWeight() + getDanwei());
		}
		if (getmMoney().equals("")) {
			map.put(8, getmMoney());
		} else {
			if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(8,
						DecimalFormatUtil.getDecimalFormatNum(getmMoney())
								+ getCurrency_name());
			} else {
				map.put(8,
						DecimalFormatUtil.getDecimalFormatNum(getmMoney()));
			}
		}
		map.put(9, getmDate());
		return map;
	}

	/**
	 * The empty titles here and the empty map below mean this record has no detail section.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		return map;
	}
}
