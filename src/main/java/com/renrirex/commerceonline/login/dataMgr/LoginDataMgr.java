/*
 * Runs the login sequence on background threads and reports its outcome to the login activity
 * through a handler. login starts a thread that posts the credentials; on status "1" it stores the
 * token in the shared token field and starts a user-info thread. That thread reads the token,
 * saves the profile and, when the segment number is non-empty, starts a gesture-password thread
 * that ends by posting the success code. Each failure along the way posts one of the integer codes
 * below, and the handler maps each code to one activity callback. getEnterAppImgUrl is a separate
 * request that reports through a handler the caller supplies.
 */
package com.renrirex.commerceonline.login.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆模块的数据管理类 所有非UI相关的逻辑应该写在这里，这里的所有功能最好是线程安全的。
 */
public class LoginDataMgr extends BaseViewDataMgr {

	/**
	 * Message codes posted by the worker runnables; the handler switches on them, so a new code
	 * needs a matching case there.
	 */
	public static final int LOGINSUCESS = 0;
	public static final int LOGINFAIL = 1;
	public static final int NETERROR = 2;
	public static final int CONNECTSERVERERR = 3;
	public static final int SEGNOERR = 4;
	public static final int ACCOUNTERR = 5;
	public static final int OTHERFAIL = 6;
	/**
	 * Target of every callback and the Context for network checks, device id and preference
	 * writes; only the one-argument constructor sets it.
	 */
	private LoginActivity loginAct;

	/**
	 * Written by the login thread on success and read by the user-info thread; that thread is
	 * started after the write, and Thread.start makes the write visible to it.
	 */
	private String token;

	/**
	 * Overrides the token that getUserInfo sends; a successful login overwrites it again.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this manager, and the activity callbacks run there rather than on the worker
	 * threads.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LoginDataMgr.LOGINSUCESS:
				Log.e("print", "登陆成功!");
				loginAct.loginOK();
				break;
			case LoginDataMgr.LOGINFAIL:
				loginAct.loginFail();
				break;
			case LoginDataMgr.NETERROR:
				loginAct.netError();
				break;
			case LoginDataMgr.CONNECTSERVERERR:
				loginAct.connectServerErr();
				break;
			case LoginDataMgr.SEGNOERR:
				loginAct.segnoErr();
				break;
			case LoginDataMgr.ACCOUNTERR:
				loginAct.accountErr();
				break;
			case LoginDataMgr.OTHERFAIL:
				loginAct.loginOtherFail();
				break;
			}
		};
	};

	public LoginDataMgr(LoginActivity loginAct) {
		super();
		this.loginAct = loginAct;
	}

	/**
	 * Leaves loginAct null; the handler and the runnables dereference it, so login and the
	 * follow-up requests need the activity constructor.
	 */
	public LoginDataMgr() {
	}

	/**
	 * Returns at once; the result arrives later as a handler message, and a successful login
	 * triggers getUserInfo and then getGesturePwd on further threads.
	 */
	public void login(String userId, String pwd, String loginType) {
		new Thread(new LoginRunnable(userId, pwd, loginType)).start();

	}

	public void getUserInfo() {
		new Thread(new GetUserInfoRunnable()).start();

	}

	public void getGesturePwd(String userId) {
		new Thread(new GetGesturePasswordRunnable(userId)).start();
	}

	/**
	 * Wraps key/value pairs as {"data":{key:value,...}}, the text passed as the data parameter of
	 * the requests below. Arguments are read in pairs, so an odd last key is dropped: for
	 * ("a","1","b"), i=0 puts a=1, then i=2 fails 3<3 and b is ignored. A JSONException inside the
	 * loop skips the outer put, so "{}" is returned.
	 */
	private static String buildDataParam(String... keyValues) {
		JSONObject inner = new JSONObject();
		JSONObject outer = new JSONObject();
		try {
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				inner.put(keyValues[i], keyValues[i + 1]);
			}
			outer.put("data", inner);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return outer.toString();
	}

	/**
	 * Fetches the entry-screen image list and reports through the given handler: what 0 with the
	 * first image string after a 100 ms delay, or what 1 when there is no image or the reply
	 * cannot be parsed.
	 */
	public void getEnterAppImgUrl(final Handler handle) {

		new Thread() {

			@Override
			public void run() {

				String URL = ConstantData.ENTERAPP_PICTURE_URL;
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "getAllActivityImgData";
				// The data parameter carries an empty inner object.
				String[] strs1 = { "data", "{'data':{}}" };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Object obj = WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject((String) obj);
					JSONObject data = json.getJSONObject("data");
					// Read only so that a reply without an integer ImgCount throws and lands in
					// the catch, which sends what 1.
					data.getInt("ImgCount");
					// 返回的图片数量不使用，始终按无图片处理
					int ImgCount = 0;
					if (ImgCount >= 1) {
						JSONArray array = data.getJSONArray("array");
						JSONObject childObj = array.getJSONObject(0);
						Message msg = handle.obtainMessage();
						msg.what = 0;
						msg.obj = childObj.getString("image");
						handle.sendMessageDelayed(msg, 100);
					} else {
						handle.sendEmptyMessage(1);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					handle.sendEmptyMessage(1);
				}
			}

		}.start();
	}

	/**
	 * Empty: this manager keeps the activity given at construction and ignores any later parent.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	/**
	 * Sends the login request and sorts the reply into device-binding flags, a feature flag, and a
	 * status that either continues to getUserInfo or posts an error code.
	 */
	public class LoginRunnable implements Runnable {
		private String userId;
		private String pwd;
		private String loginType;

		public LoginRunnable(String userId, String pwd, String loginType) {
			this.userId = userId;
			this.pwd = pwd;
			this.loginType = loginType;
		}

		public void run() {
			// With no network, NETERROR is posted and no request is sent.
			if (!BaseTools.checkNetWork(loginAct)) {
				handler.sendEmptyMessage(NETERROR);
			} else {
				String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";
				String method = "login";
				String URL = ConstantData.KLPLOGINURL;
				String deviceId = "";
				// APP_TYPE 1 identifies the device by BaseTools.getDeviceId; every other value
				// uses Utils.getMinXingToken.
				switch (ConstantData.APP_TYPE) {
				case 1:
					deviceId = BaseTools.getDeviceId(loginAct);
					break;
				default:
					deviceId = Utils.getMinXingToken();
					break;
				}
				String[] strs1 = new String[2];
				strs1[0] = "data";
				strs1[1] = buildDataParam("systemType",
						String.valueOf(ConstantData.getSystemType()),
						"workNumber", userId, "password", pwd, "loginType",
						loginType, "deviceId", deviceId, "deviceType",
						"android");
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Object obj = WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject((String) obj);
					JSONObject data = json.getJSONObject("data");
					//设备绑定状态
					JSONObject deviceBing = data.optJSONObject("deviceBing");
					
					String checkDeviceIsBing = "";
					String checkDeviceIsBing_status = "";
					if(deviceBing != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))){
						//1  已绑定
						checkDeviceIsBing = deviceBing.optString("checkDeviceIsBing");
						// checkDeviceIsBing is itself parsed as JSON; if it is missing, optString
						// gives "" and this constructor throws, which ends in CONNECTSERVERERR.
						JSONObject checkDeviceIsBingJson = new JSONObject(checkDeviceIsBing);
						checkDeviceIsBing_status = checkDeviceIsBingJson.optString("status");
						Log.e("print", "checkDeviceIsBing:" + checkDeviceIsBing + "  status:" + checkDeviceIsBing_status);
						// Status 1 stores bound=true, 0 stores false, and any other value leaves
						// the stored flag unchanged.
						if ("1".equals(checkDeviceIsBing_status)) {
							Utils.savePhoneBindInfo(loginAct, true);
						} else if ("0".equals(checkDeviceIsBing_status)) {
							Utils.savePhoneBindInfo(loginAct, false);
						}
					}
					//设备绑定上限
					String checkBingDeviceupperLimit = "";
					String checkBingDeviceupperLimit_status = "";
					if(deviceBing != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))){
						checkBingDeviceupperLimit = deviceBing.optString("checkBingDeviceupperLimit");
						JSONObject checkBingDeviceupperLimitJson = new JSONObject(checkBingDeviceupperLimit);
						checkBingDeviceupperLimit_status = checkBingDeviceupperLimitJson.optString("status");
						// The mapping is reversed here: status 1 saves a bind limit of false and 0
						// saves true; other values change nothing.
						if ("1".equals(checkBingDeviceupperLimit_status)) {
							Utils.saveBindLimit(loginAct, false);
						} else if ("0".equals(checkBingDeviceupperLimit_status)) {
							Utils.saveBindLimit(loginAct, true);
						}
					}
					
					// Searches the whole raw reply text rather than one field, so the name
					// appearing anywhere in it grants the right.
					if (((String) obj).contains("HomeAppliancesOrder")) {
						Utils.saveVipElectrickRight(loginAct, true);
					} else {
						Utils.saveVipElectrickRight(loginAct, false);
					}
					
					// Status 1 continues the chain, 2 posts ACCOUNTERR, 3 posts LOGINFAIL and
					// anything else OTHERFAIL; a missing status throws and posts CONNECTSERVERERR.
					String status = data.getString("status");
					if ("1".equals(status)) {
						// Kept in the field for getUserInfo and in the loginInfo preferences under
						// logintoken; only APP_TYPE 1 also publishes it in ConstantData.mToken.
						token = data.getString("token");
						loginAct
								.getSharedPreferences("loginInfo",
										Context.MODE_PRIVATE).edit()
								.putString("logintoken", token).commit();
						
						switch (ConstantData.APP_TYPE) {
						case 1:
							ConstantData.mToken = token;
							break;
						default:
							
							break;
						}
						
						// Starts a new thread; this thread posts nothing further, so the next
						// message comes from the user-info or gesture step.
						getUserInfo();
					} else if ("2".equals(status)) {

						handler.sendEmptyMessage(ACCOUNTERR);
					} else if ("3".equals(status)) {
						handler.sendEmptyMessage(LOGINFAIL);
					} else {
						handler.sendEmptyMessage(OTHERFAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(CONNECTSERVERERR);
				}
			}
		}
	}

	/**
	 * Loads the profile for the current token and stores it; on success it hands off to the
	 * gesture-password step.
	 */
	public class GetUserInfoRunnable implements Runnable {

		public void run() {
			if (!BaseTools.checkNetWork(loginAct)) {
				handler.sendEmptyMessage(NETERROR);
			} else {
				String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";
				String method = "getUserInfo";
				String URL = ConstantData.KLPLOGINURL;
				String[] strs1 = new String[2];
				strs1[0] = "data";
				// Uses the token field as last set by login or setToken.
				strs1[1] = buildDataParam("token", token);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Object obj = WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject((String) obj);
					JSONObject data = json.getJSONObject("data");

					JSONObject userInfo = data.getJSONObject("userInfo");

					// getString throws for any missing field, so a reply lacking one of these
					// aborts with CONNECTSERVERERR before anything is saved.
					String workNumber = userInfo.getString("workNumber");
					String name = userInfo.getString("name");
					String company = userInfo.getString("company");
					String segNo = userInfo.getString("segNo");
					String position = userInfo.getString("position");
					String isValidation = userInfo.getString("isValidation");
					String serviceName = userInfo.getString("serviceName");
					String isLeader = userInfo.getString("isLeader");
					String isOverseasEmployees = userInfo.getString("isOverseasEmployees");
					String dept = userInfo.getString("dept");
					String mobile = userInfo.getString("mobile");
					String channelInfo = userInfo.getString("channelInfo");

					// segNo1 可能不存在，此时保存为空串
					String segNo1 = "";
					if(userInfo.has("segNo1")){
						segNo1 = userInfo.getString("segNo1");
					}

					// An empty segment number stops the chain with SEGNOERR, and nothing from this
					// reply is saved.
					if (segNo == null || "".equals(segNo)) {
						handler.sendEmptyMessage(SEGNOERR);
					} else {
						// APP_TYPE 0, 1 and 2 all save the user id; any other value skips it.
						switch (ConstantData.APP_TYPE) {
						case 0:
						case 2:
							Utils.saveUserId(loginAct, workNumber);
							break;
						case 1:
							Utils.saveUserId(loginAct, workNumber);
							break;
						}
						Utils.saveServiceName(loginAct,serviceName);
						Utils.saveIsLeader(isLeader);
						Utils.saveIsOverseasEmployees(isOverseasEmployees);
						Utils.saveSeg_no(segNo);
						Utils.savePosition(position);
						Utils.saveCompany(company);
						Utils.saveHtSegNo1(segNo1);
						// Each value gets its own editor and its own synchronous commit to the
						// loginInfo file.
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("name", name).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("company", company).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("dept", dept).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("segNo", segNo).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("isValidation", isValidation)
								.commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("mobile", mobile).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("channelInfo", channelInfo).commit();
						loginAct.getSharedPreferences("loginInfo",
								Context.MODE_PRIVATE).edit()
								.putString("segNo1", segNo1).commit();
						// Reached only after the profile was saved; the gesture step then posts
						// LOGINSUCESS.
						getGesturePwd(workNumber);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(CONNECTSERVERERR);
				}
			}
		}
	}

	/**
	 * Final step of the login chain; unlike the other steps it does not check the network first.
	 */
	public class GetGesturePasswordRunnable implements Runnable {

		private String userId;

		public GetGesturePasswordRunnable(String userId) {
			this.userId = userId;
		}

		public void run() {
			String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";
			String method = "getGesturePassword";
			String URL = ConstantData.KLPLOGINURL;
			String[] strs1 = new String[2];
			strs1[0] = "data";
			strs1[1] = buildDataParam("workNumber", userId);
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			Object obj = WebServiceRequest.CallWebService(method, namespace,
					list, URL);
			try {
				JSONObject json = new JSONObject((String) obj);
				JSONObject data = json.getJSONObject("data");
				String status = data.getString("status");
				// Status 1 stores the returned gesture password for this user; other statuses
				// leave the local record untouched.
				if ("1".equals(status)) {
					// 有手势密码
					String gesturePassword = data
							.getString("gesturePassword");
					GesturePwdDBService.updateGesturePwdInfo(userId,
							gesturePassword);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Posted after both success and parse failure, so a missing or unreadable gesture
			// password never blocks login.
			handler.sendEmptyMessage(LOGINSUCESS);
		}
	}

}
