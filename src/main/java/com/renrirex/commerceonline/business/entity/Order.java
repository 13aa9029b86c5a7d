/*
 * Holds an amount, a contact id, a customer name, a delivery date and an update time as a
 * BusinessBaseInfo subtype. It fills none of the labelled-table methods: all four return null.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;

public class Order extends BusinessBaseInfo {
	
	private static final long serialVersionUID = 4116085972884780438L;
	
	private String updateTime;

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * The amount is a boxed Double, so it can be null, as it is right after construction; unboxing
	 * it to double in that state throws NullPointerException.
	 */
	private Double mOrderAmount;
	private String mContactId;
	private String mCustomerName;
	private String mDeliveryDate;

	public Double getmOrderAmount() {
		return mOrderAmount;
	}

	public void setmOrderAmount(Double mOrderAmount) {
		this.mOrderAmount = mOrderAmount;
	}

	public String getmContactId() {
		return mContactId;
	}

	public void setmContactId(String mContactId) {
		this.mContactId = mContactId;
	}

	public String getmCustomerName() {
		return mCustomerName;
	}

	public void setmCustomerName(String mCustomerName) {
		this.mCustomerName = mCustomerName;
	}

	public String getmDeliveryDate() {
		return mDeliveryDate;
	}

	public void setmDeliveryDate(String mDeliveryDate) {
		this.mDeliveryDate = mDeliveryDate;
	}

	/**
	 * Sets only the three strings; mOrderAmount and updateTime stay null until their setters run.
	 */
	public Order(String mContactId, String mCustomerName,
			String mDeliveryDate, int isRead) {

		this.mContactId = mContactId;
		this.mCustomerName = mCustomerName;
		this.mDeliveryDate = mDeliveryDate;
	}

	@Override
	public String[] getBaseInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		return null;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

}
