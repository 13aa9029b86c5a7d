/*
 * Notification data: display fields plus a nested Hidden part with type and identifiers.
 */
package com.renlemex.bean;

/**
 * 通知格式
 * 
 */
public class Mpc2Bean {
	public String badge;
	public String note;
	public String message;
	public String sound;
	public Hidden hidden;
	public class Hidden{
		public String type;
		public String msgDetailId;
		public String appcode;
	}

}
