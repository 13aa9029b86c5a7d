/*
 * Holds one commodity's attributes and weight as a plain mutable record; each field is read and
 * written only through its own getter and setter, with no validation or defaults.
 */
package com.renrirex.commerceonline.business.entity;

public class Commodity {

	private String mTrademark;// 牌号铭牌

	private String mStandardDetail;// 执行标准

	private String mTechnicalStandard;// 技术标准

	private String PSR;// PSR码

	private String APN;// 加工程序码

	private String mName;// 品名

	/**
	 * A boxed Double stays null until set, so unboxing getmWeight() to a primitive before
	 * setmWeight() throws a NullPointerException.
	 */
	private Double mWeight;// 重量

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmTrademark() {
		return mTrademark;
	}

	public void setmTrademark(String mTrademark) {
		this.mTrademark = mTrademark;
	}

	public String getmStandardDetail() {
		return mStandardDetail;
	}

	public void setmStandardDetail(String mStandardDetail) {
		this.mStandardDetail = mStandardDetail;
	}

	public String getmTechnicalStandard() {
		return mTechnicalStandard;
	}

	public void setmTechnicalStandard(String mTechnicalStandard) {
		this.mTechnicalStandard = mTechnicalStandard;
	}

	public String getPSR() {
		return PSR;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setPSR(String pSR) {
		PSR = pSR;
	}

	public String getAPN() {
		return APN;
	}

	public void setAPN(String aPN) {
		APN = aPN;
	}

	public Double getmWeight() {
		return mWeight;
	}

	public void setmWeight(Double mWeight) {
		this.mWeight = mWeight;
	}

}
