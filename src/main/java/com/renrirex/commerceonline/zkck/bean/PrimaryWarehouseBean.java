package com.renrirex.commerceonline.zkck.bean;

/**
 * One primary warehouse as the server lists it; label is what the picker shows, data its id.
 */
public class PrimaryWarehouseBean {
	private String label;
	private String data;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
