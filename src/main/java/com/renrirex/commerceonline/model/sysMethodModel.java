package com.renrirex.commerceonline.model;

/**
 * The service method name that SysConfig picks for a request.
 */
public class sysMethodModel {
	private String methodName;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
