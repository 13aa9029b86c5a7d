/*
 * Shared runtime values for the app: its own package code, the download address of its package
 * file, broadcast action names, network timeouts, device fields and the local database name and
 * version. The fields that are not final start empty or preset and can be reassigned, and every
 * reader then sees the new value.
 */
package com.renrirex.iplat4mandroid.common.constant;

public class Constants {
	///////////////////////////////////////////
	// Application包名常量	
	///////////////////////////////////////////
	public static String IPLAT4M = "com.renrirex.iplat4mandroid";
	/**
	 * Not final, like the other package fields here, so code can swap the download address at
	 * runtime.
	 */
	public static String IPLAT4M_APKURL = "http://mobile.example/iPlatMBS/appstore/release/com.renrirex.iplat4mandroid/v1.0.0/com.renrirex.iplat4mandroid.apk";

	///////////////////////////////////////////////
	// 手机标识
	///////////////////////////////////////////////
	public static String DEVICE_ID = "";
	
	///////////////////////////////////////////////
	// agent appcode
	///////////////////////////////////////////////
	public static String AGENT_APP_CODE = "com.renrirex.iplat4mandroid";
	
	/**
	 * Intent action strings; the sending and receiving sides must use these exact values, spelling
	 * included, or a broadcast is never matched.
	 */
	public final static  String MBS_AUTOSYNC_TIMER_ACTION="mbs.android.autosync_timer_action"; 
	public final static  String MBS_HANDLE_TIMER_ACTION="mbs.android.handle_timer_action"; 
	public final static  String MBS_SERVICE_STARTED_ACTION="mbs.android.service_started";
	public final static  String MBS_SERVICE_STATE_CHANGED_ACTION="mbs.android.service_state_changed";
	public static final String  MBS_MESSAGE_RECIEVED_ACTION="mbs.message.recieved.action";
	/**
	 * Both timeouts are in milliseconds: 60 * 1000 = 60000 ms, one minute each.
	 */
	public final static int SOCKET_TIMEOUT=60 * 1000;
	public final static int CONNECTION_TIMEOUT=60 * 1000;
	
	/**
	 * Mutable and empty until something assigns them, so any read before that gets "".
	 */
	public static  String NETWORK_TYPE = "";
	public static  String WIDTH = "";
	public static  String HEIGHT = "";
	
	
	 public static final String DATABASE_NAME = "iPlat4MPoc";
	 /**
	  * The database name and version are read together when the local store is opened.
	  */
	 public static final int DATABASE_VERSION = 6;
	
	 

}
