/*
 * Carries eleven string fields, each with a plain getter and setter that do no checks. Any field
 * may be null until it is set, and a setter accepts any string, including null or empty. The only
 * constructor is the implicit no-argument one, so callers fill the object through its setters.
 */
package com.renrirex.commerceonline.bbts.entity;

public class TradeMings {
	
	private String Statements_Type;//财务域
	private String Company;//公司
	private String Department;//仓库
	private String Variety;//品种
	private String Payment_Mode;//付款方式
	private String Customer_Name;//客户名称
	private String Stock_Nature;//库存性质
	/**
	 * This field has the same spelling as mStock_unm in Statements.
	 */
	private String Stock_unm;//代码
	/**
	 * Delivery_date and Delivery_interval are free strings, and no date format is enforced here.
	 */
	private String Delivery_date;//开始交货时间
	private String Delivery_interval;//交货期
	/**
	 * Ratio is held as a String, so any arithmetic on it needs parsing by the caller.
	 */
	private String Ratio;//升贴水比例
	
	public String getStatements_Type() {
		return Statements_Type;
	}
	/**
	 * The setters assign without this because each parameter name starts in lower case and so
	 * differs from its capitalised field. A parameter renamed to match its field would assign to
	 * itself and leave the field unchanged.
	 */
	public void setStatements_Type(String statements_Type) {
		Statements_Type = statements_Type;
	}
	public String getCompany() {
		return Company;
	}
	public void setCompany(String company) {
		Company = company;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String department) {
		Department = department;
	}
	public String getStock_unm() {
		return Stock_unm;
	}
	public void setStock_unm(String stock_unm) {
		Stock_unm = stock_unm;
	}

	public String getVariety() {
		return Variety;
	}
	public void setVariety(String variety) {
		Variety = variety;
	}
	public String getPayment_Mode() {
		return Payment_Mode;
	}
	public void setPayment_Mode(String payment_Mode) {
		Payment_Mode = payment_Mode;
	}
	public String getCustomer_Name() {
		return Customer_Name;
	}
	public void setCustomer_Name(String customer_Name) {
		Customer_Name = customer_Name;
	}
	public String getStock_Nature() {
		return Stock_Nature;
	}
	public void setStock_Nature(String stock_Nature) {
		Stock_Nature = stock_Nature;
	}
	public String getDelivery_date() {
		return Delivery_date;
	}
	public void setDelivery_date(String delivery_date) {
		Delivery_date = delivery_date;
	}
	public String getDelivery_interval() {
		return Delivery_interval;
	}
	public void setDelivery_interval(String delivery_interval) {
		Delivery_interval = delivery_interval;
	}
	public String getRatio() {
		return Ratio;
	}
	public void setRatio(String ratio) {
		Ratio = ratio;
	}
	
	
}
