/*
 * Holds one record of risk-report data as a mutable set of String fields, each reached through a
 * plain getter and setter pair that neither validates nor converts the value. There is no explicit
 * constructor, so every field starts as null until a setter or same-package code assigns it.
 * Values that look numeric, such as the weights, rate and record count, stay as text, so callers
 * must parse them and handle null themselves. The fields carry no access modifier, so classes in
 * this package can read or write them directly and bypass the accessors.
 */
package com.renrirex.commerceonline.bbts.risk.entity;

public class RiskInfo {
	/**
	 * Package-private fields; these six sit together at the top, while the rest are declared next
	 * to their accessors further down.
	 */
	String customer_id;
	String	report_date;
	String	period_date;
	String	storage_weight;
	String	modi_date;
	String	modi_person;

	/**
	 * Returns the record count as text. A caller that needs a number must parse it and must allow
	 * for null when it was never set.
	 */
	public String getTot_record() {
		return tot_record;
	}

	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}

	String 	tot_record;
	public String getSign_user_name() {
		return sign_user_name;
	}

	public void setSign_user_name(String sign_user_name) {
		this.sign_user_name = sign_user_name;
	}

	String	sign_user_name;

	public String getSign_user_id() {
		return sign_user_id;
	}

	public void setSign_user_id(String sign_user_id) {
		this.sign_user_id = sign_user_id;
	}

	String	sign_user_id;

	/**
	 * Each _ys getter and setter touches only its own field. Setting one value never updates
	 * storage_weight or any other weight field.
	 */
	public String getStorage_weight_ys_kh() {
		return storage_weight_ys_kh;
	}

	public void setStorage_weight_ys_kh(String storage_weight_ys_kh) {
		this.storage_weight_ys_kh = storage_weight_ys_kh;
	}

	public String getStorage_weight_ys_fkfs() {
		return storage_weight_ys_fkfs;
	}

	public void setStorage_weight_ys_fkfs(String storage_weight_ys_fkfs) {
		this.storage_weight_ys_fkfs = storage_weight_ys_fkfs;
	}

	public String getStorage_weight_ys_pz() {
		return storage_weight_ys_pz;
	}

	public void setStorage_weight_ys_pz(String storage_weight_ys_pz) {
		this.storage_weight_ys_pz = storage_weight_ys_pz;
	}

	public String getStorage_weight_ys() {
		return storage_weight_ys;
	}

	public void setStorage_weight_ys(String storage_weight_ys) {
		this.storage_weight_ys = storage_weight_ys;
	}

	/**
	 * These four fields are independent of one another. No code here derives one from another or
	 * keeps them consistent.
	 */
	String	storage_weight_ys_kh;
	String	storage_weight_ys_fkfs;
	String	storage_weight_ys_pz;
	String	storage_weight_ys;

	public String getStorage_weight_kh() {
		return storage_weight_kh;
	}

	public void setStorage_weight_kh(String storage_weight_kh) {
		this.storage_weight_kh = storage_weight_kh;
	}

	public String getStorage_weight_gs() {
		return storage_weight_gs;
	}

	public void setStorage_weight_gs(String storage_weight_gs) {
		this.storage_weight_gs = storage_weight_gs;
	}

	public String getStorage_weight_pz() {
		return storage_weight_pz;
	}

	public void setStorage_weight_pz(String storage_weight_pz) {
		this.storage_weight_pz = storage_weight_pz;
	}

	public String getStorage_weight_fkfs() {
		return storage_weight_fkfs;
	}

	public void setStorage_weight_fkfs(String storage_weight_fkfs) {
		this.storage_weight_fkfs = storage_weight_fkfs;
	}

	public String getStorage_weight_bm() {
		return storage_weight_bm;
	}

	public void setStorage_weight_bm(String storage_weight_bm) {
		this.storage_weight_bm = storage_weight_bm;
	}

	/**
	 * Like the _ys group, these five weight fields are separate strings, and this class keeps no
	 * relation between them.
	 */
	String	storage_weight_kh;
	String	storage_weight_gs;
	String	storage_weight_pz;
	String	storage_weight_fkfs;
	String	storage_weight_bm;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	String  type;

	public String getJiaohuoqujian() {
		return jiaohuoqujian;
	}

	public void setJiaohuoqujian(String jiaohuoqujian) {
		this.jiaohuoqujian = jiaohuoqujian;
	}

	/**
	 * The rate is stored and returned as a String, so no numeric range or format is enforced here.
	 */
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	String	jiaohuoqujian;
	String	rate;

	public String getLast_belong_nm() {
		return last_belong_nm;
	}

	public void setLast_belong_nm(String last_belong_nm) {
		this.last_belong_nm = last_belong_nm;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getAccset_no() {
		return accset_no;
	}

	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}

	public String getDept_no() {
		return dept_no;
	}

	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getBig_product_type_id() {
		return big_product_type_id;
	}

	public void setBig_product_type_id(String big_product_type_id) {
		this.big_product_type_id = big_product_type_id;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}
	String last_belong_nm;
	String seg_name;
	String seg_no;
	String accset_no;
	String dept_no;
	String business_type;
	String big_product_type_id;
	String pay_style;
	/**
	 * The customer_id field behind this accessor is declared at the top of the class, with the
	 * other fields declared first.
	 */
	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getStore_type() {
		return store_type;
	}

	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}

	public String getPeriod_date() {
		return period_date;
	}

	public void setPeriod_date(String period_date) {
		this.period_date = period_date;
	}

	public String getStorage_weight() {
		return storage_weight;
	}

	public void setStorage_weight(String storage_weight) {
		this.storage_weight = storage_weight;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getReport_type() {
		return report_type;
	}

	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}

	public String getBat_no() {
		return bat_no;
	}

	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}

	String store_type;
	String report_type;
	String bat_no;

	/**
	 * The report_date accessor pair comes last, although its field is one of the six declared at
	 * the top.
	 */
	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

}
