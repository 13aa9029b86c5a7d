/*
 * Keeps a user's gesture password in step between a remote web service and the local table in
 * GesturePwdDBService, and also fetches a login token. Saves and fetches run on new threads. Each
 * runnable checks connectivity and sends a call whose single data parameter is JSON from
 * buildRequestData. On status 1 it writes the password locally through updateGesturePwdInfo. Save
 * outcomes go as message codes to the handler, which turns them into DataMgrMessageListener calls
 * on the thread that created this object.
 */
package com.renrirex.commerceonline.gesturepwd.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GesturePwdDataMgr extends BaseViewDataMgr{
	public static final String TAG = "GesturePwdDataMgr";
	/**
	 * Left null by the no-argument constructor, so setDataMgrMessageListener must be called before
	 * a save finishes, or the handler throws a NullPointerException.
	 */
	DataMgrMessageListener listener;
	Context gesturePwdAct;
	
	/**
	 * Message codes sent from SaveGesturePwdRunnable; the handler's switch ignores any other code.
	 */
	public static final int NETERROR = 0;
	public static final int SAVESUCESS = 1;
	public static final int SAVEFAIL = 2;
	public static final int CONNECTSERVERERR = 4;
	
	public GesturePwdDataMgr() {
		super();
	}
	
	public GesturePwdDataMgr(Context gesturepwdact, DataMgrMessageListener l) {
		super();
		this.gesturePwdAct = gesturepwdact;
		this.listener = l;
	}
	
	public void setDataMgrMessageListener(DataMgrMessageListener l){
		this.listener = l;
	}
	
	/**
	 * Created without a Looper, so it binds to the creating thread, which must have one; listener
	 * callbacks run there, not on the worker thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETERROR:
				listener.netErr();
				break;
				
			case SAVEFAIL:
				listener.saveFail();
				break;
			case SAVESUCESS:
				listener.saveSuccess();
				break;
			case CONNECTSERVERERR:
				listener.connectServerErr();
				break;
			}
		}
	};
	
	public void saveGesturePwd(String userId ,String gesturePwd){
		new Thread(new SaveGesturePwdRunnable(userId ,gesturePwd)).start();
	}
		/**
		 * 获取用户在服务器保存的手势密码
		 * @param userId
		 * @param context
		 */
		public void getGesturePassword (String userId ,Context context){
			// No handler is given, so nothing is reported back; the only effect is the local
			// update when the server returns status 1.
			new Thread(new GetGesturePasswordRunnable(userId ,context)).start();
		}
		/**
		 * 获取用户在服务器保存的手势密码
		 * @param userId
		 * @param context
		 * @param handler
		 */
		public void getGesturePassword (String userId , Context context , Handler handler){
			new Thread(new GetGesturePasswordRunnable(userId ,context ,handler)).start();
		}
		
		/**
		 * 获取本地保存的手势密码
		 */
		public String getLocalGesturePwd(String userId){
			String gesturePwd = GesturePwdDBService.getGesturePwd(userId);
			return gesturePwd;
		}
		
		@Override
		public void reSetParentAct(BaseActivity baseActivity) {
			
		}
		/**
		 * 获取token
		 * @param context
		 * @param userId
		 * @param pwd
		 * @param loginType
		 * @param ivdm
		 */
		public void getToken(final Context context ,String userId ,String pwd ,final String loginType ,final IViewDataMgr ivdm) {
			NetEngineAgent.getInstance().queryToken(userId, pwd, loginType, new NetCallBack() {
				
				@Override
				public void onSucess(Object obj) {
					try {
						JSONObject json = (JSONObject) obj;
						JSONObject data = json.getJSONObject("data");
						String token = data.getString("token");
						// The token is stored in the private loginInfo preferences and in
						// ConstantData before onDataOK, so the caller sees success even if the
						// parsing below throws and is only logged.
						context.getSharedPreferences("loginInfo", context.MODE_PRIVATE).edit().putString("logintoken", token).commit();
						ConstantData.mToken = token;
						ivdm.onDataOK();
						JSONObject deviceBinJson = data.optJSONObject("deviceBing");
						// Binding info is read only when deviceBing is a JSON object whose text is
						// neither empty nor {}. checkDeviceIsBing holds JSON text: status 1 saves
						// bound, status 0 saves unbound, and any other status changes nothing. A
						// missing field gives an empty string, which makes new JSONObject throw
						// and skips the rest of this block.
						if (deviceBinJson != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))) {
							String deviceBing = deviceBinJson.optString("checkDeviceIsBing");
							String deviceBingOBJ = new JSONObject(deviceBing).optString("status");
							if ("1".equals(deviceBingOBJ)) {
								Utils.savePhoneBindInfo(context, true);
							}else if("0".equals(deviceBingOBJ)){
								Utils.savePhoneBindInfo(context, false);
							}
						}
						
						if (deviceBinJson != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))) {
							String deviceupperLimit = deviceBinJson.optString("checkBingDeviceupperLimit");
							String deviceupperLimitOBJ = new JSONObject(deviceupperLimit).optString("status");
							// Here status 1 saves false and status 0 saves true.
							if ("1".equals(deviceupperLimitOBJ)) {
								Utils.saveBindLimit(context, false);
							}else if("0".equals(deviceupperLimitOBJ)){
								Utils.saveBindLimit(context, true);
							}
						}
						
						// Any occurrence of HomeAppliancesOrder anywhere in the response text
						// grants the right; otherwise it is saved as false.
						if (json != null && json.toString().contains("HomeAppliancesOrder")) {
							Utils.saveVipElectrickRight(context, true);
						}else{
							Utils.saveVipElectrickRight(context, false);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFail(AppErr err) {
					ivdm.onFail(err);
				}
			});
			
			
		}



	private static String buildRequestData(String... keyValues) {
		JSONObject request = new JSONObject();
		try {
			JSONObject body = new JSONObject();
			// Reads the arguments as key/value pairs; a trailing unpaired key is dropped and a
			// null value becomes the text null. Example: (workNumber, 42) gives
			// {"data":{"workNumber":"42"}}.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				body.put(keyValues[i], String.valueOf(keyValues[i + 1]));
			}
			request.put("data", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request.toString();
	}

	public interface DataMgrMessageListener{
		public void saveSuccess();
		public void saveFail();
		public void netErr();
		public void connectServerErr();
	}
	
	public class GetGesturePasswordRunnable implements Runnable {

		private String userId;
		private Context context;
		/**
		 * This field shadows the outer handler, so this runnable never reaches
		 * DataMgrMessageListener; it stays null under the two-argument constructor.
		 */
		private Handler handler;
		
		public GetGesturePasswordRunnable(String userId ,Context context) {
			this.userId = userId;
			this.context = context;
		}
		
		public GetGesturePasswordRunnable(String userId ,Context context ,Handler handler) {
			this.userId = userId;
			this.context = context;
			this.handler = handler;
		}

		@Override
		public void run() {
			// Without network the runnable ends silently and sends no message, even when a handler
			// was given.
			if (BaseTools.checkNetWork(context)) {
				String method = "getGesturePassword";
				String namespace = "http://webService.server.passwd.operatingPlatform.example";
				String URL = ConstantData.KLPLOGINURL;
				// 请求数据
				String[] strs1 = { "data", buildRequestData("workNumber", userId) }; 
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				
				String soapObj = (String) WebServiceRequest.CallWebService(method,namespace, list, URL); // 调用WebService
				try {
					JSONObject json = new JSONObject(soapObj);
					JSONObject data = json.getJSONObject("data");
					String status = data.getString("status");
					// Only status 1 overwrites the local copy; any other status or a JSON error
					// leaves the stored password as it was.
					if ("1".equals(status)) {
						String gesturePassword = data.getString("gesturePassword");
						GesturePwdDBService.updateGesturePwdInfo(userId, gesturePassword);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent after every networked attempt, whether the server returned a password,
				// refused, or sent unparsable data.
				if (handler != null) {
					handler.sendEmptyMessage(4097);
				}
				
			}

	}
	}
	public class SaveGesturePwdRunnable implements Runnable {
			private String userId ;
			private String gesturePwd ; 
			public SaveGesturePwdRunnable(String userId ,String gesturePwd) {
				this.userId = userId;
				this.gesturePwd = gesturePwd;
			}
				
			@Override
			public void run() {
				boolean checkNetWork = BaseTools.checkNetWork(gesturePwdAct);
				if (!checkNetWork) {
					handler.sendEmptyMessage(NETERROR);
				}else{
					String method = "saveGesturePassword";
					String namespace = "http://webService.server.passwd.operatingPlatform.example";
					String URL = ConstantData.KLPLOGINURL;
					// 请求数据
					String[] strs1 = { "data", buildRequestData("workNumber", userId, "gesturePassword", gesturePwd) }; 
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					
					String soapObj = (String) WebServiceRequest.CallWebService(method,namespace, list, URL); // 调用WebService
					String status = null ;
					try {
						JSONObject json = new JSONObject(soapObj);
						JSONObject data = json.getJSONObject("data");
						status = data.getString("status");
						// A save the server rejects leaves the local table unchanged and reports
						// SAVEFAIL; an unparsable reply reports CONNECTSERVERERR.
						if ("1".equals(status)) {
							GesturePwdDBService.updateGesturePwdInfo(userId, gesturePwd);
							handler.sendEmptyMessage(SAVESUCESS);
						}else{
							handler.sendEmptyMessage(SAVEFAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(CONNECTSERVERERR);
					}
				}
			}
	}
}
