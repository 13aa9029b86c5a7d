/*
 * Checks whether the server has a newer app version and prompts the user to update. update()
 * starts a worker thread that runs getServerVersion. That method posts a fixed request through
 * WebServiceRequest, stores the returned url and version in ConstantData and compares the version
 * with the installed versionName. It then shows a dialog or sends codes to the supplied Handler.
 * getServerVersionByService sends an EiInfo request whose reply arrives in
 * getServerVersionCallback, which stores the package URL in strURL for showUpdateDialog. The
 * Handler may be null, and most sends check for that first.
 */
package com.renrirex.commerceonline.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

	private static final String TAG = "AutoUpdate";
	private static String namespace = "http://handsmart.example";
	private static String method = "getPlistLastVersion";
	private static String URL = "http://m.vendor.example/idr/services/Services?wsdl";
	private static String SOAP_ACTION = "http://monitoring.example/queryBindCustomer";

	private Activity activity = null;

	private Handler handler;

	private String versionName = "";

	/**
	 * Package URL from the service reply, read and possibly rewritten by showUpdateDialog's update
	 * button.
	 */
	private String strURL = "";
	
	/**
	 * When true, extra codes are sent: 10008 when the server version is not newer, 10007 when the
	 * server version is empty.
	 */
	private boolean isPrompt = false;

	public UpdateManager(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	public UpdateManager(Activity activity, Handler handler,boolean isPrompt) {
		this.activity = activity;
		this.handler = handler;
		this.isPrompt = isPrompt;
	}

	// 版本更新
	public int update() {
		// 使用WebService获取服务器版本
		new Thread(new Runnable() {
			public void run() {
				UpdateManager.this.getServerVersion();
			}

		}).start();

		// Returns at once; the outcome arrives later as a dialog or Handler messages from the
		// worker thread.
		return 0;
	}

	// 获取当前客户端版本信息
	private String getCurrentVersion() {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			versionName = info.versionName;
			System.out.println("versionName--------" + versionName);
			System.out.println("code----------" + info.versionCode);
			return this.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("Exception StackTrace:", e.getMessage());
			return null;
		}
	}

	// 获取服务器端的版本信息
	public void getServerVersion() {
		String[] strs1 = {
				"data",
				"{'data':{'systemType':'BXD_android'}}" };
		List<String[]> list = new ArrayList<String[]>();
		list.add(strs1);
		String resultString = (String) WebServiceRequest.CallWebService(method,
				namespace, list, URL);
		try {
			// A reply without a "data" object holding "url" and "version" throws JSONException,
			// which is only printed, so neither a dialog nor a message follows.
			JSONObject json = new JSONObject(resultString)
					.getJSONObject("data");
			ConstantData.UPDATEURL = json.getString("url");
			ConstantData.SERVICEVERSION = json.getString("version");
			if (!"".equals(ConstantData.SERVICEVERSION)) {
				// A result of 1 opens the update dialog, -1 is logged as a missing server version,
				// and any other value is handled as up to date.
				int code = ConfigUtil.versionCompare(
						ConstantData.SERVICEVERSION, getCurrentVersion());
				if (code == 1) {
					// This runs on the worker thread from update(), which needs a Looper before
					// the dialog is built. Looper.loop() then keeps that thread dispatching the
					// dialog's callbacks.
					Looper.prepare();
					showUpdateDialog2();
					Looper.loop();
				} else if (code == -1) {
					Looper.prepare();
					if (handler != null) {
						handler.sendEmptyMessage(10003);
					}
					Log.e(TAG, "Compare 服务器的版本为null	");
					Looper.loop();
				} else {
					if (handler != null) {
						handler.sendEmptyMessage(10003);
						if(isPrompt){
							handler.sendEmptyMessage(10008);
						}
					}
				}
			} else {
				if(handler != null){
					if(isPrompt){
						handler.sendEmptyMessage(10007);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 请求服务器端的版本信息
	 */
	private void getServerVersionByService() {

		EiInfo inInfo = new EiInfo();
		inInfo.set("appCode", activity.getApplicationInfo().packageName);
		inInfo.set("projectName", "platmbs");
		inInfo.set("serviceName", "MA0000");
		inInfo.set("methodName", "queryForLatestVersion");
		inInfo.set("parameter_compressdata", "true");
		inInfo.set("parameter_encryptdata", "true");
		EiService service = EiService.getBoundService();
		// A bound EiService is used first, else the agent from this activity's StartUpHelper.
		// Either way the reply goes to the method named "getServerVersionCallback" on this object,
		// so renaming it breaks the link.
		if (service != null) {
			EiServiceAgent agent = EiService.getBoundService().getAgent();
			agent.httpAgent.setAgentService(ConstantData.AGENTSERVICE);
			agent.httpAgent.setLoginService(ConstantData.LOGINSERVICE);
			agent.httpAgent.setEncryptKey("ENCRYPT_KEY_HERE");
			agent.httpAgent.setEncryptVector("ENCRYPT_KEY_HERE");
			agent.httpAgent.setUsertokenid(null);
			agent.callService(inInfo, this, "getServerVersionCallback");
		} else {
			StartUpHelper st = StartUpHelper.getStartUpHelper(activity);
			if (st != null) {
				EiServiceAgent agent = st.getServiceAgent();
				agent.httpAgent.setAgentService(ConstantData.AGENTSERVICE);
				agent.httpAgent.setLoginService(ConstantData.LOGINSERVICE);
				if (agent != null) {
					agent.callService(inInfo, this, "getServerVersionCallback");
				}
			}
		}

	}

	/**
	 * Sends 10003 on every reply. Status 1 opens showUpdateDialog when versionCompare gives 1,
	 * logs on -1 and sends 10008 otherwise. Any other status is only logged.
	 */
	public void getServerVersionCallback(EiInfo info) {

		if (handler != null) {
			handler.sendEmptyMessage(10003);
		}

		if (info.getStatus() == 1) {
			Log.i(TAG, "成功调用查询服务端应用版本服务	");
			String serverVersionName = info.getString("versionExternalNo");
			strURL = info.getString("appVersionPack");
			int code = ConfigUtil.versionCompare(serverVersionName,
					getCurrentVersion());
			if (code == 1) {
				showUpdateDialog();
			} else if (code == -1) {
				Log.e(TAG, "Compare 服务器的版本为null	");
			} else {
				if (handler != null) {
					handler.sendEmptyMessage(10008);
				}
			}
		} else {
			Log.e(TAG, "CallBack出错	");
		}

	}

	/**
	 * Update dialog for the web-service path: the update button hands off to the Handler with
	 * 10016, and cancel sends 10003.
	 */
	private void showUpdateDialog2() {

		String appName = activity.getApplicationInfo().loadLabel(
				activity.getPackageManager()).toString();

		Drawable icon = activity.getApplicationInfo().loadIcon(
				activity.getPackageManager());

		AlertDialog.Builder updateDialog = new AlertDialog.Builder(activity)
				.setTitle(appName)
				.setIcon(icon)
				.setMessage("发现新版本，请更新应用!")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Message msg = new Message();
								msg.what = 10016;
								handler.sendMessage(msg);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (handler != null) {
									handler.sendEmptyMessage(10003);
								}
								dialog.cancel();
							}
						});
		updateDialog.show();
	}

	private void showUpdateDialog() {

		String appName = activity.getApplicationInfo().loadLabel(
				activity.getPackageManager()).toString();

		Drawable icon = activity.getApplicationInfo().loadIcon(
				activity.getPackageManager());

		AlertDialog.Builder updateDialog = new AlertDialog.Builder(activity)
				.setTitle(appName)
				.setIcon(icon)
				.setMessage("发现新版本，请更新应用!")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (strURL != null
										&& !strURL
												.contains("m.vendor.example")) {
									String strURL2 = strURL.substring(strURL
											.indexOf("iPlatMBS"), strURL
											.length());
									strURL = ConstantData.LOGINURL + strURL2;
								}
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(strURL));
								activity.startActivity(intent);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							// Cancelling sends 10008, the same code as the no-update case in
							// getServerVersionCallback.
							public void onClick(DialogInterface dialog,
									int which) {
								if (handler != null) {
									handler.sendEmptyMessage(10008);
								}
								dialog.cancel();
							}
						});
		updateDialog.show();
	}

}
