package com.renrirex.commerceonline.policyapproval.bean;

/**
 * Per-bank total. total_amout is a float like SpecialBankBean.amount, with the same precision
 * limit.
 */
public class SpecialBankTotalBean {
	private String bank_name;
	private float total_amout;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public float getTotal_amout() {
		return total_amout;
	}

	public void setTotal_amout(float total_amout) {
		this.total_amout = total_amout;
	}

}
