/*
 * Holds one summary row pairing a bat_no with a total weight and the actual user's customer name,
 * all as strings with plain accessors; the weight must be parsed before any numeric use.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.entity;

public class SumStainlessSteelInfo {
	private String bat_no;
	private String total_weight;
	private String actuser_customer_name;
	
	public String getBat_no() {
		return bat_no;
	}
	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}
	public String getTotal_weight() {
		return total_weight;
	}
	public void setTotal_weight(String total_weight) {
		this.total_weight = total_weight;
	}
	
	public String getActuser_customer_name() {
		return actuser_customer_name;
	}
	public void setActuser_customer_name(String actuser_customer_name) {
		this.actuser_customer_name = actuser_customer_name;
	}
	
	

}
