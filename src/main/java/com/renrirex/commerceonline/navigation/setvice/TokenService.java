/*
 * Keeps the user logged in from the background. Each start command posts message 111 to the
 * handler, which starts BusinessService and LockService if they are not running. It then reads the
 * saved username and password from the "loginInfo" preferences and, when both are present,
 * schedules an hourly timer that runs LoginRunnable on a new thread. A successful login stores the
 * returned token in the token field and in preferences, then starts GetUserInfoRunnable, which
 * sends that token to the getUserInfo web method and saves the returned profile. The timer is
 * replaced on each start and cancelled in onDestroy.
 */
package com.renrirex.commerceonline.navigation.setvice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.BusinessService;
import com.renrirex.commerceonline.service.LockService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenService extends Service{

	/**
	 * Holds the hourly login schedule; it is cancelled and replaced on every message 111, so one
	 * start command's schedule supersedes the previous one.
	 */
	private Timer timer = null;
	Thread thread;
	boolean isStop = false;
	/**
	 * Credentials are filled by the handler from preferences and copied into each scheduled
	 * LoginRunnable.
	 */
	public String userid;
	public String psw;
	private ExecutorService threadPoolService = Executors.newFixedThreadPool(1);
	/**
	 * Set by a LoginRunnable thread on a successful login just before it calls getUserInfo, so the
	 * user info request that follows reads the new value.
	 */
	private String token;
	private int getTokenCount = 0;
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound; returning null refuses binding.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}


	/**
	 * Created with the service on the main thread, so message 111 is handled on the main looper,
	 * one message at a time.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 111:
				// Looks the service up by its fully qualified class name and starts it only when
				// it is not already running.
				boolean isRunning = BaseTools.isServiceRunning(ExitApplication.context,"com.renrirex.commerceonline.service.BusinessService");
				
				if(!isRunning){
					Intent businessService = new Intent(ExitApplication.context, BusinessService.class);
					startService(businessService);
				}else{
					Log.v("Tag", "BusinessService is running");
				}
				
				isRunning = BaseTools.isServiceRunning(ExitApplication.context,"com.renrirex.commerceonline.service.LockService");
				
				if(!isRunning){
					Intent lockService = new Intent(ExitApplication.context, LockService.class);
					startService(lockService);
				}else{
					Log.v("Tag", "LockService is running");
				}
				
				// Missing keys default to an empty string, so without saved credentials the
				// isEmpty check fails and no timer is scheduled.
				userid = ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
				psw = ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("pwd", "");

				if(!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(psw)){
				// Cancelling the old timer first keeps repeated start commands from stacking
				// several hourly schedules.
				if(timer != null){ timer.cancel();}
				timer = new Timer();
				// 每小时执行一次
				timer.scheduleAtFixedRate(new TimerTask() {
					public void run() {
						// Each tick starts a new thread with login type "1", so the network call
						// never blocks the timer thread.
						new Thread(new LoginRunnable(userid, psw, "1")).start();
					}
				}, 1L, 3600 * 1000);// 初始化延时为1毫秒 ,3600*1000代表1小时
				}
				break;
			default:break;
			}
		}
		
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command, including a restart, reruns the whole setup through message 111.
		handler.sendEmptyMessage(111);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops future logins only; login threads already started keep
		// running.
		isStop = true;
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 
	 * 获取用户信息
	 * 
	 * 
	 */
	public void getUserInfo(){
		// Every call runs the request on its own new thread.
		new Thread(new GetUserInfoRunnable()).start();
	}
	
	/**
	 * 获取用户信息的线程
	 * 
	 * */
	public class GetUserInfoRunnable implements Runnable {
		@Override
		public void run() {
			// Without a network connection nothing is requested or saved.
			if (BaseTools.checkNetWork(ExitApplication.context)) {
				String nameSpace = "http://webService.server.passwd.operatingPlatform.example";
				String methodName = "getUserInfo";
				String URL = ConstantData.KLPLOGINURL;
				String tempSeg_no = "";
				String tempCompany = "";
				String tempIsValidation = "";
				String tempName = "";
				String tempServiceName = "";//用户角色
				String tempIsLeader = "";
				String tempIsOverseasEmployees = "";
				String tempDept = "";//用户所属部室
				String mobile="";
				String channelInfo="";
				String serviceName ="";//获取用户id;
				String segNo1 = "";
				List<String[]> list = new ArrayList<String[]>();
				String payload;
				try {
					JSONObject body = new JSONObject();
					// String.valueOf turns a null token into the text "null", which is then sent
					// as the token.
					body.put("token", String.valueOf(token));
					// The request body has the shape {"data":{"token":...}} and goes to the web
					// service as a single parameter named "data".
					payload = new JSONObject().put("data", body).toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String params[] = { "data", payload };
				list.add(params);
				String result = (String) WebServiceRequest.CallWebService(
						methodName, nameSpace, list, URL);
				try {
					// getJSONObject and getString throw when a key is missing, so one absent
					// field, apart from segNo1, aborts saving the whole profile.
					JSONObject jsonObj = new JSONObject(result);
					JSONObject data = jsonObj.getJSONObject("data");
					JSONObject userInfo = data.getJSONObject("userInfo");
					serviceName = userInfo.getString("workNumber");	//获取用户id;
					tempName = userInfo.getString("name");
					tempCompany = userInfo.getString("company");
					tempSeg_no = userInfo.getString("segNo");
					tempIsValidation = userInfo.getString("isValidation");
					tempServiceName = userInfo.getString("serviceName");
					tempIsLeader = userInfo.getString("isLeader");
					tempIsOverseasEmployees = userInfo.getString("isOverseasEmployees");
					tempDept = userInfo.getString("dept");
					mobile = userInfo.getString("mobile");
					channelInfo= userInfo.getString("channelInfo");
					// segNo1 is optional and is saved as an empty string when it is absent.
					if(userInfo.has("segNo1")){
						segNo1 = userInfo.getString("segNo1");
					}else{
						segNo1=""; 
					}
					
					// The profile is saved only for a non-empty segNo; an empty segNo leaves every
					// stored value unchanged.
					if(tempSeg_no == null || "".equals(tempSeg_no)){
						
					}else{
						// APP_TYPE 0, 1 and 2 all save the user id the same way; any other value
						// skips this step.
						switch(ConstantData.APP_TYPE){
						case 0:
							Utils.saveUserId(ExitApplication.context, serviceName);
							
							break;
						case 1:
							Utils.saveUserId(ExitApplication.context, serviceName);
							
							break;
						case 2:
							Utils.saveUserId(ExitApplication.context, serviceName);
							
							break;
						}
						Utils.saveServiceName(ExitApplication.context, tempServiceName); // 用户角色
						Utils.saveIsLeader(tempIsLeader);
						Utils.saveIsOverseasEmployees(tempIsOverseasEmployees);
						Utils.saveSeg_no(tempSeg_no); // 用户主键值，唯一标识
						Utils.saveCompany(tempCompany);	//保存用户公司信息
						Utils.saveHtSegNo1(segNo1);
						// Each key gets its own editor and a synchronous commit, which runs on
						// this background thread.
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("name", tempName).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("company", tempCompany).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("dept", tempDept).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("segNo", tempSeg_no).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("isValidation", tempIsValidation).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("mobile", mobile).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("channelInfo", channelInfo).commit();
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("segNo1", segNo1).commit();
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	
	
	

	/**
	 * 登陆的线程
	 */
	public class LoginRunnable implements Runnable {

		/**
		 * The timer always passes "1" here.
		 */
		private String loginType;
		private String userId;
		private String pwd;

		public LoginRunnable(String userId, String pwd, String loginType) {
			this.userId = userId;
			this.pwd = pwd;
			this.loginType = loginType;
		}

		@Override
		public void run() {
			if (BaseTools.checkNetWork(ExitApplication.context)) {
				String nameSpace = "http://webService.server.passwd.operatingPlatform.example";
				String methodName = "login";
				String URL = ConstantData.KLPLOGINURL;
				String deviceId;
				// APP_TYPE 1 sends the device id; every other type sends the value of
				// Utils.getMinXingToken.
				switch(ConstantData.APP_TYPE){
				case 1:
					deviceId=BaseTools.getDeviceId(ExitApplication.context);
					break;
				default:
					deviceId=Utils.getMinXingToken();
					break;
				}
				List<String[]> list = new ArrayList<String[]>();
				String payload;
				try {
					JSONObject body = new JSONObject();
					// Every field goes through String.valueOf, so a null value is sent as "null".
					body.put("systemType", String.valueOf(ConstantData.getSystemType()));
					body.put("workNumber", String.valueOf(userId));
					body.put("password", String.valueOf(pwd));
					body.put("loginType", String.valueOf(loginType));
					body.put("deviceId", String.valueOf(deviceId));
					body.put("deviceType", "android");
					payload = new JSONObject().put("data", body).toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String params[] = {
						"data",
						payload };
				list.add(params);
				String result = (String) WebServiceRequest.CallWebService(
						methodName, nameSpace, list, URL);
				try {
					String isBind="";

					String status = "";
					JSONObject jsonObj = new JSONObject(result);
					JSONObject data = jsonObj.getJSONObject("data");
					JSONObject deviceBingJson=null;

					// optJSONObject returns null when deviceBing is missing or is not an object.
					// For an empty object, getString yields "{}", so both binding blocks are
					// skipped in that case too.
					deviceBingJson = data.optJSONObject("deviceBing");
					if(deviceBingJson!=null&&!"".equals(data.getString("deviceBing"))&&!"{}".equals(data.getString("deviceBing"))){
						// checkDeviceIsBing holds a JSON string that is parsed again. Status "1"
						// saves bound as true, "0" saves false, and any other value keeps the
						// stored setting.
						String temp =deviceBingJson.optString("checkDeviceIsBing");
						JSONObject resultJson=new JSONObject(temp);
						isBind=resultJson.optString("status");
						Log.e("print", "checkDeviceIsBing:"+temp+"  status:"+isBind);
						if("1".equals(isBind)){
							//已绑定
							Utils.savePhoneBindInfo(ExitApplication.context, true);
						}else if("0".equals(isBind)){
							//未绑定
							Utils.savePhoneBindInfo(ExitApplication.context, false);
						}
						
					}
					if(deviceBingJson!=null&&!"".equals(data.getString("deviceBing"))&&!"{}".equals(data.getString("deviceBing"))){
						// The upper-limit status maps inversely: "1" saves false and "0" saves
						// true for the bind limit.
						String temp=deviceBingJson.optString("checkBingDeviceupperLimit");
						JSONObject resultJson=new JSONObject(temp);
						status =resultJson.optString("status");
						if("1".equals(status)){
							Utils.saveBindLimit(ExitApplication.context, false);
						}else if("0".equals(status)){
							Utils.saveBindLimit(ExitApplication.context, true);
						}
						
					}
					
					// Searches the whole raw response text for the substring, not a particular
					// field.
					if(result.contains("HomeAppliancesOrder")){
						Utils.saveVipElectrickRight(ExitApplication.context, true);
					}else{
						Utils.saveVipElectrickRight(ExitApplication.context, false);
					}
					// Replaces the bind-limit status with the top-level login status. Only "1"
					// stores the token and continues; any other value changes nothing further.
					status = data.getString("status");
					if("1".equals(status)){
						// The token is kept in the field, in the "logintoken" preference and, for
						// APP_TYPE 1, in ConstantData.mToken, all before getUserInfo runs.
						token = data.getString("token");
						ExitApplication.context.getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("logintoken", token).commit();			
						switch (ConstantData.APP_TYPE) {
						case 0:
							break;
						case 1:
							ConstantData.mToken = token;
							break;
						case 2:
							break;
						}
						
						getUserInfo();
						
					}else if("2".equals(status)){
					}else if("3".equals(status)){
					}else{
					}

				} catch (JSONException e) {
					// A JSON error here keeps any binding and right flags already saved earlier in
					// this run.
					e.printStackTrace();
				}

			}
		}
	}
	

	
}
