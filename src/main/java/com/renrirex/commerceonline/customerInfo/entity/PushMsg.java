/*
 * Models one push message as a mutable bean that has a no-argument constructor and a convenience
 * constructor for the core fields. The read state scanState starts as "0" under either
 * constructor, and every other field has no default.
 */
package com.renrirex.commerceonline.customerInfo.entity;

/**
 * 推送信息
 * 
 * 
 */
public class PushMsg {
	/**
	 * 系统类型
	 */
	private String systemType;
	/**
	 * 消息类型
	 */
	private String msgType;
	/**
	 * 发送者工号
	 */
	private String workNumber;
	/**
	 * 消息主体
	 */
	private String msgBody;
	/**
	 * 相关的网址
	 */
	private String url;
	/**
	 * 消息时间
	 */
	private String sendTime;
	/**
	 * 消息更改时间
	 */
	private String updateTime;
	/**
	 * 信息是否读取
	 */
	private String scanState = "0";
	/**
	 * 用户号
	 */
	private String userNum;

	/**
	 * Leaves every field null except scanState, which keeps its "0" default.
	 */
	public PushMsg() {
		super();
	}

	/**
	 * The parameters come in a different order from the fields (msgType, msgBody, sendTime,
	 * systemType, workNumber, url), and all of them are strings, so swapped arguments still
	 * compile. updateTime and userNum are left null, and scanState keeps its default.
	 */
	public PushMsg(String msgType, String msgBody, String sendTime,
			String systemType, String workNumber, String url) {
		super();
		this.systemType = systemType;
		this.msgType = msgType;
		this.workNumber = workNumber;
		this.msgBody = msgBody;
		this.url = url;
		this.sendTime = sendTime;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getScanState() {
		return scanState;
	}

	public void setScanState(String scanState) {
		this.scanState = scanState;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getWorkNumber() {
		return workNumber;
	}

	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

}
