/*
 * Plain holder for one row of sign records, with no logic beyond getters and setters. It has a
 * date, then for the first and second sign a time, a location name and a status text, plus a
 * second pair of time strings. SignRecordAdapter chooses between MOBILE_TIMEn and mobile_sys_timen
 * by seg_no and slices characters 11–16 from whichever it uses.
 */
package com.renrirex.commerceonline.sign;

public class SignRecordInfo {
	/**
	 * Compared with today's "yyyy-MM-dd" and otherwise cut to characters 5–10 for display, so it
	 * needs at least ten characters.
	 */
	private String MOBILE_DATE;
	
	private String MOBILE_TIME1;
	private String SIGN_LOC_NAME1;
	/**
	 * Shown after the first time, following two spaces, when it is not empty.
	 */
	private String status_desc1;
	
	private String MOBILE_TIME2;
	private String SIGN_LOC_NAME2;
	private String status_desc2;
	
	/**
	 * Used instead of MOBILE_TIME1 and MOBILE_TIME2 when seg_no is "00138" or "00137".
	 */
	private String mobile_sys_time1;
	private String mobile_sys_time2;


	public String getStatus_desc1() {
		return status_desc1;
	}
	public void setStatus_desc1(String status_desc1) {
		this.status_desc1 = status_desc1;
	}
	public String getStatus_desc2() {
		return status_desc2;
	}
	public void setStatus_desc2(String status_desc2) {
		this.status_desc2 = status_desc2;
	}
	public String getMOBILE_DATE() {
		return MOBILE_DATE;
	}
	public void setMOBILE_DATE(String mOBILE_DATE) {
		MOBILE_DATE = mOBILE_DATE;
	}
	public String getMOBILE_TIME2() {
		return MOBILE_TIME2;
	}
	public void setMOBILE_TIME2(String mOBILE_TIME2) {
		MOBILE_TIME2 = mOBILE_TIME2;
	}
	public String getSIGN_LOC_NAME1() {
		return SIGN_LOC_NAME1;
	}
	public void setSIGN_LOC_NAME1(String sIGN_LOC_NAME1) {
		SIGN_LOC_NAME1 = sIGN_LOC_NAME1;
	}
	
	public String getMOBILE_TIME1() {
		return MOBILE_TIME1;
	}
	public void setMOBILE_TIME1(String mOBILE_TIME1) {
		MOBILE_TIME1 = mOBILE_TIME1;
	}
	public String getSIGN_LOC_NAME2() {
		return SIGN_LOC_NAME2;
	}
	public void setSIGN_LOC_NAME2(String sIGN_LOC_NAME2) {
		SIGN_LOC_NAME2 = sIGN_LOC_NAME2;
	}
	public String getMobile_sys_time1() {
		return mobile_sys_time1;
	}
	public void setMobile_sys_time1(String mobile_sys_time1) {
		this.mobile_sys_time1 = mobile_sys_time1;
	}
	public String getMobile_sys_time2() {
		return mobile_sys_time2;
	}
	public void setMobile_sys_time2(String mobile_sys_time2) {
		this.mobile_sys_time2 = mobile_sys_time2;
	}
	
	
	
}
