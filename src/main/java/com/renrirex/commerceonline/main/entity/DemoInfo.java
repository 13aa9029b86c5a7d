/*
 * Holds one row of three text fields with plain getters and setters that do no checking. Each
 * field stays null until it is set.
 */
package com.renrirex.commerceonline.main.entity;

/**
 * One row of the demo table: three text fields.
 */
public class DemoInfo {
	private String filed_1;
	private String filed_2;
	private String filed_3;

	public String getFiled_1() {
		return filed_1;
	}

	public void setFiled_1(String filed_1) {
		this.filed_1 = filed_1;
	}

	public String getFiled_2() {
		return filed_2;
	}

	public void setFiled_2(String filed_2) {
		this.filed_2 = filed_2;
	}

	public String getFiled_3() {
		return filed_3;
	}

	public void setFiled_3(String filed_3) {
		this.filed_3 = filed_3;
	}
}
