/*
 * Wraps a single department code string, stored and returned unchanged.
 */
package com.renrirex.commerceonline.dsp.bean;

public class ProdDeptBean {
	private String prodDept;//事业部代码

	public String getProdDept() {
		return prodDept;
	}

	public void setProdDept(String prodDept) {
		this.prodDept = prodDept;
	}
	
}
