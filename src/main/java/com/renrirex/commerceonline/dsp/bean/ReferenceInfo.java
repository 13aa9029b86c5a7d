/*
 * Carries the inputs for one customer and product: identifying codes, market attributes, and two
 * lists of WeightBean weight bands, one current and one for the previous year. Every field is text
 * or a list, with no validation, defaults or derived values, and each stays null until set.
 */
package com.renrirex.commerceonline.dsp.bean;

import java.util.List;

public class ReferenceInfo {
	private String prodCode;//产品代码
	private String userNum;//客户编码
	private String trade;//行业
	private String stratagemMark;//战略客户标识
	private String saleNetwork;//销售网络
	private String timeBucket;//时间范围
	private String protocolUser;//协议客户
	/**
	 * Held as a string even though it names a weight; no parsing happens here.
	 */
	private String agreementWeight;//协议订货总战略权重
	private String segmentMarket;//分段市场
	private List<WeightBean> largeWeight;// 产品重量段
	private List<WeightBean> oldWeight;// 上一年产品重量段
	
	public String getProdCode() {
		return prodCode;
	}
	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}
	
	public String getUserNum() {
		return userNum;
	}
	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}
	public String getTrade() {
		return trade;
	}
	public void setTrade(String trade) {
		this.trade = trade;
	}
	public String getStratagemMark() {
		return stratagemMark;
	}
	public void setStratagemMark(String stratagemMark) {
		this.stratagemMark = stratagemMark;
	}
	public String getSaleNetwork() {
		return saleNetwork;
	}
	public void setSaleNetwork(String saleNetwork) {
		this.saleNetwork = saleNetwork;
	}
	public String getTimeBucket() {
		return timeBucket;
	}
	public void setTimeBucket(String timeBucket) {
		this.timeBucket = timeBucket;
	}
	public String getProtocolUser() {
		return protocolUser;
	}
	public void setProtocolUser(String protocolUser) {
		this.protocolUser = protocolUser;
	}
	public String getAgreementWeight() {
		return agreementWeight;
	}
	public void setAgreementWeight(String agreementWeight) {
		this.agreementWeight = agreementWeight;
	}
	public String getSegmentMarket() {
		return segmentMarket;
	}
	public void setSegmentMarket(String segmentMarket) {
		this.segmentMarket = segmentMarket;
	}
	public List<WeightBean> getLargeWeight() {
		return largeWeight;
	}
	/**
	 * Keeps the caller's list reference itself, not a copy, so later edits to that list show
	 * through getLargeWeight.
	 */
	public void setLargeWeight(List<WeightBean> largeWeight) {
		this.largeWeight = largeWeight;
	}
	public List<WeightBean> getOldWeight() {
		return oldWeight;
	}
	/**
	 * As with largeWeight, the list is stored as passed, and null is accepted.
	 */
	public void setOldWeight(List<WeightBean> oldWeight) {
		this.oldWeight = oldWeight;
	}

	
	
	
}
