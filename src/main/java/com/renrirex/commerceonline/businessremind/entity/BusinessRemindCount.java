/*
 * Extends BaseRemindCount with per-entry display data: an int icon, a count mark, the unfinished
 * count, a date, a target page and a user id. segNo is filled from Utils.getSeg_no() when the
 * object is created.
 */
package com.renrirex.commerceonline.businessremind.entity;

import com.renrirex.commerceonline.com.Utils;

public class BusinessRemindCount extends BaseRemindCount{

	private int remindIcon;//代办图标
	
	private String remindMark;//代办数量标记
	//待办条数
	private String unRendNumber;//未完成待办事件
	/**
	 * This is separate from the inherited remindDate; setting one does not change the other.
	 */
	private String remindData;//待办日期
	/**
	 * Read once when the object is created, so each instance keeps the value current at that
	 * moment until setSegNo replaces it.
	 */
	private String segNo = Utils.getSeg_no();
	
	private String userId;//用户id
	private String transfUrl;//跳转页面
	
	public String getTransfUrl() {
		return transfUrl;
	}
	public void setTransfUrl(String transfUrl) {
		this.transfUrl = transfUrl;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSegNo() {
		return segNo;
	}
	public void setSegNo(String segNo) {
		this.segNo = segNo;
	}
	public String getUnRendNumber() {
		return unRendNumber;
	}
	public void setUnRendNumber(String unRendNumber) {
		this.unRendNumber = unRendNumber;
	}
	public String getRemindMark() {
		return remindMark;
	}
	public void setRemindMark(String remindMark) {
		this.remindMark = remindMark;
	}
	public String getRemindData() {
		return remindData;
	}
	public void setRemindData(String remindData) {
		this.remindData = remindData;
	}
	public int getRemindIcon() {
		return remindIcon;
	}
	public void setRemindIcon(int remindIcon) {
		this.remindIcon = remindIcon;
	}
}
