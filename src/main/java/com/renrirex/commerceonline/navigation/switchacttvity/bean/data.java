package com.renrirex.commerceonline.navigation.switchacttvity.bean;

import java.util.List;

/**
 * A zone of the company switch screen and its companies; colors is "1" for the selected zone.
 */
public class data {

	private String zoneName;
	private String colors;
	private List<companyList> companyList;

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public List<companyList> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<companyList> companyList) {
		this.companyList = companyList;
	}
}
