package com.renrirex.commerceonline.navigation.switchacttvity.bean;

import java.util.List;

/**
 * The answer of getSegNoInfo.action: its status ("1" is success) and the zones with their companies.
 */
public class SwitchsBean {

	private String status;
	private List<data> data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<data> getData() {
		return data;
	}

	public void setData(List<data> data) {
		this.data = data;
	}
}
