/*
 * Checks a remote service for a newer app version and, if one exists, offers to open its download
 * address. update() sends a queryForLatestVersion request through an EiServiceAgent, either
 * StartUpHelper's or the bound EiService's after reconfiguring it. The agent answers via
 * getServerVersionCallback, named by string. The callback compares the server version with the
 * installed one through ConfigUtil.versionCompare and stores the download address in strURL, which
 * the update dialog's button later opens.
 */
package com.renrirex.iplat4mandroid.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

/**
 * 自动更新检测类
 * 
 */
public class UpdateManager {

	/**
	 * Supplies the package manager, resources and the context for toasts, dialogs and the download
	 * intent.
	 */
	private Activity activity = null;
	private String versionName = "";
	/**
	 * Written by the callback and read when the update button is clicked, so it holds whatever the
	 * latest successful reply contained.
	 */
	private String strURL = "";
	private final static String TAG = "AutoUpdate";

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 调用获取服务端版本号信息服务
	 */
	public int update() {
		this.getServerVersionByService();
		// Always returns 0; the real outcome arrives later through the callback.
		return 0;
	}

	/**
	 * 获取当前版本号
	 */
	private String getCurrentVersion() {
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			// Caches the installed version in the field as well as returning it.
			versionName = pInfo.versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("Exception StackTrace:", e.getMessage());
		}
		// Reached when the package lookup fails; this null is then passed to versionCompare.
		return null;
	}

	/**
	 * 调用获取服务端版本号信息服务
	 */
	private void getServerVersionByService() {

		// 构造参数
		EiInfo inInfo = new EiInfo();
		inInfo.set("appCode",activity.getApplicationInfo().packageName);
		inInfo.set("projectName", "platmbs");
		inInfo.set("serviceName", "MA0000");
		inInfo.set("methodName", "queryForLatestVersion");
		// Unlike the splash status check, this request asks for compressed and encrypted data.
		inInfo.set("parameter_compressdata", "true");
		inInfo.set("parameter_encryptdata", "true");

		//判断是否存在已绑定的EiService服务
		EiService service = EiService.getBoundService();
		// With a bound service, its agent gets service URLs, key, vector and a null user token
		// before the call; the StartUpHelper agent is called without changes here.
		if (service==null) {//如果服务不存在则通过StartUpHelper的服务代理调用
			StartUpHelper startUpHelper = StartUpHelper.getStartUpHelper(activity);
			EiServiceAgent agent = startUpHelper.getServiceAgent();
			agent.callService(inInfo, this, "getServerVersionCallback");
		}else {
			EiServiceAgent agent=EiService.getBoundService().getAgent();
			agent.httpAgent.setAgentService(ConfigUtil.getCurrentAgentService(activity, R.string.AgentService));
			agent.httpAgent.setLoginService(ConfigUtil.getCurrentLoginService(activity, R.string.LoginService));
			agent.httpAgent.setEncryptKey("0123456789abcdef");
			agent.httpAgent.setEncryptVector("0123456789abcdef");
			agent.httpAgent.setUsertokenid(null);
			agent.callService(inInfo, this, "getServerVersionCallback");	
		}

	}

	public void getServerVersionCallback(EiInfo info) {
        if (info.getStatus()==EiConstant.STATUS_SUCCESS) {
			Log.i(TAG, "成功调用查询服务端应用版本服务	");
			String serverVersionName = info.getString("versionExternalNo");
          //获取产品的最新版本下载地址
            strURL = info.getString("appVersionPack");
			// 与当前的版本号比较
			int rst=ConfigUtil.versionCompare(serverVersionName, getCurrentVersion());
			// Only a result of 1 opens the update prompt; -1 shows a toast, and any other value,
			// such as 0, ends without feedback.
			if (rst==1) {
				String versionNote = info.getString("versionNote");
				this.showUpdateDialog(versionNote);
			}else if(rst==-1){
				Log.e(TAG, "Compare 服务器的版本为null	");
				Toast.makeText(activity, "检测不到服务端版本信息!", Toast.LENGTH_LONG).show();
			}
		} else {
			Log.e(TAG, "CallBack出错	");
			Toast.makeText(activity, "检测不到服务端版本信息!", Toast.LENGTH_LONG).show();
		}
	}

	private void showUpdateDialog(String versionNote) {
		String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
		Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
		String newFeature = " ";
		// The feature line is added only when the note has text other than a single space;
		// otherwise the message ends with a blank.
		if(versionNote!=null&&!"".equals(versionNote)&&!" ".equals(versionNote)){
			newFeature = "新特性："+versionNote;
		}
		if (icon == null)
			icon = activity.getResources().getDrawable(R.drawable.icon);
		// 弹出更新确认对话框，提示下载和更新操作
		new AlertDialog.Builder(activity).setTitle(appName).setIcon(icon)
		.setMessage("发现新版本，请更新应用!         "+newFeature) 
		.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 下载和更新操作
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
				activity.startActivity(downloadIntent);
			}

		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		}).show();
	}

}
