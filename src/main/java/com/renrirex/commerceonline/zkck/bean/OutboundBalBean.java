/*
 * Carries one inbound stock record as a mutable row of text fields plus a boolean check flag,
 * filled and read through paired getters and setters. Dates, quantities and weights are held as
 * strings, so any sorting, summing or comparison needs the caller to parse them first. Every
 * string field is null until set, and no setter validates or trims its input.
 */
package com.renrirex.commerceonline.zkck.bean;

public class OutboundBalBean {

	private String cust_part_id;// 客户货号
	private String customer_id;
	private String factory_product_id;// 厂家货号
	/**
	 * A string selection marker kept apart from isChecked; setIsselected and setChecked each
	 * change only their own field, so the two can disagree.
	 */
	private String isselected;// 是否被选中
	private String pack_id;// 原件号
	private String product_id;// 商品代码
	private String product_type_id;// 品名
	private String putin_date;// 入库日期
	/**
	 * Stored as text exactly as given; parse before doing arithmetic, and expect null when the
	 * record never supplied a quantity.
	 */
	private String putin_qty;// 入库数量(数量单位)
	private String quality_grade;
	private String seg_no;
	private String shopsign;
	private String spec;// 规格
	private String wprovider_id;
	private String wprovider_name;
	/**
	 * Text like the quantity field; a null or non-numeric value passes through the setter
	 * unchanged.
	 */
	private String putin_weight;// 入库重量
	private String proc_flag;// 作业方式

	/**
	 * Defaults to false, so a new record starts unchecked until setChecked(true) is called.
	 */
	private boolean isChecked = false; // 是否选中

	public String getCust_part_id() {
		return cust_part_id;
	}

	public void setCust_part_id(String cust_part_id) {
		this.cust_part_id = cust_part_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getFactory_product_id() {
		return factory_product_id;
	}

	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}

	public String getIsselected() {
		return isselected;
	}

	public void setIsselected(String isselected) {
		this.isselected = isselected;
	}

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getPutin_date() {
		return putin_date;
	}

	public void setPutin_date(String putin_date) {
		this.putin_date = putin_date;
	}

	public String getPutin_qty() {
		return putin_qty;
	}

	public void setPutin_qty(String putin_qty) {
		this.putin_qty = putin_qty;
	}

	public String getQuality_grade() {
		return quality_grade;
	}

	public void setQuality_grade(String quality_grade) {
		this.quality_grade = quality_grade;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getWprovider_id() {
		return wprovider_id;
	}

	public void setWprovider_id(String wprovider_id) {
		this.wprovider_id = wprovider_id;
	}

	public String getWprovider_name() {
		return wprovider_name;
	}

	public void setWprovider_name(String wprovider_name) {
		this.wprovider_name = wprovider_name;
	}

	public String getPutin_weight() {
		return putin_weight;
	}

	public void setPutin_weight(String putin_weight) {
		this.putin_weight = putin_weight;
	}

	public String getProc_flag() {
		return proc_flag;
	}

	public void setProc_flag(String proc_flag) {
		this.proc_flag = proc_flag;
	}
	
	/**
	 * Boolean getter named isChecked, so JavaBeans introspection exposes this as a property called
	 * checked rather than isChecked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
