/*
 * Holds one contract's approval data as display strings and turns it into index-keyed maps for
 * label/value screens. Each map method pairs with a title array: getInfoMap with strs,
 * getBaseInfoMap with getBaseInfoTitles, and getDetailInfoMap with getDetailInfoTitles. Key i of a
 * map is the value for title i, so each pair must keep the same order and length. Values come from
 * the fields here plus inherited getters such as money, currency name, unit and dates. Suffixes
 * such as the currency name, "(元)", "%" or a unit are added only to non-empty values.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.com.Utils;

import java.util.HashMap;
import java.util.Map;

public class Contract extends BusinessBaseInfo {

	private static final long serialVersionUID = -8203103695301814517L;

	private String mSaleContractId;// 合同号
	private String mReason;// 强制生效提交原因
	private String mContractStatus;// 合同状态
	private String mContractCharacter;// 合同性质
	private String mContractWeight;// 合同重量
	private String mDepositRate;// 定金比例
	private String mDownPayment;// 首付款金额
	private String mPayWay;// 付款方式
	private String forceSituation;
	private String deposit_ord_flag;
	private String CUST_NAME;
	private String tech_standard;
	private String actuser_name;
	private String spec;
	private String sale_price;
	private String period_num;
	private String pay_style;
	private String consignee_name;
	private String shopsign;
	private String business_type;
	private String sign_user_name;
	private String sign_user_id;
	private String total_amount_at;
	private String dept_name;
	private String force_confirm_desc;
	private String avg_ton_yk; // 单吨平均盈亏
	private String provider_id; // 供应商
	private String bmi_risk_bs;

	public String[] getStrs() {
		return strs;
	}

	/**
	 * Labels for getInfoMap: index i labels map key i, with 14 entries for keys 0 to 13, so
	 * reordering one without the other mislabels the values.
	 */
	private String[] strs = { "审批单号", "客户名", "强制生效提交原因", "强制生效提交人", "合同状态",
			"合同性质", "合同重量", "合同金额", "付款方式", "价格方式", "付款类型", "定金比例", "首付款金额",
			"交货期" };

	/**
	 * Initial labels for getBaseInfoMap keys 0 to 6; getBaseInfoTitles overwrites this field with
	 * an equal new array on every call.
	 */
	private String[] baseInfoTitles = { "审批单号", "客户名", "提交原因", "提交人", "提交人部门", "营销员",
			"更新日期" };

	/**
	 * Labels for getDetailInfoMap keys 0 to 14. getDetailInfoTitles returns this same array
	 * instance, so a caller that edits the returned array changes the labels for later calls too.
	 */
	private String[] detailInfoTitles = { "业务类型", "合同状态", "合同性质", "付款方式",
			"价格方式", "付款类型", "定金比例", "首付款金额", "合同货款金额", "合同重量",
			"合同金额", "强制生效情况", "当期强制情况", "单吨平均盈亏", "供应商" };

	public String getForce_confirm_desc() {
		return force_confirm_desc;
	}

	public void setForce_confirm_desc(String force_confirm_desc) {
		this.force_confirm_desc = force_confirm_desc;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getTotal_amount_at() {
		return total_amount_at;
	}

	public void setTotal_amount_at(String total_amount_at) {
		this.total_amount_at = total_amount_at;
	}

	public String getSign_user_id() {
		return sign_user_id;
	}

	public void setSign_user_id(String sign_user_id) {
		this.sign_user_id = sign_user_id;
	}

	public String getSign_user_name() {
		return sign_user_name;
	}

	public void setSign_user_name(String sign_user_name) {
		this.sign_user_name = sign_user_name;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getActuser_name() {
		return actuser_name;
	}

	public void setActuser_name(String actuser_name) {
		this.actuser_name = actuser_name;
	}

	public String getTech_standard() {
		return tech_standard;
	}

	public void setTech_standard(String tech_standard) {
		this.tech_standard = tech_standard;
	}

	public String getCUST_NAME() {
		return CUST_NAME;
	}

	public void setCUST_NAME(String cUST_NAME) {
		CUST_NAME = cUST_NAME;
	}

	public String getDeposit_ord_flag() {
		return deposit_ord_flag;
	}

	public void setDeposit_ord_flag(String deposit_ord_flag) {
		this.deposit_ord_flag = deposit_ord_flag;
	}

	/**
	 * Builds the summary row matching strs: 14 entries keyed 0 to 13, mixing this class's fields
	 * with inherited ones such as company, salesman, price way, pay type and delivery date. Null
	 * fields are stored as null, except at key 7.
	 */
	public Map<Integer, String> getInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getmSaleContractId());
		map.put(1, getmCompany());
		map.put(2, getmReason());
		map.put(3, getmSalesman());
		map.put(4, getmContractStatus());
		map.put(5, getmContractCharacter());
		map.put(6, getmContractWeight());
		// Key 7 is the amount with the currency name appended, or with "(元)" when no currency name
		// is set. A null or empty amount becomes "" with no suffix; for example, money "5000" with
		// no currency gives "5000(元)".
		if(!TextUtils.isEmpty(getCurrency_name())){
			map.put(7, TextUtils.isEmpty(getmMoney()) ? "" : getmMoney()
					+getCurrency_name());
		}else{
			map.put(7, TextUtils.isEmpty(getmMoney()) ? "" : getmMoney()
					+"(元)");
		}
		map.put(8, getmPayWay());
		map.put(9, getmPriceWay());
		map.put(10, getmPayType());
		map.put(11, getmDepositRate());
		map.put(12, getmDownPayment());
		map.put(13, getmDeliveryDate());
		return map;
	}

	public String getmPayWay() {
		return mPayWay;
	}

	public void setmPayWay(String payWay) {
		this.mPayWay = payWay;
	}

	public String getmSaleContractId() {
		return mSaleContractId;
	}

	public void setmSaleContractId(String mSaleContractId) {
		this.mSaleContractId = mSaleContractId;
	}

	public String getmReason() {
		return mReason;
	}

	public void setmReason(String mReason) {
		this.mReason = mReason;
	}

	public String getmContractStatus() {
		return mContractStatus;
	}

	public void setmContractStatus(String mContractStatus) {
		this.mContractStatus = mContractStatus;
	}

	public String getmContractCharacter() {
		return mContractCharacter;
	}

	public void setmContractCharacter(String mContractCharacter) {
		this.mContractCharacter = mContractCharacter;
	}

	public String getmContractWeight() {
		return mContractWeight;
	}

	public void setmContractWeight(String mContractWeight) {
		this.mContractWeight = mContractWeight;
	}

	public String getmDepositRate() {
		return mDepositRate;
	}

	public void setmDepositRate(String mDepositRate) {
		this.mDepositRate = mDepositRate;
	}

	public String getmDownPayment() {
		return mDownPayment;
	}

	public void setmDownPayment(String mDownPayment) {
		this.mDownPayment = mDownPayment;
	}

	public String getForceSituation() {
		return forceSituation;
	}

	public void setForceSituation(String forceSituation) {
		this.forceSituation = forceSituation;
	}

	public String getAvg_ton_yk() {
		return avg_ton_yk;
	}

	public void setAvg_ton_yk(String avg_ton_yk) {
		this.avg_ton_yk = avg_ton_yk;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}
	
	
	public String getBmi_risk_bs() {
		return bmi_risk_bs;
	}

	public void setBmi_risk_bs(String bmi_risk_bs) {
		this.bmi_risk_bs = bmi_risk_bs;
	}

	/**
	 * Returns a freshly built array on each call, so edits to a previously returned array do not
	 * carry over.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		Utils.getSeg_no();
		baseInfoTitles = new String[] { "审批单号", "客户名", "提交原因", "提交人", "提交人部门",
				"营销员", "更新日期" };
		return baseInfoTitles;
	}

	/**
	 * Values for the seven base titles. Key 0 is the application id rather than mSaleContractId,
	 * and key 1 uses CUST_NAME rather than the inherited company.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getmApplicationId());
		map.put(1, getCUST_NAME());
		map.put(2, getmReason());
		map.put(3, getmSalesman());
		map.put(4, getDept_name());
		map.put(5, getSign_user_name());
		map.put(6, getmDate());
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {

		return detailInfoTitles;
	}

	/**
	 * Builds the detail row for detailInfoTitles, keys 0 to 14. Deposit rate, down payment, total
	 * amount and average per-ton profit are compared with equals on the getter result directly, so
	 * these must be non-null before the call. Weight and money also accept null and keep it as the
	 * value.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getBusiness_type());
		map.put(1, getmContractStatus());
		map.put(2, getmContractCharacter());
		map.put(3, getmPayWay());
		map.put(4, getmPriceWay());
		map.put(5, getPay_style());

		// An empty rate stays ""; otherwise "%" is appended, so "30" becomes "30%".
		if (getmDepositRate().equals("")) {
			map.put(6, getmDepositRate());
		} else {
			map.put(6, getmDepositRate()+"%");
		}

		// Down payment, total amount, money and the average per-ton value all share one pattern.
		// Empty stays empty; otherwise the number goes through
		// DecimalFormatUtil.getDecimalFormatNum, and the currency name is appended when one is
		// set. Unlike getInfoMap, no "(元)" is added when the currency is missing.
		if (getmDownPayment().equals("")) {
			map.put(7, getmDownPayment());
		} else {
			if(!TextUtils.isEmpty(getCurrency_name())){
				map.put(7, DecimalFormatUtil
						.getDecimalFormatNum(getmDownPayment())+getCurrency_name());
			}else{
				map.put(7, DecimalFormatUtil
						.getDecimalFormatNum(getmDownPayment()));
			}
		}
		if (getTotal_amount_at().equals("")) {
			map.put(8, getTotal_amount_at());
		} else {
			if(!TextUtils.isEmpty(getCurrency_name())){
				map.put(8, DecimalFormatUtil
						.getDecimalFormatNum(getTotal_amount_at())+getCurrency_name());
			}else{
				map.put(8, DecimalFormatUtil
						.getDecimalFormatNum(getTotal_amount_at()));
			}
		}

		// Weight gets the unit from getDanwei() appended; a null or empty weight is stored
		// unchanged.
		if(getmContractWeight()==null || getmContractWeight().equals("")){
			map.put(9, getmContractWeight());
		}else{
			map.put(9, getmContractWeight()+getDanwei());
		}

		if (getmMoney()==null || getmMoney().equals("")) {
			map.put(10, getmMoney());
		} else {
			if(!TextUtils.isEmpty(getCurrency_name())){
				map.put(
						10,
						DecimalFormatUtil
								.getDecimalFormatNum(getmMoney())
								+ getCurrency_name());
			}else{
				map.put(
						10,
						DecimalFormatUtil
								.getDecimalFormatNum(getmMoney()));
			}
		}
		// Keys 11 and 12 are passed through raw, with null allowed.
		map.put(11, getForceSituation());
		map.put(12, getForce_confirm_desc());

		if (getAvg_ton_yk().equals("")) {
			map.put(13, getAvg_ton_yk());
		} else {
			if(!TextUtils.isEmpty(getCurrency_name())){
				map.put(13, DecimalFormatUtil
						.getDecimalFormatNum(getAvg_ton_yk())+getCurrency_name());
			}else{
				map.put(13, DecimalFormatUtil
						.getDecimalFormatNum(getAvg_ton_yk()));
			}
		}
		// Key 14 is the raw provider id, shown under the 供应商 title.
		map.put(14, getProvider_id());

		return map;
	}

	/**
	 * Line-item holder adding plain string fields on top of Commodity. It is a non-static inner
	 * class, so each instance is created through an existing Contract, as contract.new
	 * childContract(), and keeps a reference to it.
	 */
	public class childContract extends Commodity {
		private String mItemId;// 品号
		private String mTag;// 牌号
		private String mAmount;// 数量
		private String mPrice;// 单价
		private String mFinalUser;// 最终客户
		private String mConsignee;// 收货单位

		public String getmItemId() {
			return mItemId;
		}

		public void setmItemId(String mItemId) {
			this.mItemId = mItemId;
		}

		public String getmTag() {
			return mTag;
		}

		public void setmTag(String mTag) {
			this.mTag = mTag;
		}

		public String getmAmount() {
			return mAmount;
		}

		public void setmAmount(String mAmount) {
			this.mAmount = mAmount;
		}

		public String getmPrice() {
			return mPrice;
		}

		public void setmPrice(String mPrice) {
			this.mPrice = mPrice;
		}

		public String getmFinalUser() {
			return mFinalUser;
		}

		public void setmFinalUser(String mFinalUser) {
			this.mFinalUser = mFinalUser;
		}

		public String getmConsignee() {
			return mConsignee;
		}

		public void setmConsignee(String mConsignee) {
			this.mConsignee = mConsignee;
		}
	}

}
