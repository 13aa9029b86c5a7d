/*
 * Shows a splash screen with the app version, makes sure EiService is running, then on every
 * resume asks a remote status service whether the app may start. The request goes through
 * EiServiceAgent, which answers via CheckStatusCallback, named by string. That callback either
 * moves on to login, directly or through device-admin activation depending on the mdm_mode
 * resource, or shows a network-settings dialog, or swaps in a status layout and stays. Because the
 * check runs in onResume, coming back from the wireless settings screen repeats it.
 */
package com.renrirex.iplat4mandroid.ui.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.PackageHelper;

public class SplashScreen extends Activity {
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.splashscreen);

		PackageHelper packageHelper = new PackageHelper(this);
		PackageInfo packageInfo = packageHelper.getPackageInfo(this.getPackageName());
		// Fallback label shown when the package info lookup returns null.
		String versionName = "v1.0.0";
		if (packageInfo != null) {
			versionName = "v" + packageInfo.versionName;
		}
		TextView versionCode = (TextView) findViewById(R.id.versionNumber);
		versionCode.setText(versionName);
		// 启动EiService服务
		EiService service = EiService.getEiService();
		if (service == null) {
			this.startService(new Intent(this, EiService.class));
		}
	}

	private void checkService() {
		// 调用检查版本,状态服务
		EiInfo inInfo = new EiInfo();
		inInfo.set("projectName", "platmbs");
		inInfo.set("serviceName", "MPAM10");
		inInfo.set("methodName", "getAppStatus");
		// Compression and encryption are both turned off for this status check.
		inInfo.set("parameter_compressdata", "false");
		inInfo.set("parameter_encryptdata", "false");
		inInfo.set("parameter_url", ConfigUtil.getCurrentCheckService(this, R.string.checkStatus_serviceUrl));
		inInfo.set("Encryption-Encoding", "false");
		EiServiceAgent agent = new EiServiceAgent();
		agent.httpAgent.setAgentService(ConfigUtil.getCurrentCheckService(this,R.string.checkStatus_serviceUrl));
		// The callback is named by string, so renaming CheckStatusCallback requires changing this
		// argument too.
		agent.callService(inInfo, this, "CheckStatusCallback");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after creation, so each return to this screen sends
		// another status request.
		this.checkService();
	}

	public void CheckStatusCallback(EiInfo info) {
		int status = info.getStatus();
		Log.i("检修服务调用成功与否的状态码:", status + "");
		if (status == IPlat4MServiceStatus.SUCCESS) {
			// A successful call without appStatus is treated like a service fault and offers
			// network settings.
			if (info.get("appStatus") == null) {
				this.showWirelessSettings("检修服务异常!");
			} else {
				// parseInt throws NumberFormatException if appStatus is not an integer string.
				int appStatus = Integer.parseInt(info.get("appStatus").toString());
				if (appStatus == IPlat4MServiceStatus.SUCCESS) {
					// new Boolean(String) is true only for "true" in any letter case, so any other
					// resource value takes the direct login branch.
					if (!new Boolean(getString(R.string.mdm_mode))) {
						// 如果mdm_mode为false，则不走mdm安全验证流程，自动跳转到登录页面。
						Intent i = new Intent(SplashScreen.this, Login.class);
						startActivity(i);
					} else {
						// 如果mdm_mode为true，则走MDM安全激活验证流程。
						Intent i = new Intent(SplashScreen.this, DeviceAdminActiveActivity.class);
						startActivity(i);
					}
					// 关闭当前activity
					SplashScreen.this.finish();
				} else if (appStatus == IPlat4MServiceStatus.TIMEOUT) {
					this.showWirelessSettings("检修服务超时!");
				} else if (appStatus == IPlat4MServiceStatus.NETWORK_ERROR) {
					this.showWirelessSettings("网络连接异常,请检查网络!");
				} else {
					// Unrecognised appStatus codes replace the splash layout with the checkstatus
					// layout and leave the user on this activity with no navigation.
					this.setContentView(R.layout.checkstatus);
					Log.d(this.getClass().getName(), Thread.currentThread().getName() + ":Check Status Service appStatus:" + appStatus + ",Call Service Failed!");
				}
			}
		} else {
			// If the call itself failed, the app proceeds to login anyway after a toast, unlike
			// the appStatus failures above, which keep the user here.
			Toast.makeText(this, "检修服务异常!", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(SplashScreen.this,Login.class);
			startActivity(intent);
			SplashScreen.this.finish();
			Log.d(this.getClass().getName(), Thread.currentThread().getName() + ":检修服务返回码(status):" + status + ",调用检修服务失败!");
		}
		Log.d(this.getClass().getName(), Thread.currentThread().getName() + ":调用检修服务结束!");
	}

	public void showWirelessSettings(String info) { // 提示设置网络

		String appName = this.getApplicationInfo().loadLabel(this.getPackageManager()).toString();
		Drawable icon = this.getApplicationInfo().loadIcon(this.getPackageManager());
		if (icon == null)
			icon = this.getResources().getDrawable(R.drawable.icon);
		// 弹出网络设置确认对话框
		new AlertDialog.Builder(this).setTitle(appName).setIcon(icon).setMessage(info)
				.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 跳转到设置界面
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						// This activity is not finished, so returning from settings triggers
						// onResume and a fresh status check.
						SplashScreen.this.startActivity(intent);
					}

				}).setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// cancel closes the dialog, and finish closes this activity without going
						// on to login.
						SplashScreen.this.finish();
					}

				}).show();
	}

}
