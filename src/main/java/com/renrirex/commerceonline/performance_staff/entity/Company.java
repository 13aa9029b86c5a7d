/*
 * Report row for the company level that keeps its own segment name: getSegName and setSegName work
 * on a private segname instead of the inherited protected one.
 */
package com.renrirex.commerceonline.performance_staff.entity;

public class Company extends BasePerformance {

	@Override
	public String getSegName() {
		return segname;
	}
	@Override
	public void setSegName(String segName) {
		this.segname = segName;
	}
	/**
	 * Hides the inherited segname, which stays null when the value comes in through setSegName.
	 */
	private String segname;
	
	
	@Override
	public String toString() {
		// Inside this class segname refers to the private field, so the printed value is the one
		// set through setSegName.
		return "Company [segname=" + segname + ", plans=" + plans
				+ ", challenges=" + challenges + ", orders=" + orders
				+ ", issuedplan=" + issuedplan + ", issuedplan_per="
				+ issuedplan_per + ", zmon_per=" + zmon_per + ", Plans_per="
				+ plans_per + ", Challenges_per=" + challenges_per
				+ ", branch_id=" + branch_id + ", branch_name=" + branch_name
				+ ", segNo=" + segno + ", user_id=" + user_id
				+ ", user_code=" + user_code + ", user_name=" + user_name
				+ ", user_type_id=" + user_type_id + ", user_type_desc="
				+ user_type_desc + ", supplier_Type_id=" + supplier_Type_id
				+ ", supplier_Type_Desc=" + supplier_Type_Desc + ", userTypeId="
				+ usertypeid + ", userTypeDesc=" + usertypedesc
				+ ", variety_id=" + variety_id + ", variety_desc="
				+ variety_desc + ", isSpread=" + isspread + ", performanceName="
				+ performanceName + "]";
	}
	
	
}
