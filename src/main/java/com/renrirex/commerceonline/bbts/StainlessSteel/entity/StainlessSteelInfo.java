/*
 * Carries one stainless steel report record as string fields, together with the packs that belong
 * to it. Scalar values, weights and quantities included, are stored as text through plain getters
 * and setters. Packs collect in a list that addPack appends to and getPack hands out directly.
 * setPack swaps that list for the caller's, so later addPack calls and outside edits through
 * either reference change the same list.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StainlessSteelInfo {
	
	/**
	 * Weight totals are kept as strings, so a value like "12.5" must be parsed before summing;
	 * compared as text, "10" sorts before "9".
	 */
	private String tot_weight_actuser;
	private String tot_weight_sum;
	private String accset_no;
	private String period_date;
	private String factory_product_id;
	private String spec;
	private String seg_no;
	private String report_type;
	private String actuser_customer_name;
	private String sale_customer_name;
	private String wprovider_name;
	private String purchase_customer_name;
	private String contract_type;
	private String bat_no;
	/**
	 * Quantity and weight are text too, so an empty or null value passes through unchanged rather
	 * than failing here.
	 */
	private String total_qty;
	private String total_weight;
	private String modi_date;
	private String modi_person;
	/**
	 * Starts as an empty ArrayList so addPack works on a fresh instance before any setPack call;
	 * it becomes null only if setPack is given null.
	 */
	List<PackInfo> packList=new ArrayList<PackInfo>();
	private String recodeId;
	
	JSONArray jsonArray=new JSONArray();
	private String shopsign;
	private String produceing_area_name;
	
	
	
	
	public String getTot_weight_actuser() {
		return tot_weight_actuser;
	}
	public void setTot_weight_actuser(String tot_weight_actuser) {
		this.tot_weight_actuser = tot_weight_actuser;
	}
	
	public String getTot_weight_sum() {
		return tot_weight_sum;
	}
	public void setTot_weight_sum(String tot_weight_sum) {
		this.tot_weight_sum = tot_weight_sum;
	}
	/**
	 * Appends without checking for null or duplicates, so the same PackInfo added twice appears
	 * twice.
	 */
	public void addPack(PackInfo info){
		packList.add(info);
	}
	/**
	 * Returns the live list, not a copy; callers that add or remove entries change this record's
	 * packs.
	 */
	public List<PackInfo> getPack(){
		return packList;
	}
	/**
	 * Stores the caller's list reference as is; passing null makes later addPack calls throw
	 * NullPointerException.
	 */
	public void setPack(List<PackInfo> packlist){
		this.packList=packlist;
	}
	public String getTotal_weight() {
		return total_weight;
	}
	public void setTotal_weight(String total_weight) {
		this.total_weight = total_weight;
	}
	public String getTotal_qty() {
		return total_qty;
	}
	public void setTotal_qty(String total_qty) {
		this.total_qty = total_qty;
	}
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}
	public String getAccset_no() {
		return accset_no;
	}
	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getFactory_product_id() {
		return factory_product_id;
	}
	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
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
	public String getPeriod_date() {
		return period_date;
	}
	public void setPeriod_date(String period_date) {
		this.period_date = period_date;
	}
	public String getShopsign() {
		return shopsign;
	}
	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}
	public String getPurchase_customer_name() {
		return purchase_customer_name;
	}
	public void setPurchase_customer_name(String purchase_customer_name) {
		this.purchase_customer_name = purchase_customer_name;
	}
	public String getWprovider_name() {
		return wprovider_name;
	}
	public void setWprovider_name(String wprovider_name) {
		this.wprovider_name = wprovider_name;
	}
	public String getContract_type() {
		return contract_type;
	}
	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}
	public String getModi_person() {
		return modi_person;
	}
	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}
	public String getActuser_customer_name() {
		return actuser_customer_name;
	}
	public void setActuser_customer_name(String actuser_customer_name) {
		this.actuser_customer_name = actuser_customer_name;
	}
	public String getSale_customer_name() {
		return sale_customer_name;
	}
	public void setSale_customer_name(String sale_customer_name) {
		this.sale_customer_name = sale_customer_name;
	}
	public String getProduceing_area_name() {
		return produceing_area_name;
	}
	public void setProduceing_area_name(String produceing_area_name) {
		this.produceing_area_name = produceing_area_name;
	}
	public void setRecodeId(String recodeId) {
		this.recodeId = recodeId;
	}
	public String getRecodeId() {
		return recodeId;
	}
	
}
