/*
 * Report row for one salesman that adds an integer rank to the shared performance fields and
 * prints all of them in toString, including the salesman id and description.
 */
package com.renrirex.commerceonline.performance_staff.entity;

/**
 * 业务员绩效考核
 *
 */
public class Staff extends BasePerformance{
	

	/**
	 * Stays 0 until setRank is called, because nothing here derives it from the plan figures or
	 * from compareTo.
	 */
	private int rank;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}


	/**
	 * Reads and writes the same inherited salesman_id as BasePerformance, so this override does
	 * not change its behaviour.
	 */
	@Override
	public String getSalesman_id() {
		return salesman_id;
	}

	@Override
	public void setSalesman_id(String salesman_id) {
		this.salesman_id = salesman_id;
	}

	@Override
	public String toString() {
		return "Staff [rank=" + rank + ", plans=" + plans + ", challenges="
				+ challenges + ", orders=" + orders + ", issuedplan="
				+ issuedplan + ", issuedplan_per=" + issuedplan_per
				+ ", zmon_per=" + zmon_per + ", plans_per=" + plans_per
				+ ", challenges_per=" + challenges_per + ", branch_id="
				+ branch_id + ", branch_name=" + branch_name + ", segno="
				+ segno + ", segname=" + segname + ", user_id=" + user_id
				+ ", user_code=" + user_code + ", user_name=" + user_name
				+ ", user_type_id=" + user_type_id + ", user_type_desc="
				+ user_type_desc + ", salesman_id=" + salesman_id
				+ ", salesman_desc=" + salesman_desc + ", supplier_Type_id="
				+ supplier_Type_id + ", supplier_Type_Desc="
				+ supplier_Type_Desc + ", usertypeid=" + usertypeid
				+ ", usertypedesc=" + usertypedesc + ", variety_id="
				+ variety_id + ", variety_desc=" + variety_desc + ", isspread="
				+ isspread + ", performanceName=" + performanceName + "]";
	}
}
