package com.renlemex.bean;

/**
 * The reply of the initial data version check: its data (the address of the data package to fetch).
 */
public class RelustDataBean {
	private String status;
	private Object data;

	public String getStatus() {
		return status;
	}

	public Object getData() {
		return data;
	}
}
