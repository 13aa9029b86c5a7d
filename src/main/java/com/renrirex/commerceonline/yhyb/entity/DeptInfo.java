/*
 * Pairs a department code with its department name: two string fields, null until set, with plain
 * getters and setters and no parceling.
 */
package com.renrirex.commerceonline.yhyb.entity;

public class DeptInfo {

    private String submit_lead_dept_no;//地中心编码
    private String submit_lead_dept_name;//地中心名称


	public String getSubmit_lead_dept_no() {
		return submit_lead_dept_no;
	}

	public void setSubmit_lead_dept_no(String submit_lead_dept_no) {
		this.submit_lead_dept_no = submit_lead_dept_no;
	}

	public String getSubmit_lead_dept_name() {
		return submit_lead_dept_name;
	}

	public void setSubmit_lead_dept_name(String submit_lead_dept_name) {
		this.submit_lead_dept_name = submit_lead_dept_name;
	}
}
