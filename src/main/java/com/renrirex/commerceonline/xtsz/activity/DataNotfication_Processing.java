/*
 * Stores three notification switches, for vibration, sound and the status bar, as booleans in one
 * private SharedPreferences file. Each save method writes one key with a synchronous commit, and
 * the matching get method reads it back. When nothing has been saved yet, vibration reads false
 * and sound and status bar read true.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 设置数据提醒属性去保存提醒设置
 * 
 */
public class DataNotfication_Processing {
	
	
	/**
	 * These are key names inside the preferences file. Renaming one makes settings saved earlier
	 * read back as their defaults.
	 */
	public class DataNotficationKey {
		public static final String SAVE_PASS_KEY_A = "ZHENDONG";// 震动
		public static final String SAVE_PASS_KEY_B = "SHENYIN";// 声音
		public static final String SAVE_PASS_KEY_C = "ZHUANGTAILAN";// 状态栏
	}

	/**
	 * These are SharedPreferences file names. The save and get methods here all use
	 * DATANOTFICATION_INFO.
	 */
	public class DataNotficationToken {
		public static final String SYS_PARAMTERS = "BAO_SYS_PARAMTERS";// 系统参数
		public static final String DATANOTFICATION_INFO = "BAO_DATANOTFICATION";// 数据提醒
	}

	/**
	 * 保存数据提醒震动
	 * 
	 * @param c
	 * @param flg
	 */
	public static void saveKeyaFlg(Context c, boolean flg) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		// commit blocks until the value is written to storage. Its boolean result is ignored, so a
		// failed write goes unreported.
		preferences.edit().putBoolean(DataNotficationKey.SAVE_PASS_KEY_A, flg).commit();
	}

	/**
	 * 返回true则震动
	 * 
	 * @param c
	 * @return
	 */
	public static boolean getKeyaFlg(Context c) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		// The default is false, so vibration stays off until it is saved as true.
		return preferences.getBoolean(DataNotficationKey.SAVE_PASS_KEY_A, false);
	}

	/**
	 * 保存数据提醒声音
	 * 
	 * @param c
	 * @param flg
	 */
	public static void saveKeybFlg(Context c, boolean flg) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(DataNotficationKey.SAVE_PASS_KEY_B, flg).commit();
	}

	/**
	 * 返回true则响
	 * 
	 * @param c
	 * @return
	 */
	public static boolean getKeybFlg(Context c) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		// The default is true, so sound is on for users who never saved this switch.
		return preferences.getBoolean(DataNotficationKey.SAVE_PASS_KEY_B, true);
	}

	/**
	 * 保存数据提醒状态栏设置
	 * 
	 * @param c
	 * @param flg
	 */
	public static void saveKeycFlg(Context c, boolean flg) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(DataNotficationKey.SAVE_PASS_KEY_C, flg).commit();
	}

	/**
	 * 返回true则状态栏显示提示信息
	 * 
	 * @param c
	 * @return
	 */
	public static boolean getKeycFlg(Context c) {
		SharedPreferences preferences = c.getSharedPreferences(DataNotficationToken.DATANOTFICATION_INFO, Context.MODE_PRIVATE);
		// The default is true, so status-bar display is on until it is saved as false.
		return preferences.getBoolean(DataNotficationKey.SAVE_PASS_KEY_C, true);
	}

}
