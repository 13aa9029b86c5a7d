package com.renrirex.commerceonline.model;

/**
 * The project (application) name that SysConfig picks for a request.
 */
public class sysConfigModel {
	private String projectName;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
