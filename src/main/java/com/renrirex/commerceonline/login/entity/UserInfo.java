/*
 * Holds the fields of a login result as strings, plus a list of app cluster names, and declares no
 * methods.
 */
package com.renrirex.commerceonline.login.entity;

import java.util.List;

public class UserInfo {
	private String is_success;
	private String result_desc;
	private String user_name;
	private String bsp_company_code;
	private String chinese_fullname;
	private String umc_login_no;
	private List<String> open_app_clusters;
	private String login_nickname;
}
