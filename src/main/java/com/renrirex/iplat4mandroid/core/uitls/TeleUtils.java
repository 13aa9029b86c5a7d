/*
 * Thin wrappers that read the phone number, SIM serial, subscriber id and device id from the
 * TelephonyManager of the given Activity or Context. They return the values as given, without
 * caching. StartUpHelper uses getDeviceId to fill Constants.DEVICE_ID.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TeleUtils {

	public static String getTeleNumber(Activity activity){
		
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		        // 返回本机号码
		 String tel = tm.getLine1Number();
		 return tel;
	}
	public static String getSimSerialNumber(Activity activity){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
		 
	}
	public static String getSubscriberId(Activity activity){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	public static String getDeviceId(Activity activity){
		TelephonyManager tManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
	    String uid = tManager.getDeviceId();
	    return uid;
	}

	/**
	 * Performs the same lookup as the Activity overload, for callers that only hold a Context.
	 */
	public static String getDeviceId(Context context){
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    String uid = tManager.getDeviceId();
	    return uid;
	}
	
	
}
