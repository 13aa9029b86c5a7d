package com.renrirex.commerceonline.navigation.switchacttvity.bean;

/**
 * A company that the user may switch to: its account set (segNo), service name and names; colors
 * is "1" for the selected company.
 */
public class companyList {

	private String companyShortName;
	private String companyFullName;
	private String segNo;
	private String serviceName;
	private String colors;

	public String getCompanyShortName() {
		return companyShortName;
	}

	public void setCompanyShortName(String companyShortName) {
		this.companyShortName = companyShortName;
	}

	public String getCompanyFullName() {
		return companyFullName;
	}

	public void setCompanyFullName(String companyFullName) {
		this.companyFullName = companyFullName;
	}

	public String getSegNo() {
		return segNo;
	}

	public void setSegNo(String segNo) {
		this.segNo = segNo;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}
}
