/*
 * Serves as an abstract base for sub-items that are shown as label and value pairs. It keeps
 * common goods, pricing and transport fields as strings. Subclasses supply an index-keyed value
 * map and a matching title array, and the renderer pairs them by position. getSubNo and
 * getSubTopRightValue return empty strings unless a subclass overrides them.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseSubItem implements Serializable {
	private static final long serialVersionUID = 11049704796743997L;
	
	protected String subId; // 子项号
	protected String type; // 物资名称
	protected String standard; // 品名规格
	/**
	 * money and add_price start as "" rather than null, so reading them before any setter gives an
	 * empty string. The other fields start as null.
	 */
	protected String money = "";// 金额
	protected String brand;//牌号
	protected String techStandard;//技术标准
	protected String weight;
	protected String freightPrice;
	protected String transportWay;
	protected String receiver;
	protected String price;
	protected String danwei;//计价单位
	protected String add_price = "";//升贴水
	protected String currency_name;

	public String getCurrency_name() {
		return currency_name;
	}

	public void setCurrency_name(String currency_name) {
		this.currency_name = currency_name;
	}

	public String getAdd_price() {
		return add_price;
	}

	public void setAdd_price(String add_price) {
		this.add_price = add_price;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getTransportWay() {
		return transportWay;
	}

	public void setTransportWay(String transportWay) {
		this.transportWay = transportWay;
	}

	public String getFreightPrice() {
		return freightPrice;
	}

	public void setFreightPrice(String freightPrice) {
		this.freightPrice = freightPrice;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Declared among the accessors but protected like the rest, so subclasses can read them
	 * directly.
	 */
	protected String gotoCustomer;
	protected String deliveryWay;

	public String getGotoCustomer() {
		return gotoCustomer;
	}

	public void setGotoCustomer(String gotoCustomer) {
		this.gotoCustomer = gotoCustomer;
	}

	public String getDeliveryWay() {
		return deliveryWay;
	}

	public void setDeliveryWay(String deliveryWay) {
		this.deliveryWay = deliveryWay;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getTechStandard() {
		return techStandard;
	}

	public void setTechStandard(String techStandard) {
		this.techStandard = techStandard;
	}

	//左上角序号
	public String getSubNo() {
		// Returns an empty string unless a subclass overrides it, which leaves the top-left number
		// blank.
		return "";
	}
	
	/**
	 * Each key should be a position in the array from getSubItemInfoTitles, with keys 0 to n-1
	 * matching the n titles, as in AlterApplyYDSubItem.
	 */
	public abstract Map<Integer, String> getSubItemInfoMap();

	public abstract String[] getSubItemInfoTitles();

	/**
	 * Returns an empty string unless a subclass overrides it.
	 */
	public String getSubTopRightValue() {
		return "";
	}

}
