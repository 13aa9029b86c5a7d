/*
 * Report row by variety. Its private variety_id and variety_desc hide the inherited fields, so the
 * overridden accessors keep values only in this class's copies.
 */
package com.renrirex.commerceonline.performance_staff.entity;

public class Variety extends BasePerformance {

	@Override
	public String getVariety_id() {
		return variety_id;
	}

	@Override
	public void setVariety_id(String variety_id) {
		this.variety_id = variety_id;
	}

	@Override
	public String getVariety_desc() {
		return variety_desc;
	}

	@Override
	public void setVariety_desc(String variety_desc) {
		this.variety_desc = variety_desc;
	}
	private String variety_id;
	private String variety_desc;
}
