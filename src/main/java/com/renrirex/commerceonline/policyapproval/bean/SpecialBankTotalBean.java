package com.renrirex.commerceonline.policyapproval.bean;

/**
 * Per-bank total, a double, so a sum of many bills into the millions keeps its cents.
 */
public class SpecialBankTotalBean {
	private String bank_name;
	private double total_amout;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public double getTotal_amout() {
		return total_amout;
	}

	public void setTotal_amout(double total_amout) {
		this.total_amout = total_amout;
	}

}
