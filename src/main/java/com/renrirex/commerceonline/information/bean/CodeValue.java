/*
 * Holds one code entry as a value string and its description string, both starting as empty
 * strings so the getters return non-null until a setter is given null.
 */
package com.renrirex.commerceonline.information.bean;

/**
 * 获取的code_desc,code_value
 */
public class CodeValue {
	
	private String CODE_VALUE = "";
	
	private String CODE_DESC = "";

	public String getCODE_VALUE() {
		return CODE_VALUE;
	}

	public void setCODE_VALUE(String cODE_VALUE) {
		CODE_VALUE = cODE_VALUE;
	}

	public String getCODE_DESC() {
		return CODE_DESC;
	}

	public void setCODE_DESC(String cODE_DESC) {
		CODE_DESC = cODE_DESC;
	}
	
	

}
