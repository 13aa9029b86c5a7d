package com.renrirex.customeraffairs.wxapi;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * What the phone has installed, for the share menu.
 */
public class SystemUtil {
	private final Activity activity;

	public SystemUtil(Activity activity) {
		this.activity = activity;
	}

	/** true when the app of the package (WeChat) is installed */
	public boolean isInstallWx(String packageName) {
		try {
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
