/*
 * Wraps Android's device policy service for one device-admin component. A lazily created singleton
 * holds the context, the policy manager and the component name of the nested receiver. It checks
 * whether that admin is active, builds or launches the activation request, and removes the admin.
 * It also turns text markers found in notification messages into lock, wipe, activate or
 * deactivate actions, returning a numeric code for the matched marker.
 */
package com.renrirex.iplat4mandroid.mdm.client;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class DeviceAdminSample {

	/**
	 * Shared instance, created by the first call that passes a context; later calls reuse it, so
	 * that first context is kept for the life of the process.
	 */
	private static DeviceAdminSample deviceAdminSample;

	private Context context;

	private Intent activeMDMIntent;

	private DevicePolicyManager devicePolicyManager;

	private ComponentName componentName;

	private static final String TAG = "DeviceAdminSampleTAG";

	/**
	 * Codes returned by setMDM; 0 means the message held none of the known markers.
	 */
	private static int NOT_MDM_COMMAND = 0;
	private static int IPLAT4MANDROID_CLOUD_MDM_LOCKDEVICE = 1;
	private static int IPLAT4MANDROID_CLOUD_MDM_UNLOCKDEVICE = 2;
	private static int IPLAT4MANDROID_CLOUD_MDM_WIPEDATA = 3;
	private static int IPLAT4MANDROID_CLOUD_MDM_DISABLE = 4;
	private static int IPLAT4MANDROID_CLOUD_MDM_ENABLE = 5;

	public static DeviceAdminSample getDeviceAdminSampleInstance(Context context) {
		if (deviceAdminSample == null) {
			deviceAdminSample = new DeviceAdminSample(context);
		}

		return deviceAdminSample;
	}

	/**
	 * Returns the existing instance without creating one, so it yields null until the
	 * context-taking overload has run.
	 */
	public static DeviceAdminSample getDeviceAdminSampleInstance() {
		if (deviceAdminSample != null) {
			return deviceAdminSample;
		} else {
			return null;
		}
	}

	private DeviceAdminSample(Context context) {
		this.context = context;
		devicePolicyManager = (DevicePolicyManager) context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The nested receiver is named as the admin component, and isAdminActive, the activation
		// extras and removeActiveAdmin all use this same name.
		componentName = new ComponentName(context,
				DeviceAdminSampleReceiver.class);
	}

	public boolean isDeviceAdminActived() {
		// 判断该componentName有没有被激活
		return devicePolicyManager.isAdminActive(componentName);
	}

	/**
	 * Builds the system activation request for the caller to launch and also keeps it in a field;
	 * returns null when the admin is already active.
	 */
	public Intent getActiveMDMIntent() {
		if (!isDeviceAdminActived()) {
			Log.v(TAG, "activeMDM");
			// 启动用户界面激活权限
			activeMDMIntent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			activeMDMIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					componentName);
			activeMDMIntent.putExtra(
					DevicePolicyManager.EXTRA_ADD_EXPLANATION, "激活设备管理功能");
			return activeMDMIntent;
		}else{
			return null;
		}
	}

	/**
	 * Launches the activation screen itself with request code 1, which requires the stored context
	 * to be an Activity because it is cast to one.
	 */
	public void activeMDM() {
		if (!isDeviceAdminActived()) {
			Log.v(TAG, "activeMDM");
			// 启动用户界面激活权限
			Intent activeMDMIntent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			activeMDMIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					componentName);
			activeMDMIntent.putExtra(
					DevicePolicyManager.EXTRA_ADD_EXPLANATION, "激活设备管理功能");
			((Activity) context).startActivityForResult(activeMDMIntent, 1);
		}
	}

	/**
	 * Removes the admin only while it is active; after this the lock and wipe branches of setMDM
	 * do nothing until it is activated again.
	 */
	public void unactiveMDM() {
		if (isDeviceAdminActived()) {
			Log.v(TAG, "unactiveMDM");
			devicePolicyManager.removeActiveAdmin(componentName);
		}
	}

	/**
	 * Markers are tested in a fixed order and the first one contained wins, so
	 * "a@IPLAT4MANDROID_CLOUD_MDM_LOCKDEVICE@b" locks and returns 1 even if a wipe marker follows.
	 * A code is returned even when the admin is inactive and nothing ran; a null message throws.
	 */
	public int setMDM(String notificationMessage) {
		// 命令解析
		if (notificationMessage.indexOf("@IPLAT4MANDROID_CLOUD_MDM_LOCKDEVICE@") >= 0) {
			if (devicePolicyManager != null && isDeviceAdminActived()) {
				Log.v(TAG, "MDM执行锁屏");
				devicePolicyManager.lockNow();
			}
			return IPLAT4MANDROID_CLOUD_MDM_LOCKDEVICE;
		} else if (notificationMessage.indexOf("@IPLAT4MANDROID_CLOUD_MDM_UNLOCKDEVICE@") >= 0) {
			if (devicePolicyManager != null && isDeviceAdminActived()) {
			}
			return IPLAT4MANDROID_CLOUD_MDM_UNLOCKDEVICE;
		} else if (notificationMessage.indexOf("@IPLAT4MANDROID_CLOUD_MDM_WIPEDATA@") >= 0) {
			if (devicePolicyManager != null && isDeviceAdminActived()) {
				Log.v(TAG, "MDM执行擦除数据");
				// Flags 0 asks for a plain factory reset with no extra wipe options.
				devicePolicyManager.wipeData(0);
			}
			return IPLAT4MANDROID_CLOUD_MDM_WIPEDATA;
		} else if (notificationMessage.indexOf("@IPLAT4MANDROID_CLOUD_MDM_ENABLE@") >= 0) {
			// Only the manager is checked here, because activeMDM itself does nothing when the
			// admin is already active.
			if (devicePolicyManager != null) {
				activeMDM();
			}
			return IPLAT4MANDROID_CLOUD_MDM_DISABLE;
		} else if (notificationMessage
				.indexOf("@IPLAT4MANDROID_CLOUD_MDM_DISABLE@") >= 0) {
			if (devicePolicyManager != null) {
				unactiveMDM();
			}
			return IPLAT4MANDROID_CLOUD_MDM_ENABLE;
		} else {
			return NOT_MDM_COMMAND;
		}

	}

	/**
	 * Receiver named by componentName that the system calls when the admin is enabled or disabled;
	 * it only logs. It is static so it can be created without an outer instance.
	 */
	public static class DeviceAdminSampleReceiver extends DeviceAdminReceiver {
		void showToast(Context context, String msg) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onEnabled(Context context, Intent intent) {
			super.onEnabled(context, intent);
			Log.v(TAG, "MDM功能 已激活 ");
		}

		@Override
		public void onDisabled(Context context, Intent intent) {
			super.onDisabled(context, intent);
			Log.v(TAG, "MDM功能 已禁用 ");
		}

	}

}
