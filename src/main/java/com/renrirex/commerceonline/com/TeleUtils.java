/*
 * Static helpers that each fetch the TelephonyManager from the given Activity or Context and
 * return one identifier from it: line number, SIM serial, subscriber id or device id. Nothing is
 * cached, so each call queries the system service again, and whatever the manager returns, null
 * included, goes back to the caller unchanged.
 */
package com.renrirex.commerceonline.com;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TeleUtils {
	/**
	 * 获取本机号码
	 */
	public static String getTeleNumber(Activity mActivity) {
		TelephonyManager tm = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The number can come back null or empty when the SIM does not store it.
		String tel = tm.getLine1Number();
		return tel;
	}

	/**
	 * 获取SimSerialNumber串号
	 */
	public static String getSimSerialNumber(Activity mActivity) {
		TelephonyManager tm = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	/**
	 * 获取subscriberId 串号
	 */
	public static String getSubscriberId(Activity mActivity) {
		TelephonyManager tm = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	/**
	 * 获取deviceId
	 */
	public static String getDeviceId(Activity mActivity) {
		TelephonyManager tManager = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String uid = tManager.getDeviceId();
		return uid;
	}
	/**
	 * 获取deviceId
	 */
	public static String getDeviceId(Context mContext) {
		// Same lookup as the Activity overload, for code that holds only a Context.
		TelephonyManager tManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String uid = tManager.getDeviceId();
		return uid;
	}
}
