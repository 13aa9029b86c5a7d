/*
 * Report row by user type. Its private user_type_id and user_type_desc hide the inherited fields,
 * so the overridden accessors store values only in this class's copies.
 */
package com.renrirex.commerceonline.performance_staff.entity;

public class UserType extends BasePerformance {

	@Override
	public String getUser_type_id() {
		return user_type_id;
	}
	@Override
	public void setUser_type_id(String user_type_id) {
		this.user_type_id = user_type_id;
	}

	@Override
	public String getUser_type_desc() {
		return user_type_desc;
	}
	@Override
	public void setUser_type_desc(String user_type_desc) {
		this.user_type_desc = user_type_desc;
	}
	private String user_type_id;
	private String user_type_desc;
}
