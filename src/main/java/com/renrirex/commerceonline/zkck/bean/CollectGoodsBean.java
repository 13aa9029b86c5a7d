/*
 * Holds one code entry as a description string and its value string; nothing is validated, and
 * both stay null until set.
 */
package com.renrirex.commerceonline.zkck.bean;

public class CollectGoodsBean {
	private String code_desc;
	private String code_value;

	public String getCode_desc() {
		return code_desc;
	}

	public void setCode_desc(String code_desc) {
		this.code_desc = code_desc;
	}

	public String getCode_value() {
		return code_value;
	}

	public void setCode_value(String code_value) {
		this.code_value = code_value;
	}

}
