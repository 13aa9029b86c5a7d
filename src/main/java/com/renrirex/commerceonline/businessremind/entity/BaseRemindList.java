/*
 * Describes one reminder entry: its type code, date, content, read state and area. getRemindCode
 * turns the type code into a display label. isToday and compareTo both parse remindDate with the
 * pattern "yyyy-MM-dd hh:mm": isToday checks whether the date falls on the current day, and
 * compareTo orders entries newest first, so sorting a list of them puts the latest date at the
 * front.
 */
package com.renrirex.commerceonline.businessremind.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseRemindList  implements Comparable<BaseRemindList> {

	public static String ZLYYDBTX="10";//质量异议待办提醒
	public static String ZLYYZTTX="20";//质量异议状态提醒
	public static String YXPSZTTX="30";//订货卡状态提醒
	public static String YQJHXXTX="40";//延期交货信息提醒
	public static String ZFXXTX="50";//准发信息提醒
	public static String RZXXTX="60";//入账信息提醒
	public static String JSXXTX="70";//结算信息提醒
	public static String QKXXTX="80";//欠款信息提醒
	
	public static String HTXFTX="00";//合同下发提醒
	public static String CJQKTX="01";//催交欠款提醒
	public static String HWCTXXTS45="02";//45天货物催提信息提醒
	public static String CQKCXXTS="03";//超期库存信息提醒
	public static String RBJSD="04";//让步接收单
	public static String ZFBGTS="05";//走访报告推送
	public static String SJSP="06";//事件管理待办提醒
	public static String QZXFTX="11";//强制下发提醒
	public static String CJQKTXDB="12";//催交欠款
	public static String SHOUXINZHANYONG="13";//授信占用情况提醒
	public static String FXKCTX="14";//风险库存提醒
	//提醒类型字段
	private String remindType;
	//提醒名称字段
	private String remindName;
	//提醒编码字段
	private String remindCode;
    private String segno;
	//提醒日期字段
	private String remindDate;
	//提醒内容字段
	private String remindContent;
	//是否是当天信息 0 是 1否
	private int isShowTaday=1; 
	//是否已读字段
	private String isRead;
	// 片区字段
	private String dept_id;
	// 备注
	private String remark;
	
	
	public int getIsShowTaday() {
		return isShowTaday;
	}
	
	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setIsShowTaday(int isShowTaday) {
		this.isShowTaday = isShowTaday;
	}
	
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getRemindType() {
		return remindType;
	}
	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}
	public String getRemindName() {
		return remindName;
	}
	public void setRemindName(String remindName) {
		this.remindName = remindName;
	}
	/**
	 * Recomputes remindCode from remindType on every call, so a value given to setRemindCode is
	 * returned only when remindType matches none of the known codes. For example, "05" yields
	 * "走访报告推送", and an unknown "99" returns whatever was last set. remindType must not be null,
	 * because the first equals call is made on it.
	 */
	public String getRemindCode() {
		if(remindType.equals(ZLYYDBTX)){
			remindCode="质量异议待办提醒";
		}else if(remindType.equals(ZLYYZTTX)){
			remindCode="质量异议状态提醒";
		}else if(remindType.equals(YXPSZTTX)){
			remindCode="订货卡状态提醒";
		}else if(remindType.equals(YQJHXXTX)){
			remindCode="延期交货信息提醒";
		}else if(remindType.equals(ZFXXTX)){
			remindCode="准发信息提醒";
		}else if(remindType.equals(RZXXTX)){
			remindCode="客户资金入账信息提醒";
		}else if(remindType.equals(JSXXTX)){
			remindCode="客户结算信息提醒";
		}else if(remindType.equals(QKXXTX)){
			remindCode="客户欠款变动信息提醒";
		}else if(remindType.equals(HTXFTX)){
			remindCode="合同下发提醒";
		}else if(remindType.equals(CJQKTX)){
			remindCode="催交欠款提醒";
		}else if(remindType.equals(HWCTXXTS45)){
			remindCode="45天货物催提";
		}else if(remindType.equals(CQKCXXTS)){
			remindCode="超期库存";
		}else if(remindType.equals(RBJSD)){
			remindCode="让步接收单";
		}else if(remindType.equals(ZFBGTS)){
			remindCode="走访报告推送";
		}else if(remindType.equals(SJSP)){
			remindCode="事件管理待办提醒";
		}else if(remindType.equals(BaseRemindList.QZXFTX)){
			remindCode="强制下发提醒";
		}else if(remindType.equals(BaseRemindList.CJQKTXDB)){
			remindCode="催交欠款";
		}else if(remindType.equals(BaseRemindList.SHOUXINZHANYONG)){
			remindCode="授信占用情况";
		}else if(remindType.equals(BaseRemindList.FXKCTX)){
			remindCode="风险库存提醒";
		}
		
		return remindCode;
	}
	public void setRemindCode(String remindCode) {
		this.remindCode = remindCode;
	}
	public String getSegno() {
		return segno;
	}
	public void setSegno(String segno) {
		this.segno = segno;
	}
	public String getRemindDate() {
		return remindDate;
	}
	public void setRemindDate(String remindDate) {
		this.remindDate = remindDate;
	}
	public String getRemindContent() {
		return remindContent;
	}
	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}
	public int isToday(){
		int isTodayNewsCount = -1;
		try {
			// A local formatter is created on each call, because SimpleDateFormat instances keep
			// mutable state and are not safe to share between threads.
			SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd hh:mm");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);
			// 今天已经过去的毫秒数
			int second = hour*60*60*1000+min*60*1000;
			// If less time has passed since remindDate than since midnight, the reminder is from
			// today and the result is 0. A future date gives a negative difference and also counts
			// as today. An exact tie matches neither branch and stays -1, as does a date that
			// cannot be parsed.
			if(System.currentTimeMillis()-sim.parse(getRemindDate()).getTime()
					<second){
				isTodayNewsCount = 0;
			}else if(System.currentTimeMillis()-sim.parse(getRemindDate()).getTime()
					>second){
				isTodayNewsCount = -1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isTodayNewsCount;
	}
	/**
	 * Sorts newest first: a later date returns -1. Equal times return 0, and an unparsable date
	 * returns 0.
	 */
	@Override
	public int compareTo(BaseRemindList baseRemindList) {
		// Created per call for the same thread-safety reason as in isToday. If either date fails
		// to parse, flag stays 0, so that pair is treated as equal.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		int flag=0;
		try {
			long myTime = sim.parse(getRemindDate()).getTime();
			long anothertTime = sim.parse(baseRemindList.getRemindDate())
					.getTime();
			// For example, if this entry is at 10:05 and the other is at 09:40 on the same day,
			// the result is -1 and this entry sorts first.
			if (myTime > anothertTime) {
				flag = -1;
			} else if (myTime < anothertTime) {
				flag = 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
}
