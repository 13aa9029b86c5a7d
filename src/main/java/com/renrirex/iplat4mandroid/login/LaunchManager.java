/*
 * Decides how the app starts. launch() first lets the MbsAppCode and MbsUpdateUrl intent extras
 * override the shared Constants package name and download URL, then calls loadFromMBS, which reads
 * those constants. If that package has no launch intent, a dialog offers to open the download URL
 * or to close this activity; otherwise the package is started and this activity finishes. The
 * overrides must come before loadFromMBS or the defaults in Constants are used.
 */
package com.renrirex.iplat4mandroid.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.renrirex.iplat4mandroid.common.constant.Constants;

/**
 * 应用启动管理类，所有应用启动的业务逻辑都放在这个类里
 */
public class LaunchManager {

	private Activity activity = null;

	private AppConfig appConfig = null;

	public LaunchManager(Activity act) {
		activity = act;
		appConfig = new AppConfig(act);
	}

	/**
	 * 执行启动基座程序逻辑
	 */
	public void launch() {

		// Empty or whitespace-only values leave the existing constant unchanged.
		if (getMBSAppCode().trim().length() > 0) // 配置了基座程序名
			Constants.IPLAT4M = getMBSAppCode(); // 基座程序的包名

		if (getMBSUpdateURL().trim().length() > 0) // 配置了下载地址
			Constants.IPLAT4M_APKURL = getMBSUpdateURL(); // 安卓基座程序的下载地址

		loadFromMBS();
	}

	/**
	 * 获取MBS管理的应用程序名
	 * 
	 * @return 应用程序名
	 */
	private String getMBSAppCode() {
		final String appCode = appConfig.getConfig("MbsAppCode");
		return appCode;
	}

	/**
	 * 获取MBS管理的应用程序更新包的下载URL
	 * 
	 * @return 下载URL
	 */
	private String getMBSUpdateURL() {
		final String updateURL = appConfig.getConfig("MbsUpdateUrl");
		return updateURL;
	}

	/**
	 * 调起基座移动程序，未安装时提示下载
	 */
	private void loadFromMBS() {
		PackageManager pkm = activity.getPackageManager();
		// Constants.IPLAT4M是包名
		Intent i = pkm.getLaunchIntentForPackage(Constants.IPLAT4M);
		// A null launch intent means the package manager found no launchable activity for that
		// package, which is treated as not installed.
		if (i == null) {
			String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
			Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
			new AlertDialog.Builder(activity).setTitle(appName).setIcon(icon)
				.setMessage("基座程序未安装，是否下载基座程序?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,	int which) {
							// Hands the download URL to whatever app handles ACTION_VIEW for it;
							// this activity stays open.
							Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.IPLAT4M_APKURL));
							activity.startActivity(downloadIntent);
						}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,	int which) {
							dialog.cancel();
							activity.finish();
						}
				})
				.show();
		} else {
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setAction(Intent.ACTION_MAIN);
			// NEW_TASK starts the target in its own task, so finishing this activity right after
			// does not close it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
			activity.finish();
		}
	}

}
