/*
 * Carries one row of stock report data as plain String properties, with a getter and setter for
 * each and no logic beyond storing values. No field has an initializer, so each one reads back as
 * null until it is set. Weights, dates and batch numbers are kept as text, and nothing here checks
 * that the weight fields agree with one another.
 */
package com.renrirex.commerceonline.bbts.entity;

public class KCInfo {
	/**
	 * Kept as text like every other field, so callers that need a number must parse it and handle
	 * null.
	 */
	String tot_record;
	String net_weight_kc;
	String report_type;
	String net_weight_yw;
	String net_weight_jhq;
	String seg_no;
	String report_date;
	/**
	 * net_weight and its suffixed variants are set independently; none of them is computed from
	 * the others here.
	 */
	String net_weight;
	String seg_name;
	String store_type;
	String business_type;
	/**
	 * A string here, whereas FourDataInfo parses its batch number to an int; values pass between
	 * the two only through that parsing setter.
	 */
	String bat_no;
	String delivery_period;
	/**
	 * Stored separately from report_date; neither date is parsed or compared in this class.
	 */
	String period_date;
	String net_weight_gs;
	
	
	public String getTot_record() {
		return tot_record;
	}
	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}
	public String getReport_date() {
		return report_date;
	}
	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}
	public String getSeg_name() {
		return seg_name;
	}
	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}
	public String getBusiness_type() {
		return business_type;
	}
	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}
	public String getDelivery_period() {
		return delivery_period;
	}
	public void setDelivery_period(String delivery_period) {
		this.delivery_period = delivery_period;
	}
	public String getNet_weight_kc() {
		return net_weight_kc;
	}
	public void setNet_weight_kc(String net_weight_kc) {
		this.net_weight_kc = net_weight_kc;
	}
	public String getReport_type() {
		return report_type;
	}
	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}
	public String getNet_weight_yw() {
		return net_weight_yw;
	}
	public void setNet_weight_yw(String net_weight_yw) {
		this.net_weight_yw = net_weight_yw;
	}
	public String getNet_weight_jhq() {
		return net_weight_jhq;
	}
	public void setNet_weight_jhq(String net_weight_jhq) {
		this.net_weight_jhq = net_weight_jhq;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getNet_weight() {
		return net_weight;
	}
	public void setNet_weight(String net_weight) {
		this.net_weight = net_weight;
	}
	public String getStore_type() {
		return store_type;
	}
	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}
	public String getBat_no() {
		return bat_no;
	}
	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}
	public String getPeriod_date() {
		return period_date;
	}
	public void setPeriod_date(String period_date) {
		this.period_date = period_date;
	}
	public String getNet_weight_gs() {
		return net_weight_gs;
	}
	public void setNet_weight_gs(String net_weight_gs) {
		this.net_weight_gs = net_weight_gs;
	}

}
