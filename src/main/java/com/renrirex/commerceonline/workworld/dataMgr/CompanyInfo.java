package com.renrirex.commerceonline.workworld.dataMgr;

/**
 * One customer company of a group, as getCustomerList returns it. JsonParser fills the String
 * fields by name.
 */
public class CompanyInfo {
	private String customerId;
	private String customerFullName;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerFullName() {
		return customerFullName;
	}

	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}
}
