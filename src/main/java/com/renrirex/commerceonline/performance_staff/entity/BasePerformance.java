/*
 * Holds one row of a performance report as text fields (organisation, branch, user, salesman,
 * supplier type, variety, plan and completion figures), shared through protected fields with the
 * Company, Staff, Supplier, UserType and Variety subclasses. Rows are ordered only by the
 * plan-completion percentage. compareTo parses that text into a float, so sorting a list of rows
 * puts the lowest completion first. Every other value is stored and returned unchanged by plain
 * accessors.
 */
package com.renrirex.commerceonline.performance_staff.entity;

public class BasePerformance implements Comparable<BasePerformance>{
	
	@Override
	public int compareTo(BasePerformance another) {
		String za = this.plans_per;
		String zb = another.getPlans_per();
		if(za.contains("%")){
			za = za.replace("%", "");
		}
		if(zb.contains("%")){
			zb = another.getPlans_per().replace("%", "");
		}
		// An empty string maps to 0, so "" and "0%" compare equal and both sort before any
		// positive percentage.
		Float a = "".equals(za) ? 0 : Float.parseFloat(za);
		Float b = "".equals(zb) ? 0 : Float.parseFloat(zb);
		// Yields 1, 0 or -1 for ascending order. For example, "85.5%" against "90" parses to 85.5
		// and 90.0, so the result is -1 and the first row sorts earlier.
		return a>b?1:(a.floatValue()==b.floatValue()?0:-1);
	}

	/**
	 * All fields are strings kept exactly as received, including the numeric plan figures, so any
	 * arithmetic on them needs parsing first, as compareTo does.
	 */
	protected String  segno;
	protected String  segname;
	protected String  branch_id;
	protected String  branch_name;
	protected String  user_id       ;
	protected String  user_code     ;
	protected String  user_name     ;
	protected String  user_type_id  ;
	protected String  user_type_desc;
	protected String  supplier_Type_id;
	protected String  supplier_Type_Desc;
	protected String  variety_id;
	protected String  variety_desc;
	protected String  performanceName;
	
	public String getPerformanceName() {
		return performanceName;
	}

	public void setPerformanceName(String performanceName) {
		this.performanceName = performanceName;
	}

	//销售专员编号、名称
	protected String salesman_id;
	protected String salesman_desc;
	
	public String getSalesman_id() {
		return salesman_id;
	}

	public void setSalesman_id(String salesman_id) {
		this.salesman_id = salesman_id;
	}

	public String getSalesman_desc() {
		return salesman_desc;
	}

	public void setSalesman_desc(String salesman_desc) {
		this.salesman_desc = salesman_desc;
	}

	protected String  plans;     //月度计划
	protected String  challenges;//挑战计划
	protected String  orders   ; 
	protected String  issuedplan; //下发计划
	protected String  issuedplan_per; //下发计划%
	protected String  zmon_per;   //实际绩效
	protected String  plans_per;    //计划完成%
	protected String  challenges_per;//挑战完成%	
	
	public String getPlans() {
		return plans;
	}

	public void setPlans(String plans) {
		this.plans = plans;
	}

	public String getChallenges() {
		return challenges;
	}

	public void setChallenges(String challenges) {
		this.challenges = challenges;
	}

	public String getIssuedplan() {
		return issuedplan;
	}

	public void setIssuedplan(String issuedplan) {
		this.issuedplan = issuedplan;
	}

	public String getIssuedplan_per() {
		return issuedplan_per;
	}

	public void setIssuedplan_per(String issuedplan_per) {
		this.issuedplan_per = issuedplan_per;
	}

	public String getZmon_per() {
		return zmon_per;
	}

	public void setZmon_per(String zmon_per) {
		this.zmon_per = zmon_per;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public String getPlans_per() {
		return plans_per;
	}

	public void setPlans_per(String plans_per) {
		this.plans_per = plans_per;
	}

	public String getChallenges_per() {
		return challenges_per;
	}

	public void setChallenges_per(String challenges_per) {
		this.challenges_per = challenges_per;
	}

	public boolean isSpread() {
		return isspread;
	}

	public void setSpread(boolean isSpread) {
		this.isspread = isSpread;
	}

	/**
	 * Backs isSpread and setSpread, and is false until it is set.
	 */
	protected boolean isspread;
	
	public String getBranch_id() {
		return branch_id;
	}

	public void setBranch_id(String branch_id) {
		this.branch_id = branch_id;
	}

	public String getBranch_name() {
		return branch_name;
	}

	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

	public String getSegNo() {
		return segno;
	}

	public void setSegNo(String segNo) {
		this.segno = segNo;
	}

	public String getSegName() {
		return segname;
	}

	public void setSegName(String segName) {
		this.segname = segName;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_type_id() {
		return user_type_id;
	}

	public void setUser_type_id(String user_type_id) {
		this.user_type_id = user_type_id;
	}

	public String getUser_type_desc() {
		return user_type_desc;
	}

	public void setUser_type_desc(String user_type_desc) {
		this.user_type_desc = user_type_desc;
	}

	public String getSupplier_Type_id() {
		return supplier_Type_id;
	}

	public void setSupplier_Type_id(String supplier_Type_id) {
		this.supplier_Type_id = supplier_Type_id;
	}

	public String getSupplier_Type_Desc() {
		return supplier_Type_Desc;
	}

	public void setSupplier_Type_Desc(String supplier_Type_Desc) {
		this.supplier_Type_Desc = supplier_Type_Desc;
	}

	/**
	 * Reads usertypeid, which is a separate field from user_type_id, so setUser_type_id and
	 * setUserTypeId never change each other's getter.
	 */
	public String getUserTypeId() {
		return usertypeid;
	}

	public void setUserTypeId(String userTypeId) {
		this.usertypeid = userTypeId;
	}

	public String getUserTypeDesc() {
		return usertypedesc;
	}

	public void setUserTypeDesc(String userTypeDesc) {
		this.usertypedesc = userTypeDesc;
	}

	public String getVariety_id() {
		return variety_id;
	}

	public void setVariety_id(String variety_id) {
		this.variety_id = variety_id;
	}

	public String getVariety_desc() {
		return variety_desc;
	}

	public void setVariety_desc(String variety_desc) {
		this.variety_desc = variety_desc;
	}

	protected String usertypeid; // 用户类型ID
	protected String usertypedesc;// 用户类型描述
	
}
