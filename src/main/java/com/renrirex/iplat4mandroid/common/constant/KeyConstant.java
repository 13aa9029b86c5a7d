/*
 * Key names under which settings such as service mode, service addresses, app code, upgrade data,
 * agent type, APK path and user session are stored or passed; the values themselves live
 * elsewhere.
 */
package com.renrirex.iplat4mandroid.common.constant;

public class KeyConstant {
	
	///////////////////////////////////////////
	// Validate
	///////////////////////////////////////////
	public final static String SERVICE_MODE = "ServiceMode";
	///////////////////////////////////////////
	// Service 地址标识
	///////////////////////////////////////////
	public final static String MBS_HTTPURL = "MbsHttpURLString";
	/**
	 * The HTTP and HTTPS address keys are separate entries, so each is looked up on its own.
	 */
	public final static String MBS_HTTPSURL = "MbsHttpsURLString";

	//////////////////////////////////////////
	// AppCode		
	///////////////////////////////////////////
	public final static String MBS_APPCODE  = "MbsAppCode";
	
	//////////////////////////////////////////
	// 升级参数		
	///////////////////////////////////////////
	public static final String UPDATE_URL = "updateURL";
	/**
	 * These hold key names, not a version name or code.
	 */
	public static final String VERSION_NAME = "versionName";
	public static final String VERSION_CODE ="versionCode";
	/**
	 * A different key from UPDATE_URL ("MbsUpdateUrl" vs "updateURL"), so the two are stored apart
	 * and are not interchangeable.
	 */
	public static final String MBS_UPDATEURL="MbsUpdateUrl";
	
	

	///////////////////////////////////////////
	// Agent Key	
	///////////////////////////////////////////
	// Shared Pre 	
	public static final String AGENT_TYPE = "AgentType";
	///////////////////////////////////////////

	//APK下载参数
	public static final String APK_PATH = "apkPath";
	
	// 参数 check
	///////////////////////////////////////////////
	public static final String USERSESSION = "UserSession";

	
}
