/*
 * Holds one reminder's name, type code, date and description, and declares the two-digit type
 * codes as public static strings that callers compare against remindType.
 */
package com.renrirex.commerceonline.businessremind.entity;

/**
 * BusinessRemindCount extends this class with icon, count and navigation fields.
 */
public class BaseRemindCount {
	
	/**
	 * The codes are strings compared with equals; the same values are declared again in
	 * BaseRemindList, where getRemindCode turns them into display labels.
	 */
	public static String ZLYYDBTX="10";//质量异议待办提醒
	public static String ZLYYZTTX="20";//质量异议状态提醒
	public static String YXPSZTTX="30";//订货卡状态提醒
	public static String YQJHXITX="40";//延期交货信息提醒
	public static String ZFXXTX="50";//准发信息提醒
	public static String RZXXTX="60";//入账信息提醒
	public static String JSXXTX="70";//结算信息提醒
	public static String QKXXTX="80";//欠款信息提醒
	
	/**
	 * Codes such as "00" and "01" are kept as strings so the leading zero is part of the value.
	 */
	public static String HTXFTX="00";//合同下发提醒
	public static String CJQKTX="01";//催交欠款提醒
	public static String HWCTXXTS45="02";//45天货物催提信息提醒
	public static String CQKCXXTS="03";//超期库存信息提醒
	public static String RBJSD="04";//让步接收单
	public static String ZFBGTS="05";//走访报告推送
	public static String SJSP="06";//事件管理待办提醒
	public static String QZXFTX = "11";//强制下发提醒
	public static String CJQKTXDB = "12";//催交欠款
	public static String SHOUXINZHANYONG = "13";//授信占用情况提醒
	public static String FXKCTX = "14";//风险库存提醒
	
	private String remindName;
	private String remindType;
	private String remindDate;
	private String remindDesc;
	
	public String getRemindName() {
		return remindName;
	}
	public void setRemindName(String remindName) {
		this.remindName = remindName;
	}
	public String getRemindType() {
		return remindType;
	}
	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}
	public String getRemindDate() {
		return remindDate;
	}
	public void setRemindDate(String remindDate) {
		this.remindDate = remindDate;
	}
	public void setRemindDesc(String remindDesc) {
		this.remindDesc = remindDesc;
	}
	public String getRemindDesc() {
		return remindDesc;
	}
	
}
