/*
 * Prepares an app at launch: it fills the global Constants with device id, package name, network
 * type and screen size, sets up a user session and an EiServiceAgent, and then start decides
 * whether to hand off to the login launcher or run the updater. All state lives in static fields
 * shared by every instance. A getStartUpHelper factory must therefore run first, because its
 * constructor sets the activity and appConfig that start, initUserSession and initServiceAgent
 * read. The agent is built once and reused until setServiceAgentNull clears it.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.renrirex.iplat4mandroid.common.constant.Constants;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.login.AppConfig;
import com.renrirex.iplat4mandroid.login.LaunchManager;
import com.renrirex.iplat4mandroid.login.UserSession;
import com.renrirex.iplat4mandroid.update.UpdateManager;

public class StartUpHelper {

	private static AppConfig appConfig = null;
	private static UserSession userSession = null;
	private static EiServiceAgent agent = null;
	private static Activity activity;
	private static boolean isDebugMode = false;
	public static void setDebugMode(boolean isDebugMode ){
		StartUpHelper.isDebugMode = isDebugMode;
	}
	public static boolean getDebugMode(){
		return  isDebugMode;
	}

	private StartUpHelper(Activity activity) {
		StartUpHelper.activity = activity;
		appConfig = new AppConfig(activity);
	}
	
	public static StartUpHelper getStartUpHelper(Activity activity,boolean isDebug) {
		
		Log.v("StartUpHelper的debug模式", "进入debug模式");
		StartUpHelper starter = new StartUpHelper(activity);

		//进行初始化使用的
		Constants.DEVICE_ID = TeleUtils.getDeviceId(activity);
		Constants.AGENT_APP_CODE = activity.getApplicationInfo().packageName;
		Constants.NETWORK_TYPE = NetWorkUtil.getNetworkType(activity);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float density  = displaymetrics.density; 
		// Pixels are multiplied by density and stored as text; for example, 1080 px at density 3.0
		// gives "3240.0".
		Constants.WIDTH = (displaymetrics.widthPixels * density)+"";
		Constants.HEIGHT = (displaymetrics.heightPixels * density)+"";

		setDebugMode(isDebug);

		// Debug mode drops any existing session, so the agent built below is created without one.
		if(getDebugMode()){
			Log.v("StartUpHelper的debug模式", "判断debugMode标志位");
			userSession =null;
		}

		// This block runs only when no agent exists yet. The agent is built from the session held
		// before it, so the debug user set afterwards does not reach that agent.
		if (agent == null) {
			Log.v("StartUpHelper的debug模式", "初始化serviceAgent");
			initServiceAgent();
			//取得当前会话并设置调试用户
			userSession = UserSession.getUserSession();
			userSession.setUserId(activity.getIntent().getCharSequenceExtra("DebugModeName").toString());
			//加密密钥
			userSession.setEncryptKey("0123456789abcdef");
			userSession.setEncryptVector("0123456789abcdef");
		}

		return starter;
	}
	public static StartUpHelper getStartUpHelper(Activity activity) {
		
		StartUpHelper starter = new StartUpHelper(activity);

		// device id
		Constants.DEVICE_ID = TeleUtils.getDeviceId(activity);
		// application code
		Constants.AGENT_APP_CODE = activity.getApplicationInfo().packageName;

		// network type (GPRS,WiFi,...)
		Constants.NETWORK_TYPE = NetWorkUtil.getNetworkType(activity);

		DisplayMetrics displaymetrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float density  = displaymetrics.density; 
		// screen size(width*height)
		Constants.WIDTH = (displaymetrics.widthPixels * density)+"";
		Constants.HEIGHT = (displaymetrics.heightPixels * density)+"";

		// Session and agent are built only when missing, so later calls reuse the first ones
		// unless setServiceAgentNull was called.
		if (userSession == null) {
			initUserSession();
		}
		if (agent == null) {
			initServiceAgent();
		}

		return starter;
	}

	private static void initUserSession() {
		userSession = null;
		Bundle bundle  = activity.getIntent().getExtras(); 
		// Reads the session passed as the Parcelable extra "UserSession" on the activity's launch
		// intent. Without that extra the session stays null.
		if(bundle!=null&&bundle.getParcelable("UserSession")!=null){
			userSession = (UserSession) bundle.getParcelable("UserSession");
		}

	}

	public UserSession getUserSession() {
		return userSession;
	}

	// 初始化ServiceAgent URL地址
	private static void initServiceAgent() {
		agent = null;
		if (userSession != null) { // 如果已登录，则设置ServiceAgent的userTokenId
			agent = new EiServiceAgent();
			agent.httpAgent.setUsertokenid(userSession.getUserTokenId());
			agent.httpAgent.setEncryptKey(userSession.getEncryptKey());
			agent.httpAgent.setEncryptVector(userSession.getEncryptVector());
			// With a session, the agent takes the session's token, key and vector, and a non-blank
			// ServiceMode config switches both URLs to the MBS-suffixed keys. Without a session,
			// the agent is the config default when AgentType is set, and null otherwise.
			if(appConfig.getConfig("ServiceMode").trim().length()>0){//操作MBS地址
				String mbsHttpURL = appConfig.getConfig("MbsHttpURLStringMBS");
				agent.httpAgent.setAgentService(mbsHttpURL);
				String mbsHttpsURL = appConfig.getConfig("MbsHttpsURLStringMBS");
				agent.httpAgent.setLoginService(mbsHttpsURL);
			}else{
				String mbsHttpURL = appConfig.getConfig("MbsHttpURLString");
				agent.httpAgent.setAgentService(mbsHttpURL);
				String mbsHttpsURL = appConfig.getConfig("MbsHttpsURLString");
				agent.httpAgent.setLoginService(mbsHttpsURL);

			}
		} else {
			if (appConfig.getConfig("AgentType").trim().length() > 0) {
				Log.v("StartUpHelper的debug模式", "appConfig.getDefaultAgent");
				agent = appConfig.getDefaultAgent();
			}
		}
	}


	public static void setServiceAgentNull(){
		agent = null;
	}

	public EiServiceAgent getServiceAgent() {
		return agent;
	}

	public int start() {

		// Returns -1 after starting LaunchManager when there is no session and the intent has no
		// "AgentType" extra. Returns -2 when the updater reports 0 outside debug mode, and 0
		// otherwise.
		int status = 0;

		// when not login or update not start
		if (userSession == null
				&& activity.getIntent().getCharSequenceExtra("AgentType") == null) {
			// app is not login or agent type is not default
			LaunchManager lm = new LaunchManager(activity);
			lm.launch();

			status = -1;
		} else {
			
			if (!isDebugMode) {
				UpdateManager updateManager = new UpdateManager(activity);
				if (updateManager.update() == 0){// start update ok
					return -2;
				}
			}
			// application auto update
		}

		return status;
	}

	public void setUserSession() {

		if (userSession == null) {
			userSession = UserSession.getUserSession();
		}
	}
}
